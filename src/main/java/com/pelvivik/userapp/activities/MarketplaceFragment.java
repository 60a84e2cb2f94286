/*
 * Lists the paid PDFs and marks which ones the user owns. Loading chains two requests. The user's
 * purchases fill purchasedCodes (file id to download code) first, then the full file list is
 * fetched, filtered to paid files and handed to the adapter. The adapter receives the same map
 * instance at creation, and the map is refilled before each new file list is delivered. Unlock
 * sends the stored code to the backend and opens the viewer with the file URL it returns.
 */
package com.pelvivik.userapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.adapters.MarketplaceAdapter;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.api.ApiService;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.PdfFile;
import com.pelvivik.userapp.models.Purchase;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The paid files: an owned one shows its code with Copy and Unlock, any other its price and Buy. A
 * tap on a row opens that file's category.
 */
public class MarketplaceFragment extends Fragment implements MarketplaceAdapter.OnMarketplaceClickListener {

    /**
     * This reads the static service once, when the fragment is constructed, so ApiClient.init must
     * already have run by then.
     */
    private final ApiService api = ApiClient.getApiService();
    /**
     * If two purchases share a file id, the later one's code overwrites the earlier one's in this
     * map.
     */
    private final Map<String, String> purchasedCodes = new HashMap<>();
    private MarketplaceAdapter adapter;
    private ProgressBar progress;
    private SessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketplace, container, false);
        session = SessionManager.getInstance(requireContext());
        progress = view.findViewById(R.id.progressBar);
        RecyclerView rv = view.findViewById(R.id.rvMarketplace);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with an empty list. Rows appear only once loadFiles calls updateData.
        adapter = new MarketplaceAdapter(requireContext(), new ArrayList<>(), purchasedCodes, this);
        rv.setAdapter(adapter);
        // Data is reloaded every time the view is created, for example when a tab is attached
        // again.
        loadData();
        return view;
    }

    private void loadData() {
        progress.setVisibility(View.VISIBLE);
        api.getPurchasesByUser(session.getUser().getUserId()).enqueue(new Callback<ApiResponse<List<Purchase>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Purchase>>> call, Response<ApiResponse<List<Purchase>>> response) {
                // The map is cleared even on an unsuccessful answer, so every file then shows as
                // not owned rather than keeping stale codes.
                purchasedCodes.clear();
                if (response.isSuccessful() && response.body() != null && response.body().getPurchases() != null) {
                    for (Purchase p : response.body().getPurchases()) {
                        purchasedCodes.put(p.getFileId(), p.getDownloadCode());
                    }
                }
                // The file list is loaded whether or not the purchases request succeeded.
                loadFiles();
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Purchase>>> call, Throwable t) {
                // On a network failure the map is not cleared, so codes from an earlier load stay
                // in use.
                loadFiles();
            }
        });
    }

    private void loadFiles() {
        api.getAllPdfFiles().enqueue(new Callback<ApiResponse<List<PdfFile>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<PdfFile>>> call, Response<ApiResponse<List<PdfFile>>> response) {
                // The spinner is hidden only after the second request finishes, so it covers both
                // calls.
                progress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getPdfFiles() != null) {
                    List<PdfFile> paid = new ArrayList<>();
                    for (PdfFile file : response.body().getPdfFiles()) {
                        // Free files are skipped; this screen shows only paid ones.
                        if (file.isPaid()) {
                            paid.add(file);
                        }
                    }
                    adapter.updateData(paid);
                } else {
                    toast(ApiClient.errorMessage(response, "Failed to load PDF files"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<PdfFile>>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(PdfFile file) {
        Intent intent = new Intent(requireActivity(), CategoryDetailActivity.class);
        // CategoryDetailActivity reads these extras to choose which category to show.
        intent.putExtra("category_id", file.getCategoryId());
        intent.putExtra("category_name", file.getCategoryName());
        startActivity(intent);
    }

    @Override
    public void onBuyClick(PdfFile file) {
        // The purchase intent is built by CategoryDetailActivity, so the purchase flow itself runs
        // there.
        startActivity(CategoryDetailActivity.purchaseIntent(requireActivity(), file));
    }

    @Override
    public void onCopyClick(String code) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Download code", code));
        toast("Code copied");
    }

    @Override
    public void onUnlockClick(PdfFile file, String code) {
        Map<String, String> body = new HashMap<>();
        // The body sends file_id along with user_id and the code, so the backend checks the code
        // against this file.
        body.put("user_id", session.getUser().getUserId());
        body.put("file_id", file.getFileId());
        body.put("download_code", code);
        progress.setVisibility(View.VISIBLE);
        api.verifyDownloadCode(body).enqueue(new Callback<ApiResponse<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiResponse<Map<String, Object>>> call, Response<ApiResponse<Map<String, Object>>> response) {
                progress.setVisibility(View.GONE);
                // A successful answer without file_url is treated as a failure and shows the
                // fallback message.
                if (response.isSuccessful() && response.body() != null && !response.body().hasError()
                        && response.body().getFileUrl() != null) {
                    Intent intent = new Intent(requireActivity(), PdfViewerActivity.class);
                    intent.putExtra("file_id", file.getFileId());
                    intent.putExtra("file_url", response.body().getFileUrl());
                    intent.putExtra("file_title", file.getTitle());
                    // This is always true here, because only paid files are listed.
                    intent.putExtra("is_paid", true);
                    intent.putExtra("can_download", file.isCanDownload());
                    startActivity(intent);
                } else {
                    toast(ApiClient.errorMessage(response, "Verification failed"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Map<String, Object>>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void toast(String msg) {
        // Without this check, requireActivity would throw if an answer arrived after the fragment
        // was detached.
        if (isAdded()) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
