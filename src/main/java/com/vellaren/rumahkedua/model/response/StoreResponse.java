/*
 * Reads a Result status and a list of Store objects, under keys Result and Stores. Gson leaves
 * Stores null, not empty, when its key is missing.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.Store;

import java.util.List;

public class StoreResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("Stores")
    private List<Store> Stores;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public List<Store> getStores() {
        return Stores;
    }

    public void setStores(List<Store> stores) {
        Stores = stores;
    }

}
