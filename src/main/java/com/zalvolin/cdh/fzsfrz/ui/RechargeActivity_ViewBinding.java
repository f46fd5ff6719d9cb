/*
 * Connects RechargeActivity's list, balance text, week and month card texts, VIP container and
 * photo to views found under a root view, and routes clicks on the month and week rows to the
 * activity's single OnClick(View) method. Both rows share that method and pass the clicked view,
 * so the activity can tell them apart by id. The two row views are kept in fields only so unbind()
 * can remove their listeners after the activity's fields are cleared. unbind() nulls the same set
 * of fields the constructor filled and can run only once.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The activity has no field for this row, so this reference is the only way unbind() can reach
   * it to clear its click listener.
   */
  private View rlMonthView;

  private View rlWeekView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tvMonthTitle'", TextView.class);
    target.tvMonthIntro = Utils.findRequiredViewAsType(source, R.id.tv_month_intro, "field 'tvMonthIntro'", TextView.class);
    target.tvMonthFee = Utils.findRequiredViewAsType(source, R.id.tv_month_fee, "field 'tvMonthFee'", TextView.class);
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", TextView.class);
    target.tvWeekTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_title, "field 'tvWeekTitle'", TextView.class);
    target.tvWeekIntro = Utils.findRequiredViewAsType(source, R.id.tv_week_intro, "field 'tvWeekIntro'", TextView.class);
    target.tvWeekFee = Utils.findRequiredViewAsType(source, R.id.tv_week_fee, "field 'tvWeekFee'", TextView.class);
    target.tvWeekPay = Utils.findRequiredViewAsType(source, R.id.tv_week_pay, "field 'tvWeekPay'", TextView.class);
    target.llVipView = Utils.findRequiredViewAsType(source, R.id.ll_vip_view, "field 'llVipView'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
    View view;
    // The row is only looked up and not cast, because it is bound to a method and not to a field
    // of the activity.
    view = Utils.findRequiredView(source, R.id.rl_month_view, "method 'OnClick'");
    rlMonthView = view;
    // Debounced listener, so rapid repeated taps on the row are not all passed to OnClick(); the
    // clicked view is forwarded so the activity can tell which row fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_week_view, "method 'OnClick'");
    rlWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvData = null;
    target.tv_balance = null;
    target.tvMonthTitle = null;
    target.tvMonthIntro = null;
    target.tvMonthFee = null;
    target.tvMonthPay = null;
    target.tvWeekTitle = null;
    target.tvWeekIntro = null;
    target.tvWeekFee = null;
    target.tvWeekPay = null;
    target.llVipView = null;
    target.ivPhoto = null;

    // Listeners are cleared before the references are dropped so the rows no longer call into the
    // unbound activity.
    rlMonthView.setOnClickListener(null);
    rlMonthView = null;
    rlWeekView.setOnClickListener(null);
    rlWeekView = null;
  }
}
