/*
 * Shows the PDF files of one category in a two-column grid and sends a tapped card either to the
 * purchase screen or to the viewer. onCreate reads the category id and name from the launching
 * intent, sets up the toolbar and an empty adapter, then calls loadPdfFiles, which fetches the
 * files asynchronously and fills the adapter. showLoading and the response handler together decide
 * whether the spinner, the grid or the empty-state text is visible.
 */
package com.pelvivik.userapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvivik.userapp.adapters.PdfCardAdapter;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.api.ApiService;
import com.pelvivik.userapp.databinding.ActivityCategoryDetailBinding;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.PdfFile;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDetailActivity extends AppCompatActivity implements PdfCardAdapter.OnPdfCardClickListener {

    private ActivityCategoryDetailBinding binding;
    private PdfCardAdapter adapter;
    private ApiService apiService;

    /**
     * Set once in onCreate from the "category_id" extra and read by loadPdfFiles; a null value
     * closes the activity before any request is made.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars, so the listener below must pad the root by
        // the bar heights; e.g. a 24px status bar and a 48px navigation bar give padding (0, 24,
        // 0, 48).
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        binding = ActivityCategoryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Handle edge-to-edge insets manually
        ViewCompat.setOnApplyWindowInsetsListener(binding.categoryLayoutRoot, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return insets;
        });

        apiService = ApiClient.getApiService();
        SessionManager.getInstance(this); // ensure initialized

        categoryId = getIntent().getStringExtra("category_id");
        String categoryName = getIntent().getStringExtra("category_name");

        // The return is needed because finish() does not stop onCreate, so without it the toolbar,
        // adapter and request below would still run with a null id.
        if (categoryId == null) {
            Toast.makeText(this, "Category not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = categoryName != null ? categoryName : "Category";
            getSupportActionBar().setTitle(title);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Starts empty; loadPdfFiles replaces the data through updateData once a non-empty list
        // arrives.
        adapter = new PdfCardAdapter(this, new ArrayList<>(), this);
        binding.rvCategoryPdfs.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvCategoryPdfs.setAdapter(adapter);

        loadPdfFiles();
    }

    private void loadPdfFiles() {
        showLoading(true);
        apiService.getPdfFilesByCategory(categoryId).enqueue(new Callback<ApiResponse<List<PdfFile>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<PdfFile>>> call, Response<ApiResponse<List<PdfFile>>> response) {
                showLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<List<PdfFile>> apiResp = response.body();
                    // Four outcomes: a non-empty list fills the grid, an empty or null list shows
                    // the empty-state text, a server-reported error is toasted as sent, and a
                    // non-2xx or bodiless response gets a generic toast; in both error cases the
                    // empty-state text stays hidden.
                    if (!apiResp.hasError()) {
                        List<PdfFile> pdfFiles = apiResp.getPdfFiles();
                        if (pdfFiles != null && !pdfFiles.isEmpty()) {
                            adapter.updateData(pdfFiles);
                            binding.tvEmptyState.setVisibility(View.GONE);
                        } else {
                            binding.tvEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(CategoryDetailActivity.this, apiResp.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CategoryDetailActivity.this, "Failed to load PDF files", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<PdfFile>>> call, Throwable t) {
                showLoading(false);
                Toast.makeText(CategoryDetailActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPdfCardClick(PdfFile pdfFile) {
        // Only isPaid decides the route: paid files go to PurchaseActivity, and free files open
        // directly in PdfViewerActivity with is_paid false.
        if (pdfFile.isPaid()) {
            startActivity(purchaseIntent(this, pdfFile));
        } else {
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra("file_id", pdfFile.getFileId());
            intent.putExtra("file_url", pdfFile.getFileUrl());
            intent.putExtra("file_title", pdfFile.getTitle());
            intent.putExtra("is_paid", false);
            intent.putExtra("can_download", pdfFile.isCanDownload());
            startActivity(intent);
        }
    }

    /** Opens PurchaseActivity for a paid file; MarketplaceFragment's Buy sends the same extras. */
    static Intent purchaseIntent(Context context, PdfFile pdfFile) {
        // Static, so it needs no activity instance; the caller supplies the context and starts the
        // intent. Unlike the viewer intent, it always sets is_paid true and also carries the
        // description, thumbnail, price, product id and link extras.
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("file_id", pdfFile.getFileId());
        intent.putExtra("file_url", pdfFile.getFileUrl());
        intent.putExtra("file_title", pdfFile.getTitle());
        intent.putExtra("file_desc", pdfFile.getDescription());
        intent.putExtra("file_thumb", pdfFile.getThumbnailUrl());
        intent.putExtra("is_paid", true);
        intent.putExtra("file_price", pdfFile.getPrice());
        intent.putExtra("product_id", pdfFile.getProductId());
        intent.putExtra("lopay_link", pdfFile.getLopayLink());
        intent.putExtra("can_download", pdfFile.isCanDownload());
        return intent;
    }

    private void showLoading(boolean isLoading) {
        // The spinner and the grid are always in opposite states. Turning loading on also hides
        // the empty-state text; turning it off leaves that text for the response handler to
        // decide.
        binding.progressBar2.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.rvCategoryPdfs.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            binding.tvEmptyState.setVisibility(View.GONE);
        }
    }
}
