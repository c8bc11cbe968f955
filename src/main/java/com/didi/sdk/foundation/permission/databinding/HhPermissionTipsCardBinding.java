/*
 * View binding for the hh_layout_permission_tips_card layout, whose root is a ConstraintLayout
 * holding a title and a content text view. The inflate overloads create the view tree and pass it
 * to bind, which finds each required child by id and fails if either is absent.
 */
package com.didi.sdk.foundation.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.permission.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HhPermissionTipsCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final KfTextView permissionTipsContent;

  public final KfTextView permissionTipsTitle;

  private HhPermissionTipsCardBinding(ConstraintLayout rootView, ConstraintLayout container,
      KfTextView permissionTipsContent, KfTextView permissionTipsTitle) {
    this.rootView = rootView;
    this.container = container;
    this.permissionTipsContent = permissionTipsContent;
    this.permissionTipsTitle = permissionTipsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HhPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand, so root is
    // the card itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_layout_permission_tips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhPermissionTipsCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view leaves its id in id and breaks out of this block to the error path.
    // Reaching the return means both views were found.
    missingId: {
      // The root layout serves as the container, so container and rootView are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.permissionTipsContentView;
      KfTextView permissionTipsContent = rootView.findViewById(id);
      if (permissionTipsContent == null) {
        break missingId;
      }

      id = R.id.permissionTipsTitleView;
      KfTextView permissionTipsTitle = rootView.findViewById(id);
      if (permissionTipsTitle == null) {
        break missingId;
      }

      return new HhPermissionTipsCardBinding((ConstraintLayout) rootView, container,
          permissionTipsContent, permissionTipsTitle);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
