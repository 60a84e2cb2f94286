/*
 * Builds a dashboard with the user's purchased premium files and all free files, each in its own
 * horizontal section, plus a box for entering a download code. loadData fetches the user's
 * purchases into userPurchases and unlockedFileIds, then chains to loadFiles whether or not that
 * fetch succeeded, so buildDashboard runs with both lists current. The unlock box checks the
 * cached purchases first and otherwise asks the backend, reloading the dashboard after a verified
 * code. Card taps come back to onPdfCardClick, which sends locked paid files to the purchase
 * screen and everything else to the viewer.
 */
package com.pelvivik.userapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.adapters.PdfCardAdapter;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.api.ApiService;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.PdfFile;
import com.pelvivik.userapp.models.Purchase;
import com.pelvivik.userapp.models.Settings;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment implements PdfCardAdapter.OnPdfCardClickListener {

    private final ApiService api = ApiClient.getApiService();
    private LinearLayout container;
    private ProgressBar progress;
    private SessionManager session;

    /**
     * Ids of purchased files, read when sorting files into sections and when routing a card tap;
     * emptied at the start of every reload.
     */
    private final Set<String> unlockedFileIds = new HashSet<>();
    /**
     * Last successful file list; a later failed fetch leaves it unchanged.
     */
    private final List<PdfFile> allFiles = new ArrayList<>();
    /**
     * Cached for handleUnlock's local code match, so a known code needs no network call.
     */
    private final List<Purchase> userPurchases = new ArrayList<>();
    private EditText etUnlockCode;
    private TextView tvUnlockStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // The "this." is needed because onCreateView's container parameter has the same name;
        // sections are added into this layout at runtime.
        this.container = view.findViewById(R.id.dynamicCategoriesLayout);
        progress = view.findViewById(R.id.progressBar);
        etUnlockCode = view.findViewById(R.id.etUnlockCode);
        tvUnlockStatus = view.findViewById(R.id.tvUnlockStatus);
        session = SessionManager.getInstance(requireContext());
        
        view.findViewById(R.id.btnUnlock).setOnClickListener(v -> handleUnlock());
        
        // Both requests are asynchronous, and nothing here waits for them.
        loadSettings();
        loadData();
        return view;
    }

    private void handleUnlock() {
        String code = etUnlockCode.getText().toString().trim();
        // Blank input does nothing, not even a status message.
        if (code.isEmpty()) return;

        // 1. Check local purchases first
        for (Purchase p : userPurchases) {
            if (code.equalsIgnoreCase(p.getDownloadCode())) {
                tvUnlockStatus.setText("Code verified! Opening document...");
                tvUnlockStatus.setVisibility(View.VISIBLE);
                tvUnlockStatus.setTextColor(getResources().getColor(R.color.success));
                openPurchase(requireActivity(), p);
                return;
            }
        }

        // 2. Check local available files
        PdfFile matchedFile = null;
        for (PdfFile file : allFiles) {
            if (code.equalsIgnoreCase(file.getDownloadCode())) {
                matchedFile = file;
                break;
            }
        }

        verifyCodeWithBackend(code, matchedFile != null ? matchedFile.getFileId() : null);
    }

    private void verifyCodeWithBackend(String code, String fileId) {
        showLoading(true);
        Map<String, String> params = new HashMap<>();
        // getUser() is dereferenced without a check, so a logged-in session is expected here.
        params.put("user_id", session.getUser().getUserId());
        params.put("download_code", code);
        if (fileId != null) params.put("file_id", fileId);

        api.verifyDownloadCode(params).enqueue(new Callback<ApiResponse<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiResponse<Map<String, Object>>> call, Response<ApiResponse<Map<String, Object>>> response) {
                showLoading(false);
                // A screen closed before the answer came has no context left to show it in.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null && !response.body().hasError()) {
                    tvUnlockStatus.setText("Code verified! Unlocking...");
                    tvUnlockStatus.setVisibility(View.VISIBLE);
                    tvUnlockStatus.setTextColor(getResources().getColor(R.color.success));
                    
                    String fileUrl = response.body().getFileUrl();
                    // The viewer opens only when the response carries a URL, and it gets no file
                    // id or title.
                    if (fileUrl != null) {
                        Intent i = new Intent(requireActivity(), PdfViewerActivity.class);
                        i.putExtra("file_url", fileUrl);
                        i.putExtra("is_paid", true);
                        startActivity(i);
                    }
                    // Reloading rebuilds both sections so they reflect whatever access the backend
                    // now reports.
                    loadData(); // Refresh list to show new access
                } else {
                     // Any non-2xx status, missing body or server-reported error reads as an
                     // invalid code; network failures go to onFailure instead and only show a
                     // toast.
                     tvUnlockStatus.setText("Invalid code. Please try again.");
                     tvUnlockStatus.setVisibility(View.VISIBLE);
                     tvUnlockStatus.setTextColor(getResources().getColor(R.color.error));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Map<String, Object>>> call, Throwable t) {
                showLoading(false);
                toast(t.getMessage());
            }
        });
    }

    /**
     * Static, so any context can start it; it always marks the file as paid and takes the URL and
     * title from the purchase record rather than from a PdfFile.
     */
    static void openPurchase(Context context, Purchase p) {
        Intent i = new Intent(context, PdfViewerActivity.class);
        i.putExtra("file_id", p.getFileId());
        i.putExtra("file_url", p.getPdfFileUrl());
        i.putExtra("file_title", p.getPdfTitle());
        i.putExtra("can_download", p.canDownload());
        i.putExtra("is_paid", true);
        context.startActivity(i);
    }

    private void loadSettings() {
        api.getSettings().enqueue(new Callback<ApiResponse<Settings>>() {
            @Override
            public void onResponse(Call<ApiResponse<Settings>> call, Response<ApiResponse<Settings>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getSettings();
                }
            }
            @Override public void onFailure(Call<ApiResponse<Settings>> call, Throwable t) {}
        });
    }

    private void loadData() {
        // Both collections are emptied before the request, so if the purchases call fails they
        // stay empty and the rebuilt dashboard has no premium section.
        showLoading(true);
        unlockedFileIds.clear();
        userPurchases.clear();
        
        // Purchases are fetched before files because buildDashboard and onPdfCardClick rely on
        // unlockedFileIds.
        api.getPurchasesByUser(session.getUser().getUserId()).enqueue(new Callback<ApiResponse<List<Purchase>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Purchase>>> call, Response<ApiResponse<List<Purchase>>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Purchase> list = response.body().getPurchases();
                    if (list != null) {
                        userPurchases.addAll(list);
                        for (Purchase p : list) {
                            unlockedFileIds.add(p.getFileId());
                        }
                    }
                }
                loadFiles();
            }
            // Files still load when purchases could not be fetched, so free resources appear
            // either way.
            @Override public void onFailure(Call<ApiResponse<List<Purchase>>> call, Throwable t) { loadFiles(); }
        });
    }

    private void loadFiles() {
        api.getAllPdfFiles().enqueue(new Callback<ApiResponse<List<PdfFile>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<PdfFile>>> call, Response<ApiResponse<List<PdfFile>>> response) {
                showLoading(false);
                // Only a successful response with a non-null list replaces allFiles and rebuilds.
                // A detached fragment skips the rebuild, since buildDashboard inflates views and
                // needs a context.
                if (isAdded() && response.isSuccessful() && response.body() != null && response.body().getPdfFiles() != null) {
                    allFiles.clear();
                    allFiles.addAll(response.body().getPdfFiles());
                    buildDashboard();
                }
            }
            @Override public void onFailure(Call<ApiResponse<List<PdfFile>>> call, Throwable t) { showLoading(false); toast(t.getMessage()); }
        });
    }

    private void buildDashboard() {
        // Clearing the old sections first stops a reload, such as the one after an unlock, from
        // stacking duplicates.
        container.removeAllViews();

        List<PdfFile> premiumFiles = new ArrayList<>();
        List<PdfFile> freeFiles = new ArrayList<>();

        // Paid files appear only when unlocked, and free files always appear. For example, a
        // purchase of A with files A (paid), B (paid) and C (free) gives a premium section [A] and
        // a free section [C], and B is not shown.
        for (PdfFile file : allFiles) {
            if (file.isPaid()) {
                if (unlockedFileIds.contains(file.getFileId())) {
                    premiumFiles.add(file);
                }
            } else {
                freeFiles.add(file);
            }
        }

        // An empty group adds no section, so with no files the container stays blank.
        if (!premiumFiles.isEmpty()) {
            addSection("Your Premium Files", premiumFiles);
        }
        if (!freeFiles.isEmpty()) {
            addSection("Free Resources", freeFiles);
        }
    }

    private void addSection(String title, List<PdfFile> files) {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly at the end.
        View section = getLayoutInflater().inflate(R.layout.item_category_section, container, false);
        TextView tvName = section.findViewById(R.id.tv_category_name);
        TextView tvSeeMore = section.findViewById(R.id.tv_see_more);
        RecyclerView rv = section.findViewById(R.id.recycler_view_pdf_files);
        
        tvName.setText(title);
        tvSeeMore.setVisibility(View.GONE);
        
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each section gets its own horizontal adapter over its own list, with this fragment as
        // the click listener.
        rv.setAdapter(new PdfCardAdapter(requireContext(), files, this));
        
        container.addView(section);
    }

    private void showLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPdfCardClick(PdfFile pdfFile) {
        Intent i;
        // A paid file counts as locked when its id is not in unlockedFileIds. Because that set is
        // emptied at the start of each reload, a premium card tapped mid-reload also takes this
        // branch.
        if (pdfFile.isPaid() && !unlockedFileIds.contains(pdfFile.getFileId())) {
            i = new Intent(requireActivity(), PurchaseActivity.class);
            i.putExtra("file_id", pdfFile.getFileId());
            i.putExtra("file_title", pdfFile.getTitle());
            i.putExtra("file_desc", pdfFile.getDescription());
            i.putExtra("file_thumb", pdfFile.getThumbnailUrl());
            i.putExtra("can_download", pdfFile.isCanDownload());
            i.putExtra("file_price", pdfFile.getPrice());
            i.putExtra("product_id", pdfFile.getProductId());
            i.putExtra("file_url", pdfFile.getFileUrl());
        } else {
            // Free files and unlocked paid files open directly, and is_paid passes on the file's
            // own flag.
            i = new Intent(requireActivity(), PdfViewerActivity.class);
            i.putExtra("file_url", pdfFile.getFileUrl());
            i.putExtra("file_title", pdfFile.getTitle());
            i.putExtra("file_desc", pdfFile.getDescription());
            i.putExtra("file_thumb", pdfFile.getThumbnailUrl());
            i.putExtra("can_download", pdfFile.isCanDownload());
            i.putExtra("is_paid", pdfFile.isPaid());
            i.putExtra("file_id", pdfFile.getFileId());
        }
        startActivity(i);
    }

    private void toast(String msg) {
        // requireActivity throws when the fragment is detached, which can be the case when a late
        // network callback arrives.
        if (isAdded()) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
