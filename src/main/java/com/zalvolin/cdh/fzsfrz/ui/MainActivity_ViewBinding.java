/*
 * Binds MainActivity's views for ButterKnife. The constructor finds each required view by id under
 * the source view, stores it in the matching field of the activity, and gives six views a
 * debouncing click listener that forwards to onViewClicked. Those six views are also kept here,
 * since three of them have no field on the activity, so unbind can remove their listeners. unbind
 * clears all the activity's fields and listeners and throws if it is called twice.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.widget.HomeNoticeMarquee;
import com.zalvolin.cdh.projectbase.widget.MyGridView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Views that got click listeners, kept only so unbind can detach them.
   */
  private View ivPersonSettingView;
  private View ivMsgCenterView;
  private View btnOpenBoxView;
  private View llSwitchRoomView;
  private View btnBannerPreviousView;
  private View btnBannerNextView;

  public MainActivity_ViewBinding(MainActivity target) {
    // By default the whole window decor view is searched, so every id in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", MyGridView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.bannerHome, "field 'bannerHome'", ConvenientBanner.class);
    // The view is found and then cast in two steps, because the same view also needs the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ivPersonSetting, "field 'ivPersonSetting' and method 'onViewClicked'");
    target.ivPersonSetting = Utils.castView(view, R.id.ivPersonSetting, "field 'ivPersonSetting'", RoundedImageView.class);
    ivPersonSettingView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMarqueeLeft = Utils.findRequiredViewAsType(source, R.id.ivMarqueeLeft, "field 'ivMarqueeLeft'", ImageView.class);
    target.ivMarqueeRight = Utils.findRequiredViewAsType(source, R.id.ivMarqueeRight, "field 'ivMarqueeRight'", ImageView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tvHomeTitle, "field 'tvHomeTitle'", TextView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.llTopBar, "field 'llTopBar'", LinearLayout.class);
    target.ivNoticeAvatar = Utils.findRequiredViewAsType(source, R.id.ivNoticeAvatar, "field 'ivNoticeAvatar'", RoundedImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.marqueeHome = Utils.findRequiredViewAsType(source, R.id.marqueeHome, "field 'marqueeHome'", HomeNoticeMarquee.class);
    view = Utils.findRequiredView(source, R.id.ivMsgCenter, "field 'ivMsgCenter' and method 'onViewClicked'");
    target.ivMsgCenter = Utils.castView(view, R.id.ivMsgCenter, "field 'ivMsgCenter'", ImageView.class);
    ivMsgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenBox, "field 'btnOpenBox' and method 'onViewClicked'");
    target.btnOpenBox = Utils.castView(view, R.id.btnOpenBox, "field 'btnOpenBox'", Button.class);
    btnOpenBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.llSwitchRoom, "method 'onViewClicked'");
    llSwitchRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBannerPrevious, "method 'onViewClicked'");
    btnBannerPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBannerNext, "method 'onViewClicked'");
    btnBannerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above.
    this.target = null;

    target.refreshView = null;
    target.rvRoom = null;
    target.bannerHome = null;
    target.ivPersonSetting = null;
    target.ivMarqueeLeft = null;
    target.ivMarqueeRight = null;
    target.xScrollView = null;
    target.tvHomeTitle = null;
    target.llTopBar = null;
    target.ivNoticeAvatar = null;
    target.tvNoticeContent = null;
    target.marqueeHome = null;
    target.ivMsgCenter = null;
    target.btnOpenBox = null;

    // Removing each listener drops the listener's reference to the activity.
    ivPersonSettingView.setOnClickListener(null);
    ivPersonSettingView = null;
    ivMsgCenterView.setOnClickListener(null);
    ivMsgCenterView = null;
    btnOpenBoxView.setOnClickListener(null);
    btnOpenBoxView = null;
    llSwitchRoomView.setOnClickListener(null);
    llSwitchRoomView = null;
    btnBannerPreviousView.setOnClickListener(null);
    btnBannerPreviousView = null;
    btnBannerNextView.setOnClickListener(null);
    btnBannerNextView = null;
  }
}
