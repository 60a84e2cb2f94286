/*
 * Binds the item_category_section layout, a LinearLayout root holding two TextViews and a
 * RecyclerView. bind checks the three child ids in order, throws naming the first missing one, and
 * otherwise builds the instance. layoutCategorySection is not looked up at all; it is the root
 * view itself, cast.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivik.userapp.R;

public final class ItemCategorySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same object as rootView. Unlike rootView it is public, so callers reach it
   * without getRoot.
   */
  @NonNull
  public final LinearLayout layoutCategorySection;

  @NonNull
  public final RecyclerView recyclerViewPdfFiles;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvSeeMore;

  private ItemCategorySectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCategorySection, @NonNull RecyclerView recyclerViewPdfFiles,
      @NonNull TextView tvCategoryName, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.layoutCategorySection = layoutCategorySection;
    this.recyclerViewPdfFiles = recyclerViewPdfFiles;
    this.tvCategoryName = tvCategoryName;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so with attachToParent true a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken straight from the root with no lookup, so it can never be reported missing. A root
      // that is not a LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout layoutCategorySection = (LinearLayout) rootView;

      id = R.id.recycler_view_pdf_files;
      // The lookup covers views inside the root, which is why the root's own view is taken by a
      // cast above instead.
      RecyclerView recyclerViewPdfFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPdfFiles == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new ItemCategorySectionBinding((LinearLayout) rootView, layoutCategorySection,
          recyclerViewPdfFiles, tvCategoryName, tvSeeMore);
    }
    // With only tv_see_more absent, both earlier lookups succeed and the message ends in
    // id/tv_see_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
