package com.lanviza.uploader;

/**
 * The build that an upload produced, handed to Listener.onUploadComplete.
 */
public class Build {
}
