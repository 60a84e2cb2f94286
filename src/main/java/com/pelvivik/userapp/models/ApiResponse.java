/*
 * Gson fills one instance per backend reply from its JSON keys and leaves every key the reply
 * lacks as null. Callers test hasError first, then read the getter for the key their call returns.
 */
package com.pelvivik.userapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every backend answer: a refusal carries "error"; otherwise the field of the call is set. T names
 * the payload the call expects.
 */
public class ApiResponse<T> {
    @SerializedName("error")
    private String error;
    @SerializedName("user")
    private User user;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("pdf_files")
    private List<PdfFile> pdfFiles;
    @SerializedName("purchases")
    private List<Purchase> purchases;
    @SerializedName("purchase")
    private Purchase purchase;
    @SerializedName("purchase_status")
    private PurchaseStatus purchaseStatus;
    /**
     * Holds a single URL string. Nothing here checks its form.
     */
    @SerializedName("file_url")
    private String fileUrl;

    public boolean hasError() {
        // A present but empty error string counts as no error, so such a reply is read as success.
        return error != null && !error.isEmpty();
    }

    public String getError() {
        return error;
    }

    public User getUser() {
        return user;
    }

    public Settings getSettings() {
        return settings;
    }

    public List<PdfFile> getPdfFiles() {
        return pdfFiles;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public PurchaseStatus getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
