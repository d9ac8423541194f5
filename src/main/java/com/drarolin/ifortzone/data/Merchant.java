package com.drarolin.ifortzone.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Merchant where a coupon can be used, parsed by Gson from the coupon's "merchants" list.
 */
public class Merchant {
    @Expose
    @SerializedName("mer_name")
    private String name;
    @Expose
    @SerializedName("mer_address")
    private String address;
    @Expose
    @SerializedName("mer_icon")
    private String iconUrl;

    public final String getName() {
        return name;
    }

    public final String getAddress() {
        return address;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
