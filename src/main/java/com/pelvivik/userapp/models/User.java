package com.pelvivik.userapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the backend returns it and SessionManager keeps it.
 */
public class User {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public String getUserId() {
        return userId;
    }
}
