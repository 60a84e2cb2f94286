/*
 * Buys one PDF through Google Play Billing. purchasePdf stores the callback, file id and product
 * id in fields, then connects. Once setup succeeds, it looks up the in-app product and launches
 * the purchase flow on the UI thread. Play reports the outcome to onPurchasesUpdated, since this
 * object is the client's listener. Each completed purchase is posted to the backend, and the
 * download code in its answer goes to onPurchaseSuccess. Every failure path goes through fail.
 * Because one set of fields holds the purchase, an instance handles one purchase at a time, and
 * release should be called when it is no longer needed.
 */
package com.pelvivik.userapp.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.api.ApiService;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys one PDF through Google Play Billing: connects, looks up the product, launches the purchase
 * flow, and records a completed purchase with the backend, whose answer carries the download code.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * The owner receives exactly one of these per reported outcome: the backend's code, or a
     * message explaining the failure.
     */
    public interface PurchaseCallback {
        void onPurchaseSuccess(String downloadCode);

        void onPurchaseFailure(String message);
    }

    private final BillingClient billingClient;
    /**
     * The service is read once, at construction, so ApiClient.init must already have run.
     */
    private final ApiService api = ApiClient.getApiService();
    private final SessionManager session;

    // The purchase under way; set by purchasePdf.
    private PurchaseCallback callback;
    /**
     * These are read later by launchPurchase and recordPurchase, so they must be set before
     * connecting.
     */
    private String fileId;
    private String productId;

    public BillingManager(Activity activity) {
        session = SessionManager.getInstance(activity);
        // The Play Billing library requires pending purchases to be enabled before the client can
        // be built.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    public void purchasePdf(Activity activity, String productId, String fileId, PurchaseCallback callback) {
        this.callback = callback;
        this.fileId = fileId;
        this.productId = productId;
        // Each purchase starts its own connection, and the purchase launches only from the setup
        // callback.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    launchPurchase(activity);
                } else {
                    // The debug message from Play is passed to the callback to explain why setup
                    // failed.
                    fail("Billing unavailable: " + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is reported as a failure; it is not retried.
                fail("Billing service disconnected");
            }
        });
    }

    private void launchPurchase(Activity activity) {
        // Exactly one product of the in-app type is queried, using the stored productId.
        QueryProductDetailsParams query = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        // The answer may come on a background thread; the flow starts on the main one.
        billingClient.queryProductDetailsAsync(query, (result, details) -> activity.runOnUiThread(() -> {
            // An OK answer with no details means the product id is unknown, and it is reported as
            // not found.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                fail("Product not found: " + productId);
                return;
            }
            BillingFlowParams flow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details.get(0))
                                    .build()))
                    .build();
            // This result only says whether the flow opened. The purchase itself is reported later
            // to onPurchasesUpdated.
            BillingResult launch = billingClient.launchBillingFlow(activity, flow);
            if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                fail("Could not start the purchase: " + launch.getDebugMessage());
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only purchases in the PURCHASED state are recorded. A pending one goes to the
                // failure callback with "Purchase pending".
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    recordPurchase(purchase);
                } else {
                    fail("Purchase pending");
                }
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancelling is reported with its own message, not as a general failure.
            fail("Purchase cancelled");
        } else {
            fail("Purchase failed: " + result.getDebugMessage());
        }
    }

    private void recordPurchase(Purchase purchase) {
        Map<String, String> body = new HashMap<>();
        // The backend receives Play's purchase token together with the stored file and product
        // ids.
        body.put("user_id", session.getUser().getUserId());
        body.put("file_id", fileId);
        body.put("product_id", productId);
        body.put("purchase_token", purchase.getPurchaseToken());
        api.recordPurchase(body).enqueue(new Callback<ApiResponse<com.pelvivik.userapp.models.Purchase>>() {
            @Override
            public void onResponse(Call<ApiResponse<com.pelvivik.userapp.models.Purchase>> call,
                                   Response<ApiResponse<com.pelvivik.userapp.models.Purchase>> response) {
                ApiResponse<com.pelvivik.userapp.models.Purchase> body = response.body();
                // The code is delivered only when the answer has no error and includes a purchase;
                // otherwise the backend's message or the fallback is reported.
                if (response.isSuccessful() && body != null && !body.hasError() && body.getPurchase() != null) {
                    callback.onPurchaseSuccess(body.getPurchase().getDownloadCode());
                } else {
                    fail(ApiClient.errorMessage(response, "The purchase could not be recorded"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<com.pelvivik.userapp.models.Purchase>> call, Throwable t) {
                fail("Network error: " + t.getMessage());
            }
        });
    }

    private void fail(String message) {
        // This guard lets Play report an outcome before any purchasePdf call without failing.
        if (callback != null) {
            callback.onPurchaseFailure(message);
        }
    }

    public void release() {
        // This ends the connection opened by the latest purchasePdf call.
        billingClient.endConnection();
    }
}
