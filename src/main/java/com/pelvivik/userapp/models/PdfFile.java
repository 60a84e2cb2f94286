/*
 * Gson maps each PDF entry of a backend reply onto these fields by their snake_case keys. The
 * class exposes the fields only through getters and never changes them.
 */
package com.pelvivik.userapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A free or paid PDF as the backend lists it.
 */
public class PdfFile {
    @SerializedName("file_id")
    private String fileId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Primitive fields take defaults when their key is absent: price becomes 0.0, and isPaid and
     * canDownload become false. A missing flag therefore cannot be told apart from an explicit
     * false.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("is_paid")
    private boolean isPaid;
    @SerializedName("can_download")
    private boolean canDownload;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("lopay_link")
    private String lopayLink;
    /**
     * This and the other String fields stay null when the reply omits them, so callers must check
     * for null before using them.
     */
    @SerializedName("download_code")
    private String downloadCode;

    public String getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public String getProductId() {
        return productId;
    }

    public String getLopayLink() {
        return lopayLink;
    }

    public String getDownloadCode() {
        return downloadCode;
    }
}
