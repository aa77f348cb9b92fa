/*
 * Reads a reply made of a nested Result status and a User object, under keys Result and User. A
 * field stays null when its key is missing from the JSON.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.User;

public class LoginResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("User")
    private User User;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }

}
