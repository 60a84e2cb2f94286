/*
 * Creates an account. It checks locally that all four fields are filled and that the two passwords
 * match, then posts the name, email and password to the backend. The request reuses
 * LoginActivity's showLoading and signInCallback, so a successful registration stores the returned
 * user and opens the main screen with the back stack cleared.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an account; on success the new user is signed in as LoginActivity does it.
 */
public class RegisterActivity extends AppCompatActivity {

    private EditText etName, etEmail, etPassword, etConfirmPassword;
    private View btnRegister;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnRegister = findViewById(R.id.btnRegister);
        progressBar = findViewById(R.id.progressBar);

        btnRegister.setOnClickListener(v -> register());
        // Finishing here means Back from the sign-in screen does not return to this form.
        findViewById(R.id.tvLogin).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    private void register() {
        // The name and email are trimmed, but the passwords are compared and sent exactly as
        // typed.
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        // Emptiness is checked before the match. If both password fields are empty, the user sees
        // "Please fill in every field", not the mismatch message.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty() || confirm.isEmpty()) {
            Toast.makeText(this, "Please fill in every field", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison is exact and case-sensitive, so "Secret" and "secret" do not match.
        if (!password.equals(confirm)) {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("name", name);
        body.put("email", email);
        body.put("password", password);
        // The button stays disabled until the shared callback resets it on an answer or a failure.
        LoginActivity.showLoading(progressBar, btnRegister, true);
        ApiClient.getApiService().register(body)
                .enqueue(LoginActivity.signInCallback(this, progressBar, btnRegister));
    }
}
