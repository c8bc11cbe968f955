/*
 * Binds the float window layout's child views to typed fields. inflate builds the view tree from
 * the layout and hands it to bind. bind looks up five required children by id in a fixed order and
 * throws, naming the first missing id. On success the binding holds the root and all five
 * children.
 */
package com.didi.sdk.business.core.assistantwindow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 小助悬浮窗
 */
public final class FloatWindowBinding implements ViewBinding {

  /**
   * The layout root must be a RelativeLayout, because bind casts it without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImageView assistantLogoView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final KfTextView tvMsg;

  @NonNull
  public final KfTextView tvTitle;

  private FloatWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull NetImageView assistantLogoView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivIcon, @NonNull KfTextView tvMsg, @NonNull KfTextView tvTitle) {
    this.rootView = rootView;
    this.assistantLogoView = assistantLogoView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so the returned root is the
    // inflated view, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_assistant_window_layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id for the error message.
    missingId:
    {
      id = R.id.assistant_logo_view;
      NetImageView assistantLogoView = rootView.findViewById(id);
      if (assistantLogoView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      KfTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KfTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new FloatWindowBinding((RelativeLayout) rootView, assistantLogoView, ivBg, ivIcon,
          tvMsg, tvTitle);
    }
    // For example, if iv_icon is absent from the layout, id still holds R.id.iv_icon, and the
    // message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
