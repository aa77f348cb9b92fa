/*
 * Holds the status pair ResultCode and ResultMessage, which the response classes in the response
 * package nest under their Result key.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A reply without ResultCode leaves this at 0.
     */
    @SerializedName("ResultCode")
    private int ResultCode;

    @SerializedName("ResultMessage")
    private String ResultMessage;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

}
