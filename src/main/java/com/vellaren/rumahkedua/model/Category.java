/*
 * A Gson-mapped, Serializable holder for one category name, read from the "category" JSON key.
 */
package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("category")
    private String category;

    public String getCategory() {
        return category;
    }

}
