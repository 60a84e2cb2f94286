/*
 * Opens PdfViewerActivity with intents built the way callers pass a file. It checks the page
 * label, the download button and the error toasts against PDFs that the local backend serves from
 * stubs/backend/files. Loading goes over HTTP, so every test waits, by running the main looper,
 * for either the page label or a toast. The download helper presses the top button, waits for the
 * success toast and then returns the path where the copy should be.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.app;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.userapp.activities.PdfViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 12: the viewer loads a file into the renderer, shows its pages, and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * The backend's files/ route answers a GET with the named file's bytes as application/pdf.
     */
    private static final String FILES = "http://localhost:8080/files/";

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private static PdfViewerActivity open(Intent intent) {
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    private static void waitForPages(PdfViewerActivity viewer, String pages) {
        // contentEquals compares the label's CharSequence as text, so "Page 1 of 2" must match
        // exactly.
        waitFor(() -> pages.contentEquals(((TextView) viewer.findViewById(R.id.tvPageInfo)).getText()));
    }

    /** Presses Download and returns the saved copy once it is complete. */
    private static File download(PdfViewerActivity viewer, String name) {
        viewer.findViewById(R.id.btnDownloadTop).performClick();
        waitForToast("PDF downloaded: " + name);
        // The expected copy is at <external files dir>/downloads/<name>, the name being the one in
        // the toast.
        return new File(new File(app().getExternalFilesDir(null), "downloads"), name);
    }

    @Test
    public void showsThePageCountAndDownloads() throws Exception {
        // With a title given, the saved name is the title plus ".pdf", here "Pelvic Floor
        // Basics.pdf".
        PdfViewerActivity viewer = open(new Intent().putExtra("file_url", FILES + "pelvic-floor-basics.pdf")
                .putExtra("file_id", "f1").putExtra("file_title", "Pelvic Floor Basics").putExtra("can_download", true));
        waitForPages(viewer, "Page 1 of 2");
        // The byte-for-byte comparison proves that the whole file was saved, not just some of it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/pelvic-floor-basics.pdf")),
                Files.readAllBytes(download(viewer, "Pelvic Floor Basics.pdf").toPath()));
    }

    @Test
    public void fileOpenedByADashboardCodeDownloadsUnderItsFileName() {
        // Only the address is given, so the saved name falls back to the address's last segment,
        // "recovery-handbook.pdf".
        PdfViewerActivity viewer = open(new Intent().putExtra("file_url", FILES + "recovery-handbook.pdf"));
        waitForPages(viewer, "Page 1 of 3");
        download(viewer, "recovery-handbook.pdf");
    }

    @Test
    public void fileThatMayNotBeDownloadedOffersNoDownload() {
        // can_download false must hide the button entirely (GONE), not merely disable it.
        PdfViewerActivity viewer = open(new Intent().putExtra("file_url", FILES + "daily-exercise-sheet.pdf")
                .putExtra("can_download", false));
        waitForPages(viewer, "Page 1 of 1");
        assertEquals(View.GONE, viewer.findViewById(R.id.btnDownloadTop).getVisibility());
    }

    @Test
    public void failuresAreReported() {
        // The backend answers 404 for a file it does not have, and the viewer reports the status
        // code in its toast.
        open(new Intent().putExtra("file_url", FILES + "missing.pdf"));
        waitForToast("Failed to load PDF: HTTP error 404");
        // /settings answers 200 with JSON, so the viewer must reject the file by its content, not
        // by its HTTP status.
        open(new Intent().putExtra("file_url", "http://localhost:8080/settings"));
        waitForToast("Error: Not a PDF file");
    }
}
