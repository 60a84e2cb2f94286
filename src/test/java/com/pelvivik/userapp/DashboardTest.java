/*
 * Checks MainActivity's dashboard: the sections built into dynamicCategoriesLayout, opening a file
 * card, and the unlock field with right, wrong, empty and offline codes. openDashboard signs in
 * u1, builds the activity and waits for two sections, and the helpers read a section's title or
 * file list by index. The last two tests end the Backend rule and answer on the same port from a
 * MockWebServer built by standIn. One gets an error body, and the other holds its answers until
 * the screens that asked have been destroyed.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.row;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.PdfViewerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Jobs 6 and 7: the dashboard's sections and the unlock field. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * Kept so a test can drive the dashboard's lifecycle, as the last test does when it destroys
     * it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewGroup sections;

    @Before
    public void openDashboard() {
        signIn("u1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        sections = main.findViewById(R.id.dynamicCategoriesLayout);
        // Sections are added only after the file list arrives, so setup waits for both before any
        // test reads them.
        waitFor(() -> sections.getChildCount() == 2);
    }

    private String title(int section) {
        // Index 0 is the owned premium section and index 1 the free one, in the order the
        // dashboard adds them.
        return ((TextView) sections.getChildAt(section).findViewById(R.id.tv_category_name)).getText().toString();
    }

    private RecyclerView files(int section) {
        return sections.getChildAt(section).findViewById(R.id.recycler_view_pdf_files);
    }

    private void unlock(String code) {
        ((EditText) main.findViewById(R.id.etUnlockCode)).setText(code);
        main.findViewById(R.id.btnUnlock).performClick();
    }

    @Test
    public void showsOwnedPremiumAndFreeFilesAndOpensACard() {
        assertEquals("Your Premium Files", title(0));
        assertEquals(1, files(0).getAdapter().getItemCount());
        assertEquals("Free Resources", title(1));
        assertEquals(2, files(1).getAdapter().getItemCount());

        row(files(1), 0).performClick();
        Intent viewer = waitForStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("f1", viewer.getStringExtra("file_id"));
    }

    @Test
    public void rightCodeOpensTheFileAndAddsItToPremium() {
        // A valid code starts the viewer with the file's URL and also adds the file to the premium
        // section. The wait checks both that two sections still exist and that the first list has
        // grown from one file to two.
        unlock("recover-2024");
        Intent viewer = waitForStarted();
        assertEquals("http://localhost:8080/files/recovery-handbook.pdf", viewer.getStringExtra("file_url"));
        waitFor(() -> sections.getChildCount() == 2 && files(0).getAdapter().getItemCount() == 2);
    }

    @Test
    public void codeOfAnOwnPurchaseOpensWithoutTheBackend() {
        // With the backend ended, the intent is read at once with getNextStartedActivity and no
        // wait. The code of the user's own purchase must therefore resolve to f5 without any
        // network answer.
        backend.after();
        unlock("adv-777");
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("f5", viewer.getStringExtra("file_id"));
        assertFalse(viewer.getBooleanExtra("can_download", true));
    }

    @Test
    public void wrongOrEmptyCodeOpensNothing() {
        TextView status = main.findViewById(R.id.tvUnlockStatus);
        // A code made only of spaces is turned away before any request, so the progress bar stays
        // hidden. The wrong code then waits for the status text, and no screen may have started.
        unlock("  ");
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        unlock("WRONG-1");
        waitFor(() -> "Invalid code. Please try again.".contentEquals(status.getText()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** In the backend's place: once released, answers pdf_files with files and any other call with "{}". */
    private MockWebServer standIn(String files, CountDownLatch release) throws IOException {
        // The Backend rule's after() runs first, and then the MockWebServer binds port 8080 in its
        // place.
        backend.after();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Each request blocks on the latch in the server's thread until the test counts it
                // down. A latch of zero lets every answer through at once.
                release.await();
                return new MockResponse().setBody(request.getPath().startsWith("/pdf_files") ? files : "{}");
            }
        });
        server.start(InetAddress.getByName("localhost"), 8080);
        return server;
    }

    @Test
    public void fileListAnsweredWithAnErrorShowsNoSections() throws Exception {
        // An error body in place of the file list must still hide the progress bar and add no
        // sections.
        MockWebServer server = standIn("{\"error\":\"Busy\"}", new CountDownLatch(0));
        try {
            MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> fresh.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals(0, ((ViewGroup) fresh.findViewById(R.id.dynamicCategoriesLayout)).getChildCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        MockWebServer server = standIn("{\"pdf_files\":[{\"file_id\":\"f1\"}]}", release);
        try {
            // The wrong-code request and a second screen's file-list request are both sent and
            // then held by the latch.
            unlock("WRONG-1");
            ActivityController<MainActivity> loading = Robolectric.buildActivity(MainActivity.class).setup();
            View unlocking = main.findViewById(R.id.progressBar);
            View listing = loading.get().findViewById(R.id.progressBar);
            // Both screens are destroyed while their requests are pending, and only then is the
            // latch released. The test passes only if both progress bars end up GONE after the
            // late answers arrive.
            controller.pause().stop().destroy();
            loading.pause().stop().destroy();
            release.countDown();
            waitFor(() -> unlocking.getVisibility() == View.GONE && listing.getVisibility() == View.GONE);
        } finally {
            // Counting down a latch already at zero does nothing. Otherwise it frees any request
            // still waiting, so shutdown is not blocked by a held dispatcher.
            release.countDown();
            server.shutdown();
        }
    }
}
