/*
 * A single process-wide instance stores the signed-in user as Gson JSON, plus a dark-mode flag, in
 * a private preferences file. Login state depends only on whether that JSON exists.
 */
package com.pelvivik.userapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvivik.userapp.models.User;

/**
 * Keeps the signed-in user and the day/night choice in shared preferences.
 */
public final class SessionManager {
    private static final String PREFS = "session";
    private static final String KEY_USER = "user";
    private static final String KEY_DARK_MODE = "dark_mode";

    private static SessionManager instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SessionManager(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        // Storing the application context rather than the caller's keeps the static field from
        // holding on to an Activity.
        Context appContext = context.getApplicationContext();
        // A new application object (a new process) gets its own instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new SessionManager(appContext);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /** The signed-in user, or null. */
    public User getUser() {
        String json = prefs.getString(KEY_USER, null);
        // Each call parses a new User, so changes to a returned object are not stored until
        // saveUser is called.
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public void saveUser(User user) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // isLoggedIn call right afterwards sees the new user.
        prefs.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void logout() {
        // Only the user key is removed, so the dark-mode choice survives logout.
        prefs.edit().remove(KEY_USER).apply();
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(KEY_DARK_MODE, false);
    }

    public void setDarkMode(boolean darkMode) {
        prefs.edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }
}
