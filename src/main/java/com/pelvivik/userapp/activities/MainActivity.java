package com.pelvivik.userapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

    /**
     * Shows the bar item's screen. The one it replaces is detached, not removed, so that answers
     * still arriving for it find it attached; attaching it again re-creates its view.
     */
    private void showTab(int itemId) {
        FragmentManager fragments = getSupportFragmentManager();
        fragments.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        String tag = "tab" + itemId;
        Fragment current = fragments.findFragmentById(R.id.fragmentHost);
        Fragment next = fragments.findFragmentByTag(tag);
        FragmentTransaction transaction = fragments.beginTransaction();
        if (current != null) {
            transaction.detach(current);
        }
        if (next != null) {
            transaction.attach(next);
        } else {
            transaction.add(R.id.fragmentHost, newTab(itemId), tag);
        }
        transaction.commit();
    }

    private static Fragment newTab(int itemId) {
        if (itemId == R.id.nav_marketplace) {
            return new MarketplaceFragment();
        } else if (itemId == R.id.nav_download) {
            return new DownloadsFragment();
        } else if (itemId == R.id.nav_website) {
            return new WebFragment();
        }
        return new DashboardFragment();
    }

    private void showAbove(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHost, fragment)
                .addToBackStack(null)
                .commit();
    }
}
