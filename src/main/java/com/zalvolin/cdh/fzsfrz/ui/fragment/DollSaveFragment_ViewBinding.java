/*
 * Connects DollSaveFragment's refreshView field to the view with id refreshView under the given
 * root, and clears that field again on unbind.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

public class DollSaveFragment_ViewBinding implements Unbinder {
  private DollSaveFragment target;

  @UiThread
  public DollSaveFragment_ViewBinding(DollSaveFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a PullLoadMoreRecyclerView, so a
    // layout missing it fails at bind time.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollSaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call reaches the exception above.
    this.target = null;

    target.refreshView = null;
  }
}
