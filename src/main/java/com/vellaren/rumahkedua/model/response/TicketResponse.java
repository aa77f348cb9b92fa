package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.HeaderTicket;
import com.vellaren.rumahkedua.model.Result;

/**
 * One page of tickets; Header is null when Result is not a success.
 */
public class TicketResponse {

    /**
     * Read Result first. The whole response is null when NetworkApi fails.
     */
    @SerializedName("Result")
    private Result Result;

    @SerializedName("Header")
    private HeaderTicket Header;

    public Result getResult() {
        return Result;
    }

    public HeaderTicket getHeader() {
        return Header;
    }

}
