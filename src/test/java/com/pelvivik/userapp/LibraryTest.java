/*
 * Checks the downloads list and the purchase history inside MainActivity. The downloads test
 * writes files into the app's external downloads folder before opening the activity. It then
 * checks which files are listed, their order, a size text and the view intent a row starts.
 * historyOf signs in a given user, opens the history from the top bar and waits for its list and
 * for loading to end. The two history tests differ only in which user's purchases are shown.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.row;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.PdfViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Jobs 13 and 14: the saved downloads and the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void downloadsListNewestFirstAndOpenInAPdfApp() throws Exception {
        File dir = new File(app().getExternalFilesDir(null), "downloads");
        dir.mkdirs();
        // older.pdf gets 2048 bytes and a modified time set far back, while newer.pdf keeps the
        // time of its write. notes.txt is written so the list can be shown to leave out non-PDF
        // files.
        File older = new File(dir, "older.pdf");
        Files.write(older.toPath(), new byte[2048]);
        older.setLastModified(1_000_000L);
        Files.write(new File(dir, "newer.pdf").toPath(), new byte[10]);
        Files.write(new File(dir, "notes.txt").toPath(), new byte[10]);

        signIn("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_download);
        RecyclerView[] list = new RecyclerView[1];
        // The downloads view appears only after the tab switch is processed, so the lookup is
        // repeated inside the wait. The one-element array lets the lambda hand the found view back
        // to the test.
        waitFor(() -> (list[0] = main.findViewById(R.id.rvDownloads)) != null);
        // Two items, not three, means the .txt file was skipped.
        assertEquals(2, list[0].getAdapter().getItemCount());
        // Row 0 is the newer file, so the list is ordered by modified time, newest first.
        assertNotNull(TestSupport.findText(row(list[0], 0), "newer.pdf"));
        View olderRow = row(list[0], 1);
        assertNotNull(TestSupport.findText(olderRow, "2.0 kB"));

        olderRow.performClick();
        Intent open = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The data is a content URI from the app's FileProvider rather than a file path. Its
        // downloads segment and file name must match the provider's path mapping.
        assertEquals("content://com.pelvivik.userapp.fileprovider/downloads/older.pdf", open.getDataString());
    }

    private static View historyOf(String userId) {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnHistory).performClick();
        // Both conditions are needed: the list view can exist before its request ends, and the
        // rows are read only once loading is hidden.
        waitFor(() -> main.findViewById(R.id.rvPurchaseHistory) != null
                && main.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The fragment host is returned so callers search only the history screen's views.
        return main.findViewById(R.id.fragmentHost);
    }

    @Test
    public void historyListsPurchasesAndOpensThem() {
        View history = historyOf("u1");
        RecyclerView list = history.findViewById(R.id.rvPurchaseHistory);
        assertEquals(1, list.getAdapter().getItemCount());
        View purchase = row(list, 0);
        assertNotNull(TestSupport.findText(purchase, "Code: ADV-777"));
        assertNotNull(TestSupport.findText(purchase, "2026-11-02"));

        purchase.findViewById(R.id.btnViewPdf).performClick();
        Intent viewer = waitForStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("f5", viewer.getStringExtra("file_id"));
        // The default passed is true, so the viewer must be started with can_download explicitly
        // false.
        assertFalse(viewer.getBooleanExtra("can_download", true));
    }

    @Test
    public void historyWithoutPurchasesShowsItsEmptyState() {
        // User u2 has no purchases, so the history shows its empty-state text.
        assertEquals(View.VISIBLE, historyOf("u2").findViewById(R.id.tvEmpty).getVisibility());
    }
}
