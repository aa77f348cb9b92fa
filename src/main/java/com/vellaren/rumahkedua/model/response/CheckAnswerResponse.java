package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;

/**
 * ResultCode -9 means the account has no security question and answer to check against.
 */
public class CheckAnswerResponse {

    /**
     * Null when the JSON lacks a "Result" key, so check it before reading ResultCode.
     */
    @SerializedName("Result")
    private Result Result;

    public Result getResult() {
        return Result;
    }

}
