/*
 * Reads a Result status, a user's point record and a list of Avatar entries. It has getters only,
 * so its values come solely from parsing.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Avatar;
import com.vellaren.rumahkedua.model.Result;

import java.util.List;

public class UserPointResponse
{
    @SerializedName("Result")
    private Result Result;

    @SerializedName("UserPoint")
    private ClsUserPoint UserPoint;

    @SerializedName("Avatar")
    private List<Avatar> Avatar;

    public Result getResult() {
        return Result;
    }

    public ClsUserPoint getUserPoint() {
        return UserPoint;
    }

    public List<Avatar> getAvatar() {
        return Avatar;
    }

    /**
     * A nested class holding id_user and point as strings, so the point value needs parsing before
     * any arithmetic.
     */
    public class ClsUserPoint {

        @SerializedName("id_user")
        private String id_user;

        @SerializedName("point")
        private String point;

        public String getId_user() {
            return id_user;
        }

        public String getPoint() {
            return point;
        }

    }

}
