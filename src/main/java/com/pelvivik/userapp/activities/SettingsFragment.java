/*
 * Builds the settings list from a view binding. Each included card gets a label and a click
 * handler. The theme switch stores the choice in the session and applies it to the whole app
 * through AppCompatDelegate. Change password checks a dialog's fields before posting them. Log out
 * clears the session and restarts at the landing screen with the task cleared. About reads the
 * version from the package manager, and the policy and follow cards open web addresses held by
 * WebFragment.
 */
package com.pelvivik.userapp.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.databinding.FragmentSettingsBinding;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The theme switch, change password, log out, about, privacy policy and follow.
 */
public class SettingsFragment extends Fragment {

    private SessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingsBinding binding = FragmentSettingsBinding.inflate(inflater, container, false);
        session = SessionManager.getInstance(requireContext());

        binding.cardTheme.tvLabel.setText("Dark mode");
        // The stored state is set before the listener is attached, so setting it does not fire a
        // theme change.
        binding.cardTheme.switchTheme.setChecked(session.isDarkMode());
        binding.cardTheme.switchTheme.setOnCheckedChangeListener((button, dark) -> {
            // The choice is saved before the mode is applied, so the activity re-created by the
            // mode change reads the new value.
            session.setDarkMode(dark);
            // Changing the default night mode re-creates the app's started activities, and this
            // one with them.
            AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        binding.cardChangePassword.tvLabel.setText("Change password");
        binding.cardChangePassword.getRoot().setOnClickListener(v -> showChangePasswordDialog());
        binding.cardAbout.tvLabel.setText("About");
        binding.cardAbout.getRoot().setOnClickListener(v -> showAbout());
        binding.cardPolicy.tvLabel.setText("Privacy policy");
        binding.cardPolicy.getRoot().setOnClickListener(v -> openPage(WebFragment.PRIVACY_POLICY_URL));
        binding.cardFollow.tvLabel.setText("Follow us");
        binding.cardFollow.getRoot().setOnClickListener(v -> openPage(WebFragment.FOLLOW_URL));
        binding.cardLogout.tvLabel.setText("Log out");
        binding.cardLogout.getRoot().setOnClickListener(v -> logout());
        return binding.getRoot();
    }

    private void showChangePasswordDialog() {
        // The view is inflated with no parent because the dialog supplies its own container
        // through setView.
        View form = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        EditText etOld = form.findViewById(R.id.etOldPassword);
        EditText etNew = form.findViewById(R.id.etNewPassword);
        EditText etConfirm = form.findViewById(R.id.etConfirmPassword);
        new AlertDialog.Builder(requireContext())
                .setTitle("Change password")
                .setView(form)
                .setPositiveButton("Change", (dialog, which) -> changePassword(etOld.getText().toString(),
                        etNew.getText().toString(), etConfirm.getText().toString()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void changePassword(String oldPassword, String newPassword, String confirm) {
        // Emptiness is checked before the match. Three empty fields give "Please fill in every
        // field".
        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirm.isEmpty()) {
            toast("Please fill in every field");
            return;
        }
        if (!newPassword.equals(confirm)) {
            toast("New passwords do not match");
            return;
        }
        Map<String, String> body = new HashMap<>();
        // The user id comes from the stored session. The backend checks the old password.
        body.put("user_id", session.getUser().getUserId());
        body.put("old_password", oldPassword);
        body.put("new_password", newPassword);
        // No spinner is shown; only a toast reports the outcome.
        ApiClient.getApiService().changePassword(body).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // An HTTP 200 whose body carries an error counts as a failure, and its message is
                // shown.
                if (response.isSuccessful() && response.body() != null && !response.body().hasError()) {
                    toast("Password changed");
                } else {
                    toast(ApiClient.errorMessage(response, "Password change failed"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void showAbout() {
        String version;
        try {
            // Flag 0 asks for no extra package details, only the basic info that holds
            // versionName.
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the dialog shows "Version ?".
            version = "?";
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage("Version " + version)
                .setPositiveButton("OK", null)
                .show();
    }

    private void openPage(String url) {
        // The address is handed to whatever app handles viewing it, usually a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void logout() {
        // The session is cleared before navigating, so the landing screen starts signed out.
        session.logout();
        Intent intent = new Intent(requireActivity(), LandingActivity.class);
        // Clearing the task removes the main screen and this fragment from the back stack, so Back
        // cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    private void toast(String msg) {
        // Without this check, requireActivity would throw if the password answer arrived after the
        // fragment was detached.
        if (isAdded()) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
