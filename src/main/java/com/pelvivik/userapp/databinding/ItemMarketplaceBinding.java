/*
 * Binds the item_marketplace layout, a MaterialCardView root holding two MaterialButtons, an
 * ImageButton, a nested MaterialCardView, an ImageView, the layoutOwned LinearLayout and five
 * TextViews. Callers reach each view through public final fields set once by the private
 * constructor. bind checks all eleven ids in the order the fields are declared, stops at the first
 * one absent with a NullPointerException naming it, and otherwise builds the instance.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelvivik.userapp.R;

public final class ItemMarketplaceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  /**
   * An ImageButton, unlike btnBuy and btnUnlock, so methods that exist only on MaterialButton are
   * not available on it.
   */
  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final MaterialButton btnUnlock;

  /**
   * A MaterialCardView found inside the root card. ivThumbnail is still looked up from the root,
   * not from this card.
   */
  @NonNull
  public final MaterialCardView cardThumbnail;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutOwned;

  @NonNull
  public final TextView tvCategoryTag;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order in which bind finds the views, so adding a view means changing the
   * field list, this signature and the call in bind together.
   */
  private ItemMarketplaceBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnBuy,
      @NonNull ImageButton btnCopy, @NonNull MaterialButton btnUnlock,
      @NonNull MaterialCardView cardThumbnail, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout layoutOwned, @NonNull TextView tvCategoryTag, @NonNull TextView tvCode,
      @NonNull TextView tvDescription, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnCopy = btnCopy;
    this.btnUnlock = btnUnlock;
    this.cardThumbnail = cardThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.layoutOwned = layoutOwned;
    this.tvCategoryTag = tvCategoryTag;
    this.tvCode = tvCode;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView runs below when requested, so the binding wraps the card
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketplaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run in sequence, each overwriting id before it searches, and the first
    // failure skips all the rest.
    missingId: {
      id = R.id.btnBuy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      MaterialButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.cardThumbnail;
      // Searching from rootView reaches views at any depth, because the lookup descends through
      // nested groups.
      MaterialCardView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutOwned;
      LinearLayout layoutOwned = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwned == null) {
        break missingId;
      }

      id = R.id.tvCategoryTag;
      TextView tvCategoryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTag == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Eleven found children are not enough on their own; the root must also be a
      // MaterialCardView or this cast throws.
      return new ItemMarketplaceBinding((MaterialCardView) rootView, btnBuy, btnCopy, btnUnlock,
          cardThumbnail, ivThumbnail, layoutOwned, tvCategoryTag, tvCode, tvDescription, tvPrice,
          tvTitle);
    }
    // Example: with layoutOwned and tvPrice both absent, the first five lookups succeed, the sixth
    // breaks, and the message names layoutOwned. tvPrice is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
