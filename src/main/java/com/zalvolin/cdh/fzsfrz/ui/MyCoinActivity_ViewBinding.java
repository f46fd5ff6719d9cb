/*
 * Connects MyCoinActivity's coin text, recharge row and refresh list to views found under a root
 * view, and disconnects them again. The constructor looks up each required view by id, stores it
 * in the activity's field, and puts a debounced click listener on the recharge row that calls
 * onViewClicked(). unbind() clears the same fields and removes that listener, so it must run only
 * once per binding.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  /**
   * Kept here because unbind() nulls the activity's llRecharge field but still needs this view to
   * remove its click listener.
   */
  private View llRechargeView;

  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tvMyCoin, "field 'tvMyCoin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llRecharge, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = Utils.castView(view, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCoinActivity target = this.target;
    // The first unbind() sets target to null, so any later call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvMyCoin = null;
    target.llRecharge = null;
    target.refreshView = null;

    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
  }
}
