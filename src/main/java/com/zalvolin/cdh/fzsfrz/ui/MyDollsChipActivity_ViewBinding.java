/*
 * Looks up the activity's refreshView under a given root and assigns it to the field; unbind
 * clears the field and works only once.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

public class MyDollsChipActivity_ViewBinding implements Unbinder {
  private MyDollsChipActivity target;

  public MyDollsChipActivity_ViewBinding(MyDollsChipActivity target) {
    // Searches the whole window, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyDollsChipActivity_ViewBinding(MyDollsChipActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDollsChipActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshView = null;
  }
}
