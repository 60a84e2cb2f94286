/*
 * Binds the views of the category detail layout into typed final fields. inflate builds the view
 * tree and hands it to bind, or a caller passes an existing tree straight to bind. bind looks up
 * each required child by id in a fixed order and throws at the first one it cannot find. Only when
 * every lookup succeeds does it call the private constructor, so no field of a returned binding is
 * null. The root doubles as categoryLayoutRoot, so both names refer to one view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvivik.userapp.R;

/**
 * Holds the views of R.layout.activity_category_detail, whose root is category_layout_root.
 */
public final class ActivityCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryLayoutRoot;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvCategoryPdfs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  private ActivityCategoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryLayoutRoot, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView rvCategoryPdfs, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.categoryLayoutRoot = categoryLayoutRoot;
    this.progressBar2 = progressBar2;
    this.rvCategoryPdfs = rvCategoryPdfs;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // always left to the next step. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is the category_layout_root view itself, so it needs no lookup and can never be
      // missing. A root of any other type fails this cast with ClassCastException.
      LinearLayout categoryLayoutRoot = (LinearLayout) rootView;

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rvCategoryPdfs;
      RecyclerView rvCategoryPdfs = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryPdfs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      return new ActivityCategoryDetailBinding((LinearLayout) rootView, categoryLayoutRoot,
          progressBar2, rvCategoryPdfs, toolbar, tvEmptyState);
    }
    // id still holds the id of the lookup that failed. For example, a missing toolbar yields a
    // message ending in a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
