/*
 * Exercises the Google Play Billing path of the purchase screen for a file opened without a
 * payment link. Each test signs in u1, opens the screen through PurchaseTest.open and clicks Buy.
 * It then reaches the screen's private BillingManager by reflection and feeds it
 * onPurchasesUpdated results as Play would. One test runs BackendServer from stubs/backend, while
 * the other answers from a MockWebServer and reads back the requests it recorded. Both bind port
 * 8080 and release it in finally, so the next test can bind it even after a failed assertion.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static com.pelvivik.userapp.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.pelvivik.userapp.activities.PurchaseActivity;
import com.pelvivik.userapp.billing.BillingManager;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 11: Play purchases of a file without a payment link. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    public void signInUser() {
        signIn("u1");
    }

    /** The screen's own BillingManager: only a test reports a completed purchase to it. */
    private static BillingManager billingOf(PurchaseActivity purchase) throws ReflectiveOperationException {
        // getDeclaredField looks only at fields declared on PurchaseActivity itself, so renaming
        // that field breaks this lookup with NoSuchFieldException. setAccessible is required to
        // read a private field.
        Field billing = PurchaseActivity.class.getDeclaredField("billing");
        billing.setAccessible(true);
        return (BillingManager) billing.get(purchase);
    }

    private static List<Purchase> completedPurchase() throws JSONException {
        // A single purchase built from JSON with a purchase state and the fixed token token-1. The
        // second test later expects that token in the /purchases request body.
        return Collections.singletonList(new Purchase("{\"purchaseToken\":\"token-1\",\"purchaseState\":1}", "signature"));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void purchaseEndsUnpaidAndTheStandInRefusesTokens() throws Exception {
        // BackendServer serves answers read from stubs/backend on port 8080.
        BackendServer backend = BackendServer.start(8080, Paths.get("stubs/backend"));
        try {
            PurchaseActivity purchase = PurchaseTest.open("f3", "33", null);
            purchase.findViewById(R.id.btnBuy).performClick();
            // Only the toast's prefix is checked. String.valueOf turns a missing toast into the
            // text "null", so the wait keeps polling instead of throwing a NullPointerException.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Billing unavailable"));

            // The completed purchase is reported directly to the listener. Its token is refused by
            // the server, so the screen shows the could-not-be-verified toast.
            billingOf(purchase).onPurchasesUpdated(result(BillingResponseCode.OK), completedPurchase());
            waitForToast("The purchase token could not be verified");
            // USER_CANCELED arrives with a null list and must still produce the cancel toast.
            // Neither report may start another screen.
            billingOf(purchase).onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            waitForToast("Purchase cancelled");
            assertNull(shadowOf(purchase).getNextStartedActivity());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void completedPurchaseIsRecordedAndItsCodeVerified() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers are chosen by path prefix: /purchases returns a download code,
        // /verify_download_code returns a file URL, and every other path gets an empty
        // purchase_status object.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = path.startsWith("/purchases") ? "{\"purchase\":{\"download_code\":\"PLAY-1\"}}"
                        : path.startsWith("/verify_download_code") ? "{\"file_url\":\"http://localhost:8080/files/x.pdf\"}"
                        : "{\"purchase_status\":{}}";
                return new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getByName("localhost"), 8080);
        try {
            PurchaseActivity purchase = PurchaseTest.open("f3", "33", null);
            purchase.findViewById(R.id.btnBuy).performClick();
            billingOf(purchase).onPurchasesUpdated(result(BillingResponseCode.OK), completedPurchase());
            // The file URL in the started intent shows the chain ran end to end: the purchase was
            // recorded, its code PLAY-1 was verified and the viewer was opened.
            assertEquals("http://localhost:8080/files/x.pdf", waitForStarted().getStringExtra("file_url"));

            String recorded = "";
            // getRequestCount is read once, before the loop, so exactly the requests received so
            // far are taken. takeRequest blocks, so looping past that count would wait for a
            // request that may never come.
            for (int i = server.getRequestCount(); i > 0; i--) {
                RecordedRequest request = server.takeRequest();
                recorded += request.getPath() + " " + request.getBody().readUtf8() + "\n";
            }
            // (?s) lets .* cross line breaks, while [^\n]* keeps the match inside one recorded
            // line. The token must therefore be in the body of the /purchases request itself, not
            // in a later request.
            assertTrue(recorded, recorded.matches("(?s).*/purchases \\{[^\n]*\"purchase_token\":\"token-1\".*"));
            assertTrue(recorded, recorded.matches("(?s).*/verify_download_code \\{[^\n]*\"download_code\":\"PLAY-1\".*"));
        } finally {
            server.shutdown();
        }
    }
}
