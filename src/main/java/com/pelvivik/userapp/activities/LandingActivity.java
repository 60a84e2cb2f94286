/*
 * Shows the entry screen, whose two buttons open the login and registration screens; the layout
 * draws edge to edge.
 */
package com.pelvivik.userapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelvivik.userapp.databinding.ActivityLandingBinding;

public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ActivityLandingBinding binding = ActivityLandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Padding the root by the system-bar heights, top and bottom only, keeps the buttons clear
        // of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return insets;
        });

        // Each button opens its screen on top of this one without finishing it, so pressing back
        // returns here.
        binding.btnLandingLogin.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        binding.btnLandingRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }
}
