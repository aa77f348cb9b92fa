/*
 * A Gson-mapped notification with title, message and date strings taken from the JSON keys of the
 * same names; it has getters only.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

}
