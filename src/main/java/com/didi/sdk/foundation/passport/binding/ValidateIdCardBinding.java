/*
 * Holds typed references to the views of the ID-card validation layout, built either by inflating
 * that layout or by binding an already inflated root. Both inflate overloads end in bind, which
 * looks each required child up by id in a fixed order and stops at the first one it cannot find. A
 * binding therefore exists only with all five views present and a ConstraintLayout root.
 */
package com.didi.sdk.foundation.passport.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.passport.R;

public final class ValidateIdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText idNumInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ValidateIdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText idNumInput, @NonNull ImageView backButton, @NonNull TextView nextButton,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.idNumInput = idNumInput;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ValidateIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidateIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // root by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_validate_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidateIdCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // Each lookup sets id before searching, so when tv_next is absent the break leaves id at
    // R.id.tv_next and the message names that view.
    missingId: {
      id = R.id.et_id_num;
      EditText idNumInput = rootView.findViewById(id);
      if (idNumInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ValidateIdCardBinding((ConstraintLayout) rootView, idNumInput, backButton,
          nextButton, titleText, divider);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
