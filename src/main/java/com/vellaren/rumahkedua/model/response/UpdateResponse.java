/*
 * Reads a Result status and an UpdateApp object, under keys Result and UpdateApp. MenuResponse
 * reads the same UpdateApp key, so both replies fill the same type.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.UpdateApp;

public class UpdateResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("UpdateApp")
    private UpdateApp UpdateApp;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public UpdateApp getUpdateApp() {
        return UpdateApp;
    }

    public void setUpdateApp(UpdateApp updateApp) {
        UpdateApp = updateApp;
    }

}
