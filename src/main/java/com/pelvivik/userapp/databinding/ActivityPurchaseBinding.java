/*
 * Binds the purchase screen's thirteen child views and its LinearLayout root so activity code can
 * reach them without lookups. The view tree comes from inflate or from the caller. bind checks
 * each id in turn, stops at the first one absent and throws with that view's resource name. The
 * constructor runs only when all thirteen views exist. The three cards, the code field with its
 * verify button, and the buy button are all required in the layout.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelvivik.userapp.R;

/**
 * Holds the views of R.layout.activity_purchase: the details, the owned card, the buy card and the code entry.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. No public field of this binding refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnVerifyCode;

  @NonNull
  public final MaterialCardView cardDownloadCode;

  @NonNull
  public final MaterialCardView cardOwned;

  @NonNull
  public final MaterialCardView cardPurchase;

  @NonNull
  public final EditText etDownloadCode;

  @NonNull
  public final ImageView ivPdfThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvOwnedDownloadCode;

  @NonNull
  public final TextView tvPdfDescription;

  @NonNull
  public final TextView tvPdfTitle;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so only bind constructs instances, and only after it has checked every argument for
   * null.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBuy,
      @NonNull MaterialButton btnVerifyCode, @NonNull MaterialCardView cardDownloadCode,
      @NonNull MaterialCardView cardOwned, @NonNull MaterialCardView cardPurchase,
      @NonNull EditText etDownloadCode, @NonNull ImageView ivPdfThumbnail,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvOwnedDownloadCode, @NonNull TextView tvPdfDescription,
      @NonNull TextView tvPdfTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnVerifyCode = btnVerifyCode;
    this.cardDownloadCode = cardDownloadCode;
    this.cardOwned = cardOwned;
    this.cardPurchase = cardPurchase;
    this.etDownloadCode = etDownloadCode;
    this.ivPdfThumbnail = ivPdfThumbnail;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvOwnedDownloadCode = tvOwnedDownloadCode;
    this.tvPdfDescription = tvPdfDescription;
    this.tvPdfTitle = tvPdfTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which keeps bind's
    // input fixed. Calling with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so a layout missing both btnBuy and tvPrice reports btnBuy.
      id = R.id.btnBuy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnVerifyCode;
      MaterialButton btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.cardDownloadCode;
      MaterialCardView cardDownloadCode = ViewBindings.findChildViewById(rootView, id);
      if (cardDownloadCode == null) {
        break missingId;
      }

      id = R.id.cardOwned;
      MaterialCardView cardOwned = ViewBindings.findChildViewById(rootView, id);
      if (cardOwned == null) {
        break missingId;
      }

      id = R.id.cardPurchase;
      MaterialCardView cardPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase == null) {
        break missingId;
      }

      id = R.id.etDownloadCode;
      EditText etDownloadCode = ViewBindings.findChildViewById(rootView, id);
      if (etDownloadCode == null) {
        break missingId;
      }

      id = R.id.ivPdfThumbnail;
      ImageView ivPdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOwnedDownloadCode;
      TextView tvOwnedDownloadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnedDownloadCode == null) {
        break missingId;
      }

      id = R.id.tvPdfDescription;
      TextView tvPdfDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfDescription == null) {
        break missingId;
      }

      id = R.id.tvPdfTitle;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of any other type makes this cast throw
      // ClassCastException, even after all thirteen lookups succeeded.
      return new ActivityPurchaseBinding((LinearLayout) rootView, btnBuy, btnVerifyCode,
          cardDownloadCode, cardOwned, cardPurchase, etDownloadCode, ivPdfThumbnail, progressBar,
          toolbar, tvOwnedDownloadCode, tvPdfDescription, tvPdfTitle, tvPrice);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    // getResourceName itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
