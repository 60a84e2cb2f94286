/*
 * Stand-in for the PDF renderer library's view (that library, in the version the viewer calls, is
 * not served by the registry reached here). It draws no pages: it checks that the file is a PDF,
 * counts its pages and reports load and render through StatusCallBack as the real view would.
 */
package com.rajat.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rajat.pdfviewer.util.CacheStrategy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfRendererView extends FrameLayout {

    /** What the view reports while it loads and renders a file. */
    public interface StatusCallBack {
        void onPdfLoadStart();

        void onPdfLoadProgress(int progress, long downloadedBytes, Long totalBytes);

        void onPdfLoadSuccess(String absolutePath);

        void onError(Throwable error);

        void onPageChanged(int currentPage, int totalPage);

        void onPdfRenderStart();

        void onPdfRenderSuccess();
    }

    /** A page object: "/Type /Page", not the "/Type /Pages" tree node. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private StatusCallBack statusListener;

    public PdfRendererView(Context context) {
        super(context);
    }

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusListener(StatusCallBack statusListener) {
        this.statusListener = statusListener;
    }

    public void initWithFile(File file, CacheStrategy cacheStrategy) {
        statusListener.onPdfLoadStart();
        int pages;
        try {
            pages = countPages(file);
        } catch (IOException e) {
            statusListener.onError(e);
            return;
        }
        statusListener.onPdfLoadSuccess(file.getAbsolutePath());
        statusListener.onPdfRenderStart();
        statusListener.onPdfRenderSuccess();
        statusListener.onPageChanged(0, pages);
    }

    private static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF file");
        }
        int pages = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("The PDF has no pages");
        }
        return pages;
    }
}
