/*
 * Checks where SplashActivity sends the user and in which day/night mode, and that the two landing
 * buttons start sign-in and registration. Each test builds an activity through Robolectric.
 * waitForStarted then runs the main looper until an activity start is recorded and returns its
 * intent, so a start the splash posts for later is still caught.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelvivik.userapp.activities.LandingActivity;
import com.pelvivik.userapp.activities.LoginActivity;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.RegisterActivity;
import com.pelvivik.userapp.activities.SplashActivity;
import com.pelvivik.userapp.utils.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the splash routes by session in the saved day/night mode; landing's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void signedOutUserReachesLandingInDayMode() {
        // No signIn call here, so the session is empty and the splash must take the signed-out
        // path in day mode.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(LandingActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // The splash finishes itself after routing, so back cannot return to it.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void signedInUserReachesMainInSavedNightMode() {
        signIn("u1");
        // Both the user and the dark flag are saved before the splash is built, so the splash
        // reads them during setup.
        SessionManager.getInstance(app()).setDarkMode(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void landingButtonsOpenSignInAndRegistration() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btnLandingLogin).performClick();
        // This first intent must be taken before the second click, because waitForStarted returns
        // the oldest recorded start.
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        landing.findViewById(R.id.btnLandingRegister).performClick();
        Intent register = waitForStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
    }
}
