/*
 * Carries one avatar entry read from JSON by Gson: a Photo object under key Photo and a whole
 * number under point_avatar, with getters only.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Avatar implements Serializable
{

    @SerializedName("Photo")
    private Photo Photo;

    /**
     * Integer rather than int, so a reply without point_avatar leaves this null instead of 0.
     */
    @SerializedName("point_avatar")
    private Integer point_avatar;

    public Photo getPhotos() {
        return Photo;
    }

    public Integer getPoint_avatar() {
        return point_avatar;
    }
}
