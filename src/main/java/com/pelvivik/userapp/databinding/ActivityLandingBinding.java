/*
 * Turns the landing layout into a binding that holds its two buttons. inflate creates the tree and
 * hands it to bind, which finds the login button, then the register button. bind throws for the
 * first absent button before any object exists. The root is only cast, not looked up.
 */
package com.pelvivik.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelvivik.userapp.R;

/**
 * Holds the views of R.layout.activity_landing: its two buttons, both required.
 */
public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLandingLogin;

  @NonNull
  public final MaterialButton btnLandingRegister;

  private ActivityLandingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLandingLogin, @NonNull MaterialButton btnLandingRegister) {
    this.rootView = rootView;
    this.btnLandingLogin = btnLandingLogin;
    this.btnLandingRegister = btnLandingRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so bind always receives the layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLandingLogin;
      MaterialButton btnLandingLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLandingLogin == null) {
        break missingId;
      }

      id = R.id.btnLandingRegister;
      MaterialButton btnLandingRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLandingRegister == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type raises
      // ClassCastException rather than the missing-view exception.
      return new ActivityLandingBinding((LinearLayout) rootView, btnLandingLogin,
          btnLandingRegister);
    }
    // If both buttons are missing, only btnLandingLogin is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
