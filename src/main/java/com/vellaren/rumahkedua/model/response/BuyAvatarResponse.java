/*
 * Reads a reply whose ResultCode and ResultMessage sit at the top level of the JSON, unlike the
 * replies that nest them under a Result key. A reply without ResultCode gives 0.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;

public class BuyAvatarResponse {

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
