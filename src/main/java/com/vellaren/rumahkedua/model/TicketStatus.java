/*
 * Holds one status entry for a ticket as Gson reads it from JSON: a status id and label, when it
 * was created, a comment, and the id and name of the user who added it. Every value is a string,
 * ids included, so any numeric use needs parsing by the caller. Ticket holds one of these, and
 * TicketStatusResponse uses the type both for the latest status and for each history entry.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketStatus implements Serializable {

    @SerializedName("id_status")
    private String id_status;

    @SerializedName("status")
    private String status;

    /**
     * A raw timestamp string, left unparsed by Gson.
     */
    @SerializedName("create_time")
    private String create_time;

    @SerializedName("user_comment")
    private String user_comment;

    /**
     * The id and the name of the adding user arrive as separate keys, so showing the name needs no
     * lookup by id.
     */
    @SerializedName("user_id_added")
    private String user_id_added;

    @SerializedName("user_name_added")
    private String user_name_added;

    public String getUser_id_added() {
        return user_id_added;
    }

    public void setUser_id_added(String user_id_added) {
        this.user_id_added = user_id_added;
    }

    public String getUser_name_added() {
        return user_name_added;
    }

    public void setUser_name_added(String user_name_added) {
        this.user_name_added = user_name_added;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId_status() {
        return id_status;
    }

    public void setId_status(String id_status) {
        this.id_status = id_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
