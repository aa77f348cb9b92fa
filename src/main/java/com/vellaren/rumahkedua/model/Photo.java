package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Image paths relative to the image host, in two sizes.
 */
public class Photo implements Serializable {

    /**
     * A relative path such as "photo/1001_b.jpg". The image host is put in front of it before
     * loading.
     */
    @SerializedName("large")
    private String large;

    @SerializedName("small")
    private String small;

    public String getLarge() {
        return large;
    }

    public String getSmall() {
        return small;
    }

}
