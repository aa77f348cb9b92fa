package com.vellaren.rumahkedua.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store that a ticket is about; an empty store code means the ticket is about no store.
 */
public class Store implements Serializable {

    /**
     * Filled by Gson. Fields missing from the JSON stay null, as with a store list entry that
     * carries only a code and an address.
     */
    @SerializedName("store_name")
    private String store_name;

    @SerializedName("store_code")
    private String store_code;

    @SerializedName("district")
    private String district;

    @SerializedName("store_address")
    private String store_address;

    public String getStore_name() {
        return store_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getDistrict() {
        return district;
    }

    public String getStore_address() {
        return store_address;
    }

}
