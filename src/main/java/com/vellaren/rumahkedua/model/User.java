package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user or a ticket's creator; Serializable so it can travel in intents.
 */
public class User implements Serializable {

    /**
     * Kept as a string and sent unchanged as the id_user form field.
     */
    @SerializedName("id_user")
    private String id_user;

    @SerializedName("alias")
    private String alias;

    /**
     * Null when the JSON has no photo key.
     */
    @SerializedName("photo")
    private Photo photo;

    public String getId_user() {
        return id_user;
    }

    public String getAlias() {
        return alias;
    }

    public Photo getPhoto() {
        return photo;
    }

}
