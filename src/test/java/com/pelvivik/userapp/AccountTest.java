/*
 * Drives the sign-in and registration screens under Robolectric by typing into their EditText
 * fields and clicking their buttons, then checks the toasts, the user stored by SessionManager and
 * the next screen started. Each test builds its activity with setup(), and the Backend rule
 * answers the requests those clicks send. assertSignedInToMain is shared by both success paths and
 * checks the started intent, its flags and the stored user id.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static com.pelvivik.userapp.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelvivik.userapp.activities.LoginActivity;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.RegisterActivity;
import com.pelvivik.userapp.utils.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: sign in and register against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * The found view is cast to EditText, so the id must name an EditText in the activity's
     * layout. Otherwise a ClassCastException fails the test, and an id missing from the layout
     * gives a NullPointerException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertSignedInToMain(String userId) {
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so any extra flag fails the check.
        // Together these two clear the back stack, so Back cannot return to the screen that signed
        // the user in.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // The user is read back from the app-wide SessionManager, so the id checks what was stored
        // and not only which screen was opened.
        assertEquals(userId, SessionManager.getInstance(app()).getUser().getUserId());
    }

    @Test
    public void signInWithRightPasswordOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "demo@example.com");
        type(login, R.id.etPassword, "demo1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertSignedInToMain("u1");
    }

    @Test
    public void signInRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "demo@example.com");
        // Only the email is typed, so the click fails the empty-field check. The toast is read at
        // once with no wait because this refusal needs no backend answer, and the button must
        // still be enabled afterwards.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());

        // With both fields filled, the request now reaches the backend. waitForToast is needed
        // because the refusal arrives asynchronously, and the session must still be signed out
        // after it.
        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitForToast("Invalid email or password");
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());

        login.findViewById(R.id.tvCreateAccount).performClick();
        assertEquals(RegisterActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void registeringSignsTheNewUserIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etName, "Ann");
        type(register, R.id.etEmail, "ann@example.com");
        type(register, R.id.etPassword, "secret1");
        type(register, R.id.etConfirmPassword, "secret1");
        register.findViewById(R.id.btnRegister).performClick();
        // This reuses the success check, so registering must both store the new user in the
        // session and open MainActivity on a cleared task.
        assertSignedInToMain("u3");
    }

    @Test
    public void registrationRefusals() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Every field is empty on this first click. Each later step fills in more, so that the
        // next check in line becomes the first one to fail.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());

        type(register, R.id.etName, "Demo");
        // Mismatched passwords are refused with an immediate toast, before any backend call. Once
        // they match, the expected refusal depends on the backend already holding this address.
        type(register, R.id.etEmail, "DEMO@example.com");
        type(register, R.id.etPassword, "secret1");
        type(register, R.id.etConfirmPassword, "secret2");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());

        type(register, R.id.etConfirmPassword, "secret1");
        register.findViewById(R.id.btnRegister).performClick();
        waitForToast("Email already registered");
        // getUser() stays null, so a refused registration leaves no session behind.
        assertNull(SessionManager.getInstance(app()).getUser());

        register.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Moving to the sign-in screen must also finish this screen instead of leaving it on the
        // stack.
        assertTrue(register.isFinishing());
    }
}
