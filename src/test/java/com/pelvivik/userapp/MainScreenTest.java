/*
 * Checks that each bottom-bar item, and the top-bar profile and history buttons, put the matching
 * fragment into fragmentHost. It also checks that Back from settings returns to the screen shown
 * before it. A second test runs with the night qualifier and measures the contrast between the
 * checked label colour and the bar's fill.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.signIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.pelvivik.userapp.activities.DashboardFragment;
import com.pelvivik.userapp.activities.DownloadsFragment;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.MarketplaceFragment;
import com.pelvivik.userapp.activities.PurchaseHistoryFragment;
import com.pelvivik.userapp.activities.SettingsFragment;
import com.pelvivik.userapp.activities.WebFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: the bottom bar's screens, home first; the top bar's settings and history. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * The main looper is idled first so pending fragment transactions are committed before the
     * host is read. Without this, the previous fragment would still be found.
     */
    static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
    }

    @Test
    public void barsShowTheirScreens() {
        signIn("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof DashboardFragment);

        BottomNavigationView bottomBar = main.findViewById(R.id.bottomBar);
        bottomBar.setSelectedItemId(R.id.nav_marketplace);
        assertTrue(shown(main) instanceof MarketplaceFragment);
        bottomBar.setSelectedItemId(R.id.nav_download);
        assertTrue(shown(main) instanceof DownloadsFragment);
        bottomBar.setSelectedItemId(R.id.nav_website);
        assertTrue(shown(main) instanceof WebFragment);

        main.findViewById(R.id.btnProfile).performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        // Back must leave settings and show the web screen it was opened from.
        main.onBackPressed();
        assertTrue(shown(main) instanceof WebFragment);
        main.findViewById(R.id.btnHistory).performClick();
        assertTrue(shown(main) instanceof PurchaseHistoryFragment);
        // Choosing home from the history screen returns to the dashboard.
        bottomBar.setSelectedItemId(R.id.nav_home);
        assertTrue(shown(main) instanceof DashboardFragment);
    }

    @Test
    @Config(qualifiers = "night")
    public void bottomBarLabelIsReadableAtNight() {
        signIn("u1");
        BottomNavigationView bottomBar = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bottomBar);
        // This takes the label colour for the checked state, with 0 as the fallback when no state
        // matches.
        int label = bottomBar.getItemTextColor().getColorForState(new int[] {android.R.attr.state_checked}, 0);
        // The cast relies on the bar's background being a MaterialShapeDrawable, whose default
        // fill colour is the bar's night background.
        int background = ((MaterialShapeDrawable) bottomBar.getBackground()).getFillColor().getDefaultColor();
        // A ratio of at least 4.5 to 1 is the usual minimum contrast for normal-size text.
        assertTrue(ColorUtils.calculateContrast(label, background) >= 4.5);
    }
}
