/*
 * Drives the settings screen that MainActivity shows after its profile button is pressed, as
 * signed-in user u1, against a local backend that the rule restarts from its data file for each
 * test. Each test presses a card or the theme switch and idles the main looper so the posted work
 * runs. It then checks session state, a toast, a dialog or the intent of the next started
 * activity. The password test goes all the way through the backend: after a successful change it
 * signs in over the API with the old password and expects a refusal.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static com.pelvivik.userapp.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.pelvivik.userapp.activities.LandingActivity;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.utils.SessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Job 15: theme, change password, log out, about, policy and follow. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A fresh server per test means the password changed in one test is back to the data file's
     * value in the next.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private MainActivity main;

    @Before
    public void openSettings() {
        // The session is written before the activity is built, so MainActivity starts with u1
        // already signed in.
        signIn("u1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnProfile).performClick();
        // Idling runs the work the profile click posted, so the settings cards can then be found
        // through main.findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after every click, so a dialog or started intent the click produced exists before the
     * caller looks for it.
     */
    private void click(int card) {
        main.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void changePassword(String oldPassword, String newPassword, String confirm) {
        click(R.id.cardChangePassword);
        // Because click has already idled, the latest dialog is the one the change-password card
        // just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.etConfirmPassword)).setText(confirm);
        // Returns without waiting; each caller waits for the toast this press produces.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void themeSwitchIsSavedAndApplied() {
        // Day mode is set first, so reaching night mode proves the switch press changed it rather
        // than it already being on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        main.findViewById(R.id.switchTheme).performClick();
        assertTrue(SessionManager.getInstance(app()).isDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void passwordChangeChecksTheFormAndTheOldPassword() throws Exception {
        // Each step waits for its own toast, and the four texts all differ, so a toast left over
        // from the step before can never satisfy the next wait.
        changePassword("", "", "");
        waitForToast("Please fill in every field");
        // The old password here is the right one, so the only thing that can cause this toast is
        // the mismatched pair.
        changePassword("demo1234", "newpass1", "newpass2");
        waitForToast("New passwords do not match");
        // The form is valid, so this refusal is the backend's 401 from changePassword, shown as
        // the toast.
        changePassword("wrong", "newpass1", "newpass1");
        waitForToast("Current password is incorrect");
        changePassword("demo1234", "newpass1", "newpass1");
        waitForToast("Password changed");

        // Signing in with the old password must now fail with the backend's login refusal text,
        // which proves the new password was stored.
        Map<String, String> login = new HashMap<>();
        login.put("email", "demo@example.com");
        login.put("password", "demo1234");
        assertEquals("Invalid email or password",
                ApiClient.errorMessage(ApiClient.getApiService().login(login).execute(), null));
    }

    @Test
    public void logOutOpensLandingWithTheBackStackCleared() {
        click(R.id.cardLogout);
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
        Intent landing = waitForStarted();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK, with no others; clearing the task
        // leaves nothing to go back to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
    }

    @Test
    public void aboutPolicyAndFollow() {
        click(R.id.cardAbout);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so the dialog is not left open while the next cards are clicked.
        about.dismiss();

        click(R.id.cardPolicy);
        // waitForStarted takes intents in the order they were recorded, so each link is checked
        // against the click just made.
        assertEquals("https://events.example/privacy-policy", waitForStarted().getDataString());
        click(R.id.cardFollow);
        assertEquals("https://events.example/follow", waitForStarted().getDataString());
    }
}
