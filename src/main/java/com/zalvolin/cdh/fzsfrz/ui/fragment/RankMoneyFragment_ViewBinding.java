/*
 * Connects RankMoneyFragment's tabRank field to the MyTabView with id tabRank under the given
 * root, and clears that field on unbind.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.MyTabView;

public class RankMoneyFragment_ViewBinding implements Unbinder {
  private RankMoneyFragment target;

  @UiThread
  public RankMoneyFragment_ViewBinding(RankMoneyFragment target, View source) {
    this.target = target;

    // Throws if source has no such view or it is not a MyTabView, so a layout without it fails at
    // bind time.
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tabRank, "field 'tabRank'", MyTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tabRank = null;
  }
}
