/*
 * Collects the PDF viewer screen's ten views, root included, into one binding. inflate creates the
 * tree without attaching it, adds it to the parent on request and passes it to bind. bind resolves
 * the nine children by id in alphabetical field order and gives up at the first one absent.
 * Because all checks run before the constructor, a returned binding never holds a null view.
 * getRoot and pdfLayoutRoot return the same object.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rajat.pdfviewer.PdfRendererView;
import com.pelvivik.userapp.R;

/**
 * Holds the views of R.layout.activity_pdf_viewer, whose root is pdf_layout_root.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnDownloadTop;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout pdfLayoutRoot;

  /**
   * The type comes from the com.rajat.pdfviewer package. The binding only keeps the reference and
   * configures nothing on it.
   */
  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvProgressPercent;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnDownloadTop, @NonNull LinearLayout header,
      @NonNull ProgressBar horizontalProgressBar, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout pdfLayoutRoot, @NonNull PdfRendererView pdfView,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvPageInfo,
      @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownloadTop = btnDownloadTop;
    this.header = header;
    this.horizontalProgressBar = horizontalProgressBar;
    this.loadingLayout = loadingLayout;
    this.pdfLayoutRoot = pdfLayoutRoot;
    this.pdfView = pdfView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPageInfo = tvPageInfo;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs for its cast. The optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownloadTop;
      MaterialButton btnDownloadTop = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTop == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is taken as pdfLayoutRoot between lookups, with no null check, because the view
      // passed in already exists. If the root is not a LinearLayout, this line throws
      // ClassCastException, even though the first five children were found.
      LinearLayout pdfLayoutRoot = (LinearLayout) rootView;

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvPageInfo;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      return new ActivityPdfViewerBinding((LinearLayout) rootView, btnClose, btnDownloadTop, header,
          horizontalProgressBar, loadingLayout, pdfLayoutRoot, pdfView, tvHeaderTitle, tvPageInfo,
          tvProgressPercent);
    }
    // Reached only through break. id names the last lookup tried, so when several views are
    // missing only the first in check order is named; btnClose, for example, is reported before
    // pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
