/*
 * Reads a reply holding a nested Result status under key Result and a Ticket object under key
 * Ticket. Either field stays null when its key is absent, so a caller may receive null from either
 * getter.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.Ticket;

public class CreateTicketResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("Ticket")
    private Ticket Ticket;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public Ticket getTicket() {
        return Ticket;
    }

    public void setTicket(Ticket ticket) {
        Ticket = ticket;
    }

}
