package com.pelvivik.userapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvivik.userapp.R;

/**
 * The main screen: the bottom bar switches the screen in fragmentHost, the top bar opens settings
 * and the purchase history above it (Back returns).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        findViewById(R.id.btnProfile).setOnClickListener(v -> showAbove(new SettingsFragment()));
        findViewById(R.id.btnHistory).setOnClickListener(v -> showAbove(new PurchaseHistoryFragment()));

        // After a re-creation (a theme change) the fragment manager restores the screen shown.
        if (savedInstanceState == null) {
            showTab(R.id.nav_home);
        }
    }

    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_marketplace) {
            fragment = new MarketplaceFragment();
        } else if (itemId == R.id.nav_download) {
            fragment = new DownloadsFragment();
        } else if (itemId == R.id.nav_website) {
            fragment = new WebFragment();
        } else {
            fragment = new DashboardFragment();
        }
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentHost, fragment).commit();
    }

    private void showAbove(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHost, fragment)
                .addToBackStack(null)
                .commit();
    }
}
