/*
 * Binds the item_download layout, a MaterialCardView with one ImageView and two TextViews, for
 * callers that either inflate it or bind a view they already have. bind finds ivThumbnail,
 * tvCategory and tvTitle in that order and throws on the first absent one, so any returned binding
 * has all three.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvivik.userapp.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  private ItemDownloadBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, and addView follows, so the binding always wraps the
    // card rather than the parent.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      // A view found under this id that is not an ImageView fails with ClassCastException at this
      // assignment instead of being reported missing.
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws.
      return new ItemDownloadBinding((MaterialCardView) rootView, ivThumbnail, tvCategory, tvTitle);
    }
    // If ivThumbnail is absent, the two later ids are never searched, so the message names only
    // ivThumbnail even when they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
