/*
 * Binds the item_pdf_card layout, a LinearLayout root with one ImageView and three TextViews.
 * Every inflation goes through bind. bind finds ivPdfThumbnail, tvPdfCategory, tvPdfStatus and
 * tvPdfTitle by id, then either returns a binding holding all four or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivik.userapp.R;

public final class ItemPdfCardBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it typed as LinearLayout, where the card items in this
   * package return card views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPdfThumbnail;

  @NonNull
  public final TextView tvPdfCategory;

  @NonNull
  public final TextView tvPdfStatus;

  @NonNull
  public final TextView tvPdfTitle;

  private ItemPdfCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPdfThumbnail,
      @NonNull TextView tvPdfCategory, @NonNull TextView tvPdfStatus,
      @NonNull TextView tvPdfTitle) {
    this.rootView = rootView;
    this.ivPdfThumbnail = ivPdfThumbnail;
    this.tvPdfCategory = tvPdfCategory;
    this.tvPdfStatus = tvPdfStatus;
    this.tvPdfTitle = tvPdfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent, and attaching it is left to
    // the caller, for example by adding getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only lends layout params and the result
    // of inflate stays the item's own root.
    View root = inflater.inflate(R.layout.item_pdf_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPdfThumbnail;
      // A view with this id that is not an ImageView fails at this assignment with
      // ClassCastException, not with the missing-view message.
      ImageView ivPdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfThumbnail == null) {
        break missingId;
      }

      id = R.id.tvPdfCategory;
      TextView tvPdfCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfCategory == null) {
        break missingId;
      }

      id = R.id.tvPdfStatus;
      TextView tvPdfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfStatus == null) {
        break missingId;
      }

      id = R.id.tvPdfTitle;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root throws here
      // even when all four children were found.
      return new ItemPdfCardBinding((LinearLayout) rootView, ivPdfThumbnail, tvPdfCategory,
          tvPdfStatus, tvPdfTitle);
    }
    // Example: if tvPdfStatus is absent, the two earlier lookups succeed, the third breaks, and
    // the message ends in id/tvPdfStatus. tvPdfTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
