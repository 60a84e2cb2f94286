/*
 * Covers PurchaseActivity in its not-owned and owned states, entering a download code, and Buy
 * with a payment link. open is also used by BillingTest. It puts the file id, a fixed title and
 * price, the product id and an optional link into the intent, builds the screen, and waits until
 * the progress bar is hidden before returning.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static com.pelvivik.userapp.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.userapp.activities.PdfViewerActivity;
import com.pelvivik.userapp.activities.PurchaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the purchase screen's owned and not-owned states, codes and the payment link. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void signInUser() {
        signIn("u1");
    }

    /** Opens the screen for a file and waits for its purchase status. */
    static PurchaseActivity open(String fileId, String productId, String lopayLink) {
        // lopayLink may be null, and putExtra then stores a null string. BillingTest passes null
        // to open a file without a payment link.
        Intent intent = new Intent().putExtra("file_id", fileId).putExtra("file_title", "A file")
                .putExtra("file_price", 9.5).putExtra("product_id", productId).putExtra("lopay_link", lopayLink);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // The status is loaded asynchronously, so returning any earlier would let tests read the
        // cards before they are set.
        waitFor(() -> purchase.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return purchase;
    }

    @Test
    public void fileNotOwnedTakesACode() {
        PurchaseActivity purchase = open("f3", "33", null);
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.cardPurchase).getVisibility());
        // A file the user does not own shows both the buy card and the code card, and hides the
        // owned card.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.cardDownloadCode).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.cardOwned).getVisibility());

        EditText code = purchase.findViewById(R.id.etDownloadCode);
        code.setText("STRONG-88");
        purchase.findViewById(R.id.btnVerifyCode).performClick();
        // The first code is refused with a toast, and the screen stays open for another try.
        waitForToast("Invalid download code");

        code.setText("RECOVER-2024");
        purchase.findViewById(R.id.btnVerifyCode).performClick();
        // A valid code starts the viewer with the file URL from the answer and the file id from
        // this screen's intent.
        Intent viewer = waitForStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://localhost:8080/files/recovery-handbook.pdf", viewer.getStringExtra("file_url"));
        assertEquals("f3", viewer.getStringExtra("file_id"));
    }

    @Test
    public void ownedFileShowsItsCode() {
        PurchaseActivity purchase = open("f5", "37", null);
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.cardOwned).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.cardPurchase).getVisibility());
        // An owned file hides the buy card and shows its stored download code.
        assertEquals("ADV-777", ((TextView) purchase.findViewById(R.id.tvOwnedDownloadCode)).getText().toString());
    }

    @Test
    public void buyOpensThePaymentLinkWithTheReference() {
        PurchaseActivity purchase = open("f4", "35", "https://pay.example/strength");
        purchase.findViewById(R.id.btnBuy).performClick();
        Intent link = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Buy starts a view intent for the link with a reference query made of the user id and
        // file id joined by an underscore, here u1 and f4.
        assertEquals("https://pay.example/strength?reference=u1_f4", link.getDataString());
    }
}
