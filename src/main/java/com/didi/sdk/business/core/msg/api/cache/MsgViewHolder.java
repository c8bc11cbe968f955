/*
 * Base RecyclerView holder for message rows, where subclasses implement bind to show a HomeMsg at
 * a position.
 */
package com.didi.sdk.business.core.msg.api.cache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.HashMap;

public abstract class MsgViewHolder extends RecyclerView.ViewHolder {

  public MsgViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(HomeMsg msg, int pos);

  /**
   * Empty by default, so overriding is optional.
   */
  public void setExtras(HashMap<String, Object> extras) {

  }
}
