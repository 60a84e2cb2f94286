/*
 * Wraps one settings row whose root is a MaterialCardView holding an icon, a label and a switch.
 * The row is either inflated on its own or, when included in another layout, bound from its
 * existing root. bind requires all three children and builds the binding only after each lookup
 * succeeds.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelvivik.userapp.R;

/**
 * Binding for the settings row with a switch. FragmentSettingsBinding binds the included cardTheme through bind.
 */
public final class ItemSettingsSwitchBinding implements ViewBinding {
  /**
   * getRoot returns the card, not a LinearLayout. A root that is not a MaterialCardView therefore
   * fails the cast in bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchMaterial switchTheme;

  @NonNull
  public final TextView tvLabel;

  private ItemSettingsSwitchBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivIcon,
      @NonNull SwitchMaterial switchTheme, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.switchTheme = switchTheme;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the card itself, and attaching happens only
    // afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The switch is found by the switchTheme id, so any layout that includes this row must keep
      // that id on its switch. tvLabel is looked up only after the switch is found.
      id = R.id.switchTheme;
      SwitchMaterial switchTheme = ViewBindings.findChildViewById(rootView, id);
      if (switchTheme == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemSettingsSwitchBinding((MaterialCardView) rootView, ivIcon, switchTheme,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
