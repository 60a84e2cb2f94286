/*
 * Shows a splash screen that applies the saved dark-mode choice, fades in the logo and app name,
 * and then picks the next screen. After a fixed delay it opens the main screen if the session
 * reports a login, or the landing screen otherwise, and then closes itself.
 */
package com.pelvivik.userapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.utils.SessionManager;

public class SplashActivity extends AppCompatActivity {
    private static final int SPLASH_MS = 2000;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SessionManager.getInstance(this);
        // Night mode is set before setContentView so that the splash layout is inflated with the
        // stored theme.
        AppCompatDelegate.setDefaultNightMode(
            session.isDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_splash);

        ImageView logo = findViewById(R.id.ivLogo);
        TextView  app  = findViewById(R.id.tvAppName);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(1000);
        // A single AlphaAnimation instance drives both views, so the logo and name fade in
        // together over the same 1000 ms.
        logo.startAnimation(fadeIn);
        app.startAnimation(fadeIn);

        // The delayed call runs on the main looper, so route() starts activities on the UI thread;
        // SPLASH_MS of 2000 lets the 1000 ms fade finish first.
        new Handler(Looper.getMainLooper()).postDelayed(this::route, SPLASH_MS);
    }

    private void route() {
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LandingActivity.class));
        }
        // finish() removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }
}
