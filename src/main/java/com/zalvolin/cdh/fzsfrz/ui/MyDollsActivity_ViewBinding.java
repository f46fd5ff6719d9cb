/*
 * Finds MyDollsActivity's tab view under a root view and stores it in the activity, and unbind()
 * clears that field once.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.widget.MyTabView;

public class MyDollsActivity_ViewBinding implements Unbinder {
  private MyDollsActivity target;

  public MyDollsActivity_ViewBinding(MyDollsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDollsActivity_ViewBinding(MyDollsActivity target, View source) {
    this.target = target;

    target.tabMyDolls = Utils.findRequiredViewAsType(source, R.id.tabMyDolls, "field 'tabMyDolls'", MyTabView.class);
  }

  @Override
  public void unbind() {
    MyDollsActivity target = this.target;
    // The target is nulled on the first unbind(), so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tabMyDolls = null;
  }
}
