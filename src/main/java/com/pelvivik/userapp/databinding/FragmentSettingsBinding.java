/*
 * Holds typed references to the views of the fragment_settings layout, so callers do not repeat id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id in a fixed order, wraps the five plain cards in ItemSettingsCardBinding and the
 * theme view in ItemSettingsSwitchBinding, then builds the instance. Every field is final and set
 * once in the private constructor, so an instance never changes which views it points at.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvivik.userapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot, whose return type
   * narrows View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ItemSettingsCardBinding cardAbout;

  @NonNull
  public final ItemSettingsCardBinding cardChangePassword;

  @NonNull
  public final ItemSettingsCardBinding cardFollow;

  @NonNull
  public final ItemSettingsCardBinding cardLogout;

  @NonNull
  public final ItemSettingsCardBinding cardPolicy;

  /**
   * Unlike the other five cards, the theme row is wrapped by ItemSettingsSwitchBinding rather than
   * ItemSettingsCardBinding.
   */
  @NonNull
  public final ItemSettingsSwitchBinding cardTheme;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemSettingsCardBinding cardAbout,
      @NonNull ItemSettingsCardBinding cardChangePassword,
      @NonNull ItemSettingsCardBinding cardFollow, @NonNull ItemSettingsCardBinding cardLogout,
      @NonNull ItemSettingsCardBinding cardPolicy, @NonNull ItemSettingsSwitchBinding cardTheme,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardAbout = cardAbout;
    this.cardChangePassword = cardChangePassword;
    this.cardFollow = cardFollow;
    this.cardLogout = cardLogout;
    this.cardPolicy = cardPolicy;
    this.cardTheme = cardTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so the parent only supplies layout params
    // and the binding wraps the layout root, not the parent. If attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so any break leaves id holding the id that was not
    // found. The return inside the block is the only way out without reaching the throw.
    missingId: {
      id = R.id.cardAbout;
      View cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }
      // Binding the nested card can throw on its own, naming an id missing inside that card,
      // before the remaining ids here are checked.
      ItemSettingsCardBinding binding_cardAbout = ItemSettingsCardBinding.bind(cardAbout);

      id = R.id.cardChangePassword;
      View cardChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cardChangePassword == null) {
        break missingId;
      }
      ItemSettingsCardBinding binding_cardChangePassword = ItemSettingsCardBinding.bind(cardChangePassword);

      id = R.id.cardFollow;
      View cardFollow = ViewBindings.findChildViewById(rootView, id);
      if (cardFollow == null) {
        break missingId;
      }
      ItemSettingsCardBinding binding_cardFollow = ItemSettingsCardBinding.bind(cardFollow);

      id = R.id.cardLogout;
      View cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }
      ItemSettingsCardBinding binding_cardLogout = ItemSettingsCardBinding.bind(cardLogout);

      id = R.id.cardPolicy;
      View cardPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cardPolicy == null) {
        break missingId;
      }
      ItemSettingsCardBinding binding_cardPolicy = ItemSettingsCardBinding.bind(cardPolicy);

      id = R.id.cardTheme;
      View cardTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardTheme == null) {
        break missingId;
      }
      // What this view must contain is decided by ItemSettingsSwitchBinding.bind's own checks.
      ItemSettingsSwitchBinding binding_cardTheme = ItemSettingsSwitchBinding.bind(cardTheme);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a CoordinatorLayout,
      // even when every child was found.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, binding_cardAbout,
          binding_cardChangePassword, binding_cardFollow, binding_cardLogout, binding_cardPolicy,
          binding_cardTheme, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string, so a missing toolbar gives a name ending in id/toolbar. The local variable can share
    // the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The check order decides which id is reported: with cardFollow and toolbar both absent, the
    // message names cardFollow and toolbar is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
