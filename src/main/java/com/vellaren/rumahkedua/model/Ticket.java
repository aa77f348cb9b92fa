/*
 * Models one ticket as Gson reads it from JSON. Its id, number, report type, subject, report text
 * and creation time are plain strings, and its photos, store, type, status, category and creating
 * user are nested objects. Java serialization of a ticket also serializes every non-null nested
 * object, so each of those types must be Serializable too.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ticket implements Serializable {

    @SerializedName("id_ticket")
    private String id_ticket;

    @SerializedName("ticket_number")
    private String ticket_number;

    @SerializedName("type_report")
    private String type_report;

    /**
     * The field name ticket_subject differs from the JSON key subject_report, so renaming the
     * field never changes which key is read, but changing the annotation does.
     */
    @SerializedName("subject_report")
    private String ticket_subject;

    @SerializedName("ticket_report")
    private String ticket_report;

    /**
     * photo_report and photo_replies share the Photo type but are read from separate keys.
     */
    @SerializedName("photo_report")
    private Photo photo_report;

    @SerializedName("photo_replies")
    private Photo photo_replies;

    /**
     * Kept as the raw string from the JSON, because Gson does no date parsing for a String field.
     */
    @SerializedName("create_time")
    private String create_time;

    @SerializedName("store")
    private Store store;

    /**
     * This holds a whole TicketType object, while type_report above is a plain string read from a
     * separate key.
     */
    @SerializedName("ticket_type")
    private TicketType ticket_type;

    /**
     * Holds a single status; TicketStatusResponse carries a separate history list of the same
     * type.
     */
    @SerializedName("ticket_status")
    private TicketStatus ticket_status;

    @SerializedName("category")
    private Category category;

    @SerializedName("user_create")
    private User user_create;

    /**
     * A primitive int, so a reply without comment_count gives 0.
     */
    @SerializedName("comment_count")
    private int comment_count;

    public String getId_ticket() {
        return id_ticket;
    }

    public void setId_ticket(String id_ticket) {
        this.id_ticket = id_ticket;
    }

    public String getTicket_number() {
        return ticket_number;
    }

    public void setTicket_number(String ticket_number) {
        this.ticket_number = ticket_number;
    }

    public String getType_report() {
        return type_report;
    }

    public void setType_report(String type_report) {
        this.type_report = type_report;
    }

    public String getTicket_subject() {
        return ticket_subject;
    }

    public void setTicket_subject(String ticket_subject) {
        this.ticket_subject = ticket_subject;
    }

    public String getTicket_report() {
        return ticket_report;
    }

    public void setTicket_report(String ticket_report) {
        this.ticket_report = ticket_report;
    }

    public Photo getPhoto_report() {
        return photo_report;
    }

    public void setPhoto_report(Photo photo_report) {
        this.photo_report = photo_report;
    }

    public Photo getPhoto_replies() {
        return photo_replies;
    }

    public void setPhoto_replies(Photo photo_replies) {
        this.photo_replies = photo_replies;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public TicketType getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(TicketType ticket_type) {
        this.ticket_type = ticket_type;
    }

    public TicketStatus getTicket_status() {
        return ticket_status;
    }

    public void setTicket_status(TicketStatus ticket_status) {
        this.ticket_status = ticket_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public User getUser_create() {
        return user_create;
    }

    public void setUser_create(User user_create) {
        this.user_create = user_create;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

}
