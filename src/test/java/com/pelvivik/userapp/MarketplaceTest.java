/*
 * Opens the marketplace tab of MainActivity for user u1 and checks two kinds of row. An owned row
 * shows its code to copy and a way to unlock it. A row not owned shows its price, a Buy button and
 * a link to its category. Setup waits until the list exists and holds three items, and the tests
 * pick rows 2 and 0 by position.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.findText;
import static com.pelvivik.userapp.TestSupport.row;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvivik.userapp.activities.CategoryDetailActivity;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.PurchaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the paid files, owned ones with their code. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * Assigned inside the wait in openMarketplace, because the list exists only after the tab's
     * fragment is shown.
     */
    private RecyclerView list;

    @Before
    public void openMarketplace() {
        signIn("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_marketplace);
        // The assignment sits in the condition so each retry looks the view up again, and the item
        // count is read only once the view is found.
        waitFor(() -> (list = main.findViewById(R.id.rvMarketplace)) != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void ownedFileShowsItsCodeToCopyAndUnlock() {
        View owned = row(list, 2);
        assertEquals(View.VISIBLE, owned.findViewById(R.id.layoutOwned).getVisibility());
        assertEquals(View.GONE, owned.findViewById(R.id.btnBuy).getVisibility());
        assertEquals("ADV-777", ((TextView) owned.findViewById(R.id.tvCode)).getText().toString());

        View copy = owned.findViewById(R.id.btnCopy);
        // The Copy label must share a parent with the copy button, so the two are laid out
        // together.
        assertEquals(copy.getParent(), findText(owned, "Copy").getParent());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code must reach the system clipboard as the first item of the primary clip.
        assertEquals("ADV-777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());

        owned.findViewById(R.id.btnUnlock).performClick();
        Intent viewer = waitForStarted();
        // Unlocking an owned file opens the viewer on its file URL with downloads off.
        assertEquals("http://localhost:8080/files/advanced-protocols.pdf", viewer.getStringExtra("file_url"));
        assertFalse(viewer.getBooleanExtra("can_download", true));
    }

    @Test
    public void otherFileOffersBuyAndItsCategory() {
        View file = row(list, 0);
        assertEquals(View.GONE, file.findViewById(R.id.layoutOwned).getVisibility());
        // A price of 9.5 is shown as £9.5, with no padding to two decimals.
        assertEquals("£9.5", ((TextView) file.findViewById(R.id.tvPrice)).getText().toString());

        file.findViewById(R.id.btnBuy).performClick();
        Intent buy = waitForStarted();
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("f3", buy.getStringExtra("file_id"));
        // The price travels as a double extra. 0 is the fallback, and the delta of 0 demands an
        // exact match.
        assertEquals(9.5, buy.getDoubleExtra("file_price", 0), 0);
        assertEquals("33", buy.getStringExtra("product_id"));

        // Clicking the row itself, not its Buy button, opens the file's category with its id and
        // name.
        file.performClick();
        Intent category = waitForStarted();
        assertEquals(CategoryDetailActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c1", category.getStringExtra("category_id"));
        assertEquals("Guides", category.getStringExtra("category_name"));
    }
}
