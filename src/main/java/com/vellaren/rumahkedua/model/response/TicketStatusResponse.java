/*
 * Reads a ticket's status history and its latest status, both as TicketStatus, beside the usual
 * Result. The latest status comes from key LastStatus into the field Status, so getStatus returns
 * that entry. Nothing here checks that it matches any element of HistoryStatus.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.TicketStatus;

import java.util.List;

public class TicketStatusResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("HistoryStatus")
    private List<TicketStatus> HistoryStatus;

    @SerializedName("LastStatus")
    private TicketStatus Status;

    public Result getResult() {
        return Result;
    }

    public TicketStatus getStatus() {
        return Status;
    }

    public void setStatus(TicketStatus status) {
        Status = status;
    }

    public List<TicketStatus> getHistoryStatus() {
        return HistoryStatus;
    }

    public void setHistoryStatus(List<TicketStatus> historyStatus) {
        HistoryStatus = historyStatus;
    }

    public void setResult(Result result) {
        Result = result;
    }

}
