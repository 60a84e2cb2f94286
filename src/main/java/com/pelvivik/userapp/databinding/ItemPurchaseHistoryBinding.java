/*
 * Binds the item_purchase_history layout, an androidx CardView root with a MaterialButton, an
 * ImageView and three TextViews. inflate inflates the layout and defers to bind. bind looks up the
 * five ids in a fixed order, throws with the resource name of the first one absent, and otherwise
 * returns an instance whose final fields callers read directly.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelvivik.userapp.R;

public final class ItemPurchaseHistoryBinding implements ViewBinding {
  /**
   * Typed as CardView, where the other card items here use MaterialCardView. A MaterialCardView
   * root still passes the cast in bind, since it extends CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnViewPdf;

  @NonNull
  public final ImageView ivPdfThumbnail;

  /**
   * Like every field here, non-null once construction succeeds, because bind throws before
   * building an instance with any view absent.
   */
  @NonNull
  public final TextView tvDownloadCode;

  @NonNull
  public final TextView tvPdfTitle;

  @NonNull
  public final TextView tvPurchaseDate;

  private ItemPurchaseHistoryBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnViewPdf, @NonNull ImageView ivPdfThumbnail,
      @NonNull TextView tvDownloadCode, @NonNull TextView tvPdfTitle,
      @NonNull TextView tvPurchaseDate) {
    this.rootView = rootView;
    this.btnViewPdf = btnViewPdf;
    this.ivPdfThumbnail = ivPdfThumbnail;
    this.tvDownloadCode = tvDownloadCode;
    this.tvPdfTitle = tvPdfTitle;
    this.tvPurchaseDate = tvPurchaseDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating with false, so the binding wraps the card and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnViewPdf;
      // Checked first, so a layout missing btnViewPdf is reported by that id whatever else is
      // absent.
      MaterialButton btnViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPdf == null) {
        break missingId;
      }

      id = R.id.ivPdfThumbnail;
      ImageView ivPdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDownloadCode;
      TextView tvDownloadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCode == null) {
        break missingId;
      }

      id = R.id.tvPdfTitle;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDate;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast still throws if the root is not a
      // CardView.
      return new ItemPurchaseHistoryBinding((CardView) rootView, btnViewPdf, ivPdfThumbnail,
          tvDownloadCode, tvPdfTitle, tvPurchaseDate);
    }
    // Example: with tvDownloadCode and tvPurchaseDate both absent, the message names
    // tvDownloadCode, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
