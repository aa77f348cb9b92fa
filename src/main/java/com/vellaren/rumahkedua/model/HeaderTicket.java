/*
 * Holds one page of tickets as Gson reads it from JSON, together with the paging and sorting
 * values sent with it. These are the ticket list, a flag under TicketRemaining, the first and last
 * index, the limit, and the sort type and sort field. Every field has a plain getter and setter,
 * so a caller can also build or change a page by hand.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderTicket {

    @SerializedName("Tickets")
    private List<Ticket> Tickets;

    @SerializedName("TicketRemaining")
    private boolean TicketRemaining;

    @SerializedName("LastIndex")
    private int LastIndex;

    @SerializedName("FirstIndex")
    private int FirstIndex;

    @SerializedName("Limit")
    private int Limit;

    @SerializedName("SortType")
    private String SortType;

    @SerializedName("SortBy")
    private String SortBy;

    public List<Ticket> getTickets() {
        return Tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        Tickets = tickets;
    }

    public boolean isTicketRemaining() {
        return TicketRemaining;
    }

    public void setTicketRemaining(boolean ticketRemaining) {
        TicketRemaining = ticketRemaining;
    }

    public int getLastIndex() {
        return LastIndex;
    }

    public void setLastIndex(int lastIndex) {
        LastIndex = lastIndex;
    }

    public int getFirstIndex() {
        return FirstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        FirstIndex = firstIndex;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }

    public String getSortType() {
        return SortType;
    }

    public void setSortType(String sortType) {
        SortType = sortType;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

}
