/*
 * Gson builds one Purchase for each purchase entry in a reply, and the getters return the parsed
 * values unchanged.
 */
package com.pelvivik.userapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's purchases, with the download code and the file it unlocks.
 */
public class Purchase {
    @SerializedName("file_id")
    private String fileId;
    @SerializedName("download_code")
    private String downloadCode;
    @SerializedName("pdf_title")
    private String pdfTitle;
    @SerializedName("pdf_file_url")
    private String pdfFileUrl;
    @SerializedName("pdf_thumbnail_url")
    private String pdfThumbnailUrl;
    /**
     * Defaults to false when the key is absent, like any primitive boolean that Gson leaves unset.
     */
    @SerializedName("can_download")
    private boolean canDownload;
    /**
     * Kept as the string the backend sends; nothing here parses or validates the date.
     */
    @SerializedName("purchase_date")
    private String purchaseDate;

    public String getFileId() {
        return fileId;
    }

    public String getDownloadCode() {
        return downloadCode;
    }

    public String getPdfTitle() {
        return pdfTitle;
    }

    public String getPdfFileUrl() {
        return pdfFileUrl;
    }

    public String getPdfThumbnailUrl() {
        return pdfThumbnailUrl;
    }

    public boolean canDownload() {
        return canDownload;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }
}
