/*
 * Assigns the fragment's refreshView from the given root view and clears that field on unbind; the
 * binding works only once.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

public class DollExchangedFragment_ViewBinding implements Unbinder {
  private DollExchangedFragment target;

  @UiThread
  public DollExchangedFragment_ViewBinding(DollExchangedFragment target, View source) {
    this.target = target;

    // Throws if refreshView is absent from source or is not a PullLoadMoreRecyclerView.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollExchangedFragment target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
