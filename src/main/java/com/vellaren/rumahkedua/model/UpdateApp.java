package com.vellaren.rumahkedua.model;

/**
 * Update information sent with the menu and update responses; no field of it is read yet.
 */
public class UpdateApp {
}
