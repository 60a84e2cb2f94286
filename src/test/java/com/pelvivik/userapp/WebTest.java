/*
 * Opens the web tab of MainActivity as signed-in u1 and checks three things: the events page it
 * loads, how the back key is handled, and how the web view's chrome client answers location
 * prompts. Each prompt is answered through a callback that appends its allow value to answers. The
 * tests compare the whole list of replies in order.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvivik.userapp.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 16: the events page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private MainActivity main;
    private WebView web;
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void openEvents() {
        signIn("u1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_website);
        // Idling lets the selected tab's view attach, so webView can be found on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        web = main.findViewById(R.id.webView);
    }

    /**
     * The callback keeps only the allow flag; the origin and retain arguments are ignored.
     */
    private void askForLocation(String origin) {
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                (asked, allow, retain) -> answers.add(allow));
    }

    @Test
    public void loadsTheEventsPageAndBackStepsBackWithinIt() {
        assertEquals("https://events.example/", shadowOf(web).getLastLoadedUrl());
        // Can-go-back is set so the back key must step back within the page rather than leave the
        // screen.
        shadowOf(web).setCanGoBack(true);
        // The shadowed web view hands key events to no listener: call the fragment's own.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call is expected from a single ACTION_DOWN event.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void locationRequestGetsThePermissionPrompt() {
        // No location permission has been granted yet, so the prompt must lead to a runtime
        // request for both fine and coarse location.
        askForLocation("https://events.example");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // Fine is denied and coarse granted, and the prompt is still allowed: a grant of either
        // permission is enough.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), answers);

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        askForLocation("https://events.example");
        // With fine location already held, the second prompt is answered at once with true, with
        // no idling in between.
        assertEquals(List.of(true, true), answers);
    }

    @Test
    public void otherSitesGetNoLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        askForLocation("https://elsewhere.example");
        // This origin is refused even though its text begins with the allowed origin, so a plain
        // prefix match on the origin would not pass.
        askForLocation("https://events.example.elsewhere.example");
        assertEquals(List.of(false, false), answers);
    }
}
