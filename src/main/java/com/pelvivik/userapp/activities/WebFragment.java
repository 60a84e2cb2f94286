/*
 * Hosts a WebView that loads the events site, keeps every link inside itself, and shows a progress
 * bar while pages load. Back steps through the page history. Location requests from pages go
 * through the WebChromeClient. Other origins are refused and already-granted permission is
 * answered at once. Otherwise the callback and origin are stored in fields and the runtime
 * permission launcher is started, and its result handler answers and then clears them. The
 * launcher is registered as a field initializer because registerForActivityResult must be called
 * before the fragment is created.
 */
package com.pelvivik.userapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvivik.userapp.R;

public class WebFragment extends Fragment {

    private static final String TARGET_URL = "https://events.example/";
    static final String PRIVACY_POLICY_URL = "https://events.example/privacy-policy";
    static final String FOLLOW_URL = "https://events.example/follow";

    private WebView    webView;
    private ProgressBar progressBar;

    // Holds the pending geolocation callback until the permission result arrives
    private GeolocationPermissions.Callback geoCallback;
    /**
     * The origin paired with geoCallback. Both are set together before the permission dialog and
     * cleared together after its result.
     */
    private String geoOrigin;

    private final ActivityResultLauncher<String[]> locationPermissionRequest =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> {
                        // getOrDefault treats a permission missing from the result map as denied,
                        // and the null checks below guard the boxed values.
                        Boolean fine   = permissions.getOrDefault(
                                Manifest.permission.ACCESS_FINE_LOCATION, false);
                        Boolean coarse = permissions.getOrDefault(
                                Manifest.permission.ACCESS_COARSE_LOCATION, false);

                        // Either permission is enough. Passing retain=false means WebView does not
                        // remember the grant, so a later request comes back through
                        // onGeolocationPermissionsShowPrompt and is answered there without a
                        // dialog.
                        if ((fine != null && fine) || (coarse != null && coarse)) {
                            if (geoCallback != null) {
                                geoCallback.invoke(geoOrigin, true, false);
                            }
                        } else {
                            Toast.makeText(getContext(),
                                    "Location permission is required for the map.",
                                    Toast.LENGTH_LONG).show();
                            if (geoCallback != null) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        }
                        // Clearing both fields after either outcome keeps a finished callback from
                        // being invoked again by a later result.
                        geoCallback = null;
                        geoOrigin   = null;
                    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView     = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);

        setupWebView();
        // The URL is loaded only after setupWebView has installed the clients, so the first page
        // already drives the progress bar.
        webView.loadUrl(TARGET_URL);

        // Hardware back-key: go back inside WebView.
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down event is consumed, and only while there is history. On the first
            // page it returns false, so the host handles Back normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });

        return view;
    }

    // ── WebView setup ─────────────────────────────────────────────────────────

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings s = webView.getSettings();
        // JavaScript and DOM storage let the site's scripts run and use web storage.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Together with the wide viewport, this uses a page's viewport meta width when it declares
        // one, and otherwise opens the page zoomed out to fit the screen.
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setGeolocationEnabled(true);          // enable Geolocation API in WebView

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keep all navigation inside the WebView.
                view.loadUrl(request.getUrl().toString());
                // Returning true after loading the URL here means no link, even one to another
                // host, is handed to an external browser.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both this and onProgressChanged at 100 hide the bar; either one alone is enough.
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // For example, progress 40 shows the bar filled to 40, and progress 100 hides it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            /**
             * Called when a page requests location access.
             * Checks whether fine or coarse location has been granted; if neither is, requests
             * them from the user.  The WebView must respond via the callback before the page can
             * use location, so the callback is held until the permission dialog returns.
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                boolean fineGranted = ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
                boolean coarseGranted = ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

                // Only the events site's own origin may have the location; any other site the
                // user browses to is refused. If already granted, the events page is answered at
                // once and no dialog is shown.
                if (!TARGET_URL.startsWith(origin + "/")) {
                    // The origin plus a slash must be a prefix of TARGET_URL. An origin with the
                    // same scheme and host passes. An origin with a different host, or with an
                    // added port such as ":8080", fails the prefix test and is refused here.
                    callback.invoke(origin, false, false);
                } else if (fineGranted || coarseGranted) {
                    // retain=false keeps WebView from caching this answer, so every new request
                    // repeats these checks.
                    callback.invoke(origin, true, false);
                } else {
                    // Store the callback so we can invoke it once the user responds.
                    geoOrigin   = origin;
                    geoCallback = callback;
                    // Requesting both lets the user grant approximate location only, which the
                    // result handler also accepts.
                    locationPermissionRequest.launch(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    });
                }
            }
        });
    }
}
