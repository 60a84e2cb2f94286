/*
 * Shows a PDF inside a screen that blocks screenshots. It takes the file's URL, title and id from
 * the launching Intent. loadPdf streams the file into the cache directory on a worker thread and
 * passes the finished file to the PdfRendererView, whose status callbacks drive the loading
 * overlay and page counter. downloadPdf runs the same streaming loop into the app's external
 * "downloads" folder. Worker threads touch views only through runOnUiThread. showLoading and
 * updateProgress are shared by both paths.
 */
package com.pelvivik.userapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelvivik.userapp.databinding.ActivityPdfViewerBinding;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.util.CacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewerActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other method runs; every view access goes through it.
     */
    private ActivityPdfViewerBinding binding;
    /**
     * Null only when the Intent lacks "file_url", and then the activity finishes before either
     * download path can read it.
     */
    private String fileUrl;
    private String fileTitle;
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Drawing edge to edge means nothing reserves room for the status bar, so the insets
        // listener below adds it to the header by hand.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        binding = ActivityPdfViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.pdfLayoutRoot, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only the header is pushed down, by the system-bar top inset, and the insets are
            // returned unconsumed so child views still receive them.
            binding.header.setPadding(0, systemBars.top, 0, 0);
            return insets;
        });

        // All three extras may be null; only a missing URL stops the screen, while the title and
        // id have fallbacks where they are used.
        fileUrl = getIntent().getStringExtra("file_url");
        fileTitle = getIntent().getStringExtra("file_title");
        fileId = getIntent().getStringExtra("file_id");

        binding.tvHeaderTitle.setText(fileTitle != null ? fileTitle : "PDF Viewer");
        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnDownloadTop.setOnClickListener(v -> downloadPdf());
        // A file that may not be downloaded offers no Download button.
        binding.btnDownloadTop.setVisibility(getIntent().getBooleanExtra("can_download", true) ? View.VISIBLE : View.GONE);

        // The return is needed because finish() does not end onCreate, so setup and loading would
        // otherwise still run.
        if (fileUrl == null) {
            Toast.makeText(this, "File URL not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The listener is installed before loading so that the first render callbacks from the
        // view are not missed.
        setupPdfView();
        loadPdf();
    }

    /**
     * Each callback adjusts the shared loading overlay. Start events show it, while success and
     * error hide it, so one overlay covers both the download and the render stages.
     */
    private void setupPdfView() {
        binding.pdfView.setStatusListener(new PdfRendererView.StatusCallBack() {
            @Override
            public void onPdfLoadStart() {
                updateProgress(0);
                showLoading(true);
            }

            @Override
            public void onPdfLoadProgress(int progress, long downloadedBytes, Long totalBytes) {
                updateProgress(progress);
            }

            @Override
            public void onPdfLoadSuccess(String absolutePath) {
                showLoading(false);
            }

            @Override
            public void onError(Throwable error) {
                showLoading(false);
                Toast.makeText(PdfViewerActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageChanged(int currentPage, int totalPage) {
                // The page index is shown one-based, so index 0 of 12 reads "Page 1 of 12".
                binding.tvPageInfo.setText(String.format("Page %d of %d", currentPage + 1, totalPage));
            }

            @Override
            public void onPdfRenderStart() {
                showLoading(true);
            }

            @Override
            public void onPdfRenderSuccess() {
                showLoading(false);
            }
        });
    }

    /**
     * Networking runs on a new Thread because Android forbids it on the main thread. Every result
     * goes back through runOnUiThread before touching views.
     */
    private void loadPdf() {
        showLoading(true);
        updateProgress(0);
        new Thread(() -> {
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                // Any status other than 200 releases the connection and is thrown, then reported by
                // the catch below.
                int status = conn.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    throw new RuntimeException("HTTP error " + status);
                }

                // getContentLength returns -1 when the size is unknown, and then the loop below
                // skips progress updates entirely.
                int fileLength = conn.getContentLength();
                // The same fileId always maps to the same cache file, so reopening a file
                // overwrites the previous copy.
                File file = new File(getCacheDir(), fileNameOf(fileId + ".pdf"));

                try (InputStream input = conn.getInputStream();
                     FileOutputStream output = new FileOutputStream(file)) {
                    byte[] data = new byte[8192];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            // total is a long, so total * 100 cannot overflow for large files. For
                            // example, 50000 of 200000 bytes gives 25.
                            int progress = (int) (total * 100 / fileLength);
                            // A new final local is captured for each chunk because the lambda runs
                            // later on the UI thread.
                            runOnUiThread(() -> updateProgress(progress));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                }

                // This runs only after try-with-resources has closed the stream, so the viewer
                // never reads a half-written file.
                runOnUiThread(() -> displayPdf(file));

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    showLoading(false);
                    Toast.makeText(PdfViewerActivity.this, "Failed to load PDF: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void displayPdf(File file) {
        // The library renders the local file and then reports through the callbacks set in
        // setupPdfView, which hide the overlay.
        binding.pdfView.initWithFile(file, CacheStrategy.MAXIMIZE_PERFORMANCE);
    }

    /**
     * Downloads the URL again rather than copying the cached file, saving it under
     * getExternalFilesDir(null)/downloads. Only IOException is caught here.
     */
    private void downloadPdf() {
        showLoading(true);
        updateProgress(0);
        new Thread(() -> {
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    runOnUiThread(() -> {
                        showLoading(false);
                        Toast.makeText(PdfViewerActivity.this, "Failed to download PDF", Toast.LENGTH_SHORT).show();
                    });
                    // This leaves the worker thread, its connection released, without creating the
                    // output file.
                    return;
                }

                int fileLength = conn.getContentLength();
                File downloadDir = new File(getExternalFilesDir(null), "downloads");
                // mkdirs creates any missing parent folders as well as the folder itself.
                if (!downloadDir.exists()) downloadDir.mkdirs();
                
                // The title is preferred over fileId, then the URL's file name (a dashboard unlock
                // sends neither). The ".pdf" check ignores case, so "Book.PDF" is kept as is.
                String bookName = (fileTitle != null && !fileTitle.isEmpty()) ? fileTitle
                        : fileId != null ? fileId : new File(url.getPath()).getName();
                // For example, "Book" becomes "Book.pdf".
                if (!bookName.toLowerCase().endsWith(".pdf")) bookName += ".pdf";
                
                // Sanitising the name keeps a title containing slashes from being read as
                // subfolders of downloadDir.
                File outFile = new File(downloadDir, fileNameOf(bookName));

                try (InputStream input = conn.getInputStream();
                     FileOutputStream output = new FileOutputStream(outFile)) {
                    byte[] data = new byte[8192];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            int progress = (int) (total * 100 / fileLength);
                            runOnUiThread(() -> updateProgress(progress));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                }

                runOnUiThread(() -> {
                    showLoading(false);
                    Toast.makeText(PdfViewerActivity.this, "PDF downloaded: " + outFile.getName(), Toast.LENGTH_LONG).show();
                });

            } catch (IOException e) {
                runOnUiThread(() -> {
                    showLoading(false);
                    Toast.makeText(PdfViewerActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Replaces both slash kinds so the name is a single path segment, for example "a/b\c.pdf"
     * becomes "a_b_c.pdf".
     */
    private static String fileNameOf(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    private void showLoading(boolean show) {
        binding.loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The Download button stays disabled while any load or download is in progress, so no
        // second download can start from it.
        binding.btnDownloadTop.setEnabled(!show);
    }

    private void updateProgress(int progress) {
        binding.horizontalProgressBar.setProgress(progress);
        // "%d%%" prints a literal percent sign, for example "Loading... 42%".
        binding.tvProgressPercent.setText(String.format("Loading... %d%%", progress));
    }
}
