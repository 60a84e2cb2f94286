package com.pelvivik.userapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer for a file the user does not own (or owns without a purchase record).
 */
public class PurchaseStatus {
    @SerializedName("download_code")
    private String downloadCode;

    public String getDownloadCode() {
        return downloadCode;
    }
}
