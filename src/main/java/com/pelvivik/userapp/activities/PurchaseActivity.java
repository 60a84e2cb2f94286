/*
 * Shows a file's title, description, price and thumbnail, then asks the server whether the current
 * user already owns it. If a download code comes back, the owned card shows it. Otherwise the
 * purchase and code-entry cards are shown. Buying either opens the lopayLink page in a browser or
 * starts a BillingManager purchase. A successful purchase, or a code the user types, is sent to
 * verifyDownloadCode, which on success opens PdfViewerActivity with the returned URL. onResume
 * re-runs the ownership check, so returning from the browser refreshes the state.
 */
package com.pelvivik.userapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelvivik.userapp.R;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.api.ApiService;
import com.pelvivik.userapp.billing.BillingManager;
import com.pelvivik.userapp.databinding.ActivityPurchaseBinding;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.PurchaseStatus;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseActivity extends AppCompatActivity {

    private ActivityPurchaseBinding binding;
    /**
     * Created once per activity instance, when the field initialiser runs.
     */
    private final ApiService api = ApiClient.getApiService();
    private BillingManager billing;
    private SessionManager session;

    private String fileId, fileTitle, fileDesc, fileThumb;
    private double filePrice;
    /**
     * Defaults to true, is not used on this screen, and is passed through to the viewer, where it
     * controls the Download button.
     */
    private boolean canDownload;
    /**
     * Comes from the Intent when present, otherwise from resolveProductId. Null means the item
     * cannot be bought through billing.
     */
    private String productId;
    private String lopayLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        billing = new BillingManager(this);
        session = SessionManager.getInstance(this);

        fileId = getIntent().getStringExtra("file_id");
        fileTitle = getIntent().getStringExtra("file_title");
        fileDesc = getIntent().getStringExtra("file_desc");
        fileThumb = getIntent().getStringExtra("file_thumb");
        filePrice = getIntent().getDoubleExtra("file_price", 0.0);
        canDownload = getIntent().getBooleanExtra("can_download", true);
        productId = getIntent().getStringExtra("product_id");
        lopayLink = getIntent().getStringExtra("lopay_link");

        if (productId == null || productId.isEmpty()) {
            productId = resolveProductId(filePrice);
        }

        // Every later request dereferences session.getUser() and sends fileId, so both must exist
        // before any setup runs.
        if (fileId == null || session.getUser() == null) {
            toast("File or User not found");
            finish();
            return;
        }

        setupToolbar();
        populatePdfDetails();
        checkPurchaseStatus();

        binding.btnBuy.setOnClickListener(v -> {
            // When lopayLink is set it takes priority over in-app billing.
            if (lopayLink != null && !lopayLink.isEmpty()) {
                // Open Lopay link with reference
                String reference = session.getUser().getUserId() + "_" + fileId;
                String urlToOpen = lopayLink;
                if (!urlToOpen.contains("reference=")) {
                    // A link without "?" gets "?reference=…" and one that already has a query gets
                    // "&reference=…". A link already carrying a reference is left alone.
                    urlToOpen += (urlToOpen.contains("?") ? "&" : "?") + "reference=" + reference;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen)));
            } else {
                purchaseFile();
            }
        });
        // An empty argument tells verifyDownloadCode to read the code typed into etDownloadCode.
        binding.btnVerifyCode.setOnClickListener(v -> verifyDownloadCode(""));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(fileTitle != null ? fileTitle : "Purchase");
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void populatePdfDetails() {
        binding.tvPdfTitle.setText(fileTitle);
        binding.tvPdfDescription.setText(fileDesc);
        // The double is concatenated as is, so a price of 9.5 shows "£9.5".
        binding.tvPrice.setText("£" + filePrice);
        binding.btnBuy.setText("BUY NOW (£" + filePrice + ")");

        // Glide uses the placeholder both while loading and when the load fails. With no thumbnail
        // URL the placeholder is set directly.
        if (fileThumb != null && !fileThumb.isEmpty()) {
            Glide.with(this)
                    .load(fileThumb)
                    .placeholder(R.drawable.placeholder_pdf)
                    .error(R.drawable.placeholder_pdf)
                    .into(binding.ivPdfThumbnail);
        } else {
            binding.ivPdfThumbnail.setImageResource(R.drawable.placeholder_pdf);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same guard as onCreate, because this check dereferences the user and sends fileId.
        if (fileId != null && session.getUser() != null) {
            checkPurchaseStatus();
        }
    }

    /**
     * The item counts as owned only when a successful, error-free response holds a non-empty
     * download code. The code is taken from getPurchase() first, then from getPurchaseStatus().
     * Any other outcome, including a network failure, shows the purchase state.
     */
    private void checkPurchaseStatus() {
        showLoading(true);
        api.checkPurchaseStatus(session.getUser().getUserId(), fileId).enqueue(new Callback<ApiResponse<PurchaseStatus>>() {
            @Override
            public void onResponse(Call<ApiResponse<PurchaseStatus>> call, Response<ApiResponse<PurchaseStatus>> response) {
                showLoading(false);
                if (response.isSuccessful()) {
                    ApiResponse<PurchaseStatus> body = response.body();
                    if (body != null && !body.hasError()) {
                        String dlCode = null;
                        if (body.getPurchase() != null) {
                            dlCode = body.getPurchase().getDownloadCode();
                        } else if (body.getPurchaseStatus() != null) {
                            dlCode = body.getPurchaseStatus().getDownloadCode();
                        }

                        if (dlCode != null && !dlCode.isEmpty()) {
                            showOwnedState(dlCode);
                            return;
                        }
                    }
                }
                showPurchaseState();
            }

            @Override
            public void onFailure(Call<ApiResponse<PurchaseStatus>> call, Throwable t) {
                showLoading(false);
                showPurchaseState();
            }
        });
    }

    private void showOwnedState(String code) {
        binding.cardOwned.setVisibility(View.VISIBLE);
        binding.tvOwnedDownloadCode.setText(code);
        binding.cardPurchase.setVisibility(View.GONE);
        binding.cardDownloadCode.setVisibility(View.GONE);
    }

    private void showPurchaseState() {
        binding.cardOwned.setVisibility(View.GONE);
        binding.cardPurchase.setVisibility(View.VISIBLE);
        binding.cardDownloadCode.setVisibility(View.VISIBLE);

        // The Buy button is disabled whenever productId is missing, which also blocks the
        // lopayLink path that uses the same button.
        if (productId == null || productId.isEmpty()) {
            toast("This item is not available for purchase.");
            binding.btnBuy.setEnabled(false);
            binding.btnBuy.setText("NOT AVAILABLE");
        }
    }

    /**
     * The productId check repeats the one in showPurchaseState so that a purchase is never started
     * without an id.
     */
    private void purchaseFile() {
        if (productId == null || productId.isEmpty()) {
            toast("Cannot initiate purchase: Product ID is missing.");
            return;
        }
        showLoading(true);
        billing.purchasePdf(this, productId, fileId, new BillingManager.PurchaseCallback() {
            @Override
            public void onPurchaseSuccess(String dlCode) {
                showLoading(false);
                toast("Purchase successful!");
                // The code from billing is verified at once, so a successful purchase leads
                // straight to the viewer with no typing.
                verifyDownloadCode(dlCode);
            }

            @Override
            public void onPurchaseFailure(String message) {
                showLoading(false);
                toast(message);
            }
        });
    }

    /**
     * A non-empty providedCode comes from billing. An empty one falls back to the trimmed text
     * field, which may itself be empty and is sent as is.
     */
    private void verifyDownloadCode(String providedCode) {
        String code = providedCode.isEmpty() ? binding.etDownloadCode.getText().toString().trim() : providedCode;

        showLoading(true);
        Map<String, String> body = new HashMap<>();
        body.put("user_id", session.getUser().getUserId());
        body.put("file_id", fileId);
        body.put("download_code", code);

        api.verifyDownloadCode(body).enqueue(new Callback<ApiResponse<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiResponse<Map<String, Object>>> c, Response<ApiResponse<Map<String, Object>>> r) {
                showLoading(false);
                if (r.isSuccessful() && r.body() != null && !r.body().hasError()) {
                    String fileUrl = r.body().getFileUrl();
                    // A successful response without a file URL counts as a failure, because the
                    // viewer finishes at once when it has no URL.
                    if (fileUrl != null && !fileUrl.isEmpty()) {
                        toast("Code verified!");
                        openPdfViewer(fileUrl);
                    } else {
                        toast("Unexpected server response");
                    }
                } else {
                    // The message comes from the body's error first, then from the error body's
                    // JSON "error" field, then its "message" field, then "Invalid code". Any
                    // failure to read or parse the error body keeps "Verification failed".
                    String errorMsg = "Verification failed";
                    if (r.body() != null && r.body().hasError()) {
                        errorMsg = r.body().getError();
                    } else if (r.errorBody() != null) {
                        try {
                            String errorStr = r.errorBody().string();
                            JSONObject errorJson = new JSONObject(errorStr);
                            errorMsg = errorJson.optString("error", errorJson.optString("message", "Invalid code"));
                        } catch (Exception e) {
                            errorMsg = "Verification failed";
                        }
                    }
                    toast(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Map<String, Object>>> c, Throwable t) {
                showLoading(false);
                toast(t.getMessage());
            }
        });
    }

    private void openPdfViewer(String url) {
        Intent i = new Intent(this, PdfViewerActivity.class);
        i.putExtra("file_id", fileId);
        i.putExtra("file_url", url);
        i.putExtra("file_title", fileTitle);
        // The viewer reads file_id, file_url, file_title and can_download; is_paid is sent
        // alongside them.
        i.putExtra("is_paid", true);
        i.putExtra("can_download", canDownload);
        startActivity(i);
    }

    /**
     * Disabling both buttons during a request keeps a second purchase or verification from
     * starting while one is in flight.
     */
    private void showLoading(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnBuy.setEnabled(!show);
        binding.btnVerifyCode.setEnabled(!show);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rounds the price to whole pence first so that binary fractions such as 9.5 * 100 compare
     * exactly. 950 then returns "33", 80 returns "80p", and any unlisted amount, such as 140,
     * returns null, which leaves the item unbuyable through billing.
     */
    private String resolveProductId(double price) {
        long priceInPence = Math.round(price * 100);
        if (priceInPence == 2000) return "37";
        if (priceInPence == 1800) return "36";
        if (priceInPence == 1400) return "35";
        if (priceInPence == 1000) return "34";
        if (priceInPence == 950) return "33";
        if (priceInPence == 900) return "32";
        if (priceInPence == 850) return "31";
        if (priceInPence == 800) return "30";
        if (priceInPence == 750) return "29";
        if (priceInPence == 700) return "28";
        if (priceInPence == 650) return "27";
        if (priceInPence == 600) return "26";
        if (priceInPence == 580) return "25";
        if (priceInPence == 560) return "24";
        if (priceInPence == 540) return "23";
        if (priceInPence == 520) return "22";
        if (priceInPence == 500) return "21";
        if (priceInPence == 480) return "20";
        if (priceInPence == 460) return "19";
        if (priceInPence == 440) return "18";
        if (priceInPence == 420) return "17";
        if (priceInPence == 400) return "16";
        if (priceInPence == 380) return "15";
        if (priceInPence == 360) return "14";
        if (priceInPence == 340) return "13";
        if (priceInPence == 320) return "12";
        if (priceInPence == 300) return "11";
        if (priceInPence == 280) return "10";
        if (priceInPence == 260) return "9";
        if (priceInPence == 240) return "8";
        if (priceInPence == 220) return "7";
        if (priceInPence == 200) return "6";
        if (priceInPence == 180) return "5";
        if (priceInPence == 160) return "4";
        if (priceInPence == 120) return "2";
        if (priceInPence == 100) return "1";
        if (priceInPence == 80)  return "80p";
        if (priceInPence == 60)  return "60p";
        if (priceInPence == 40)  return "40p";
        if (priceInPence == 20)  return "20p";
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown where billing was never created.
        if (billing != null) billing.release();
    }
}
