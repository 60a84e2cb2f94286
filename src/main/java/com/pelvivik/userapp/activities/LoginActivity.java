/*
 * Signs a user in by checking that email and password are non-empty, posting them to the backend
 * and passing the answer to a shared callback that stores the returned user and opens the main
 * screen. showLoading and signInCallback are static so RegisterActivity can reuse them. While a
 * request is in flight, the spinner shows and the button is disabled. Both outcomes of the
 * callback, an answer or a network failure, reset the spinner and button.
 */
package com.pelvivik.userapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.User;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user in with email and password; the backend checks the password.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etEmail, etPassword;
    private View btnLogin;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBar);

        btnLogin.setOnClickListener(v -> login());
        // The register screen opens without finishing this one, so Back from it returns here.
        findViewById(R.id.tvCreateAccount).setOnClickListener(
                v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void login() {
        // Only the email is trimmed. A password is sent exactly as typed, spaces included.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The email check runs after trimming, so an email of only spaces is rejected here and no
        // request is sent.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter your email and password", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        // The button is disabled before the call is queued, so a second tap cannot send a
        // duplicate request while the first is pending.
        showLoading(progressBar, btnLogin, true);
        ApiClient.getApiService().login(body).enqueue(signInCallback(this, progressBar, btnLogin));
    }

    /**
     * With loading set to true, the spinner becomes visible and the button is disabled; false
     * reverses both.
     */
    static void showLoading(ProgressBar progressBar, View button, boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        button.setEnabled(!loading);
    }

    /**
     * Keeps the user the backend returns and opens MainActivity with the back stack cleared; a
     * refusal shows the backend's message. Sign-in and registration both end here.
     */
    static Callback<ApiResponse<User>> signInCallback(AppCompatActivity activity, ProgressBar progressBar, View button) {
        // The callback only captures the given views and activity, so any screen with a spinner
        // and a button can use it.
        return new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                // The loading state is reset first, so the form is usable again after any answer,
                // including a refusal.
                showLoading(progressBar, button, false);
                ApiResponse<User> body = response.body();
                // An HTTP 200 whose body carries an error, or carries no user, falls to the
                // refusal branch like a 4xx does.
                if (response.isSuccessful() && body != null && !body.hasError() && body.getUser() != null) {
                    SessionManager.getInstance(activity).saveUser(body.getUser());
                    Intent intent = new Intent(activity, MainActivity.class);
                    // Clearing the task removes the sign-in and registration screens, so Back from
                    // the main screen does not return to them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, ApiClient.errorMessage(response, "Sign-in failed"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                showLoading(progressBar, button, false);
                Toast.makeText(activity, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
