/*
 * Describes one ticket type with an int id, a type name and a description. Gson can read it from
 * JSON, and the elf annotations map it to the ticket_type table, using the same names on both
 * sides.
 */
package com.vellaren.rumahkedua.model;

import com.fenlisproject.elf.core.annotation.Column;
import com.fenlisproject.elf.core.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "ticket_type")
public class TicketType implements Serializable {

    /**
     * Keeps a no-argument constructor next to the three-argument one, for code that creates an
     * instance first and fills its fields afterwards.
     */
    public TicketType() {

    }

    /**
     * Sets the id, name and description in that order; for example, new TicketType(1, name, text)
     * gives id_ticket_type the value 1.
     */
    public TicketType(int t_ticket_type_id, String t_ticket_type, String t_description) {
        id_ticket_type = t_ticket_type_id;
        ticket_type = t_ticket_type;
        description = t_description;
    }

    @Column(name = "id_ticket_type")
    @SerializedName("id_ticket_type")
    private int id_ticket_type;

    @Column(name = "ticket_type")
    @SerializedName("ticket_type")
    private String ticket_type;

    @Column(name = "description")
    @SerializedName("description")
    private String description;

    public int getId_ticket_type() {
        return id_ticket_type;
    }

    public void setId_ticket_type(int id_ticket_type) {
        this.id_ticket_type = id_ticket_type;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
