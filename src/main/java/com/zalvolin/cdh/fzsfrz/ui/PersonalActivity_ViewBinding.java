/*
 * The constructor fills 29 view fields, then walks CLICK_IDS and attaches one shared debounced
 * listener to each id, storing each view in clickViews at the same index. The target reference and
 * clickViews are the state unbind relies on: it nulls every field, detaches each stored listener
 * and fails on any later call. Several ids, such as ivBack and btnLogout, are both a field and a
 * click target, so they are looked up twice.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;

/**
 * Binds PersonalActivity's views and routes its @OnClick ids to onViewClicked. unbind clears both
 * the fields and the listeners.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Every view whose click goes to onViewClicked, 22 ids; adding an id here is enough to route its
   * clicks, and each must exist in the layout or binding throws.
   */
  private static final int[] CLICK_IDS = {
      R.id.ivBack, R.id.ivUserAvatar, R.id.llMyCoins, R.id.btnSignIn, R.id.llDailyTask,
      R.id.btnMyDolls, R.id.btnMyDollsChip, R.id.btnPreferential, R.id.btnGameRecord,
      R.id.llAllDoll, R.id.llMyAchievement, R.id.llRankList, R.id.llLottery, R.id.ll_jili_video,
      R.id.llInviteCode, R.id.ivMsgCenter, R.id.llCDkey, R.id.llFeedback, R.id.llAboutUs,
      R.id.llShare, R.id.llOnlineService, R.id.btnLogout};

  private PersonalActivity target;

  /**
   * Parallel to CLICK_IDS: entry i is the view found for CLICK_IDS[i], kept so unbind can remove
   * its listener.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not of the given type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.tvCatchCount, "field 'tvCatchCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cbBgmToggle = Utils.findRequiredViewAsType(source, R.id.cbBgmToggle, "field 'cbBgmToggle'", CheckBox.class);
    target.cbSoundToggle = Utils.findRequiredViewAsType(source, R.id.cbSoundToggle, "field 'cbSoundToggle'", CheckBox.class);
    target.cbRecordToggle = Utils.findRequiredViewAsType(source, R.id.cbRecordToggle, "field 'cbRecordToggle'", CheckBox.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", Button.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tvCoinCount, "field 'tvCoinCount'", TextView.class);
    // The id here is tv_vipTime while the field is tvVipTime; iv_vip and ll_jili_video follow the
    // same split, so renaming a layout id means changing these lines too.
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vipTime, "field 'tvVipTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.llAllDoll = Utils.findRequiredViewAsType(source, R.id.llAllDoll, "field 'llAllDoll'", LinearLayout.class);
    target.llMyAchievement = Utils.findRequiredViewAsType(source, R.id.llMyAchievement, "field 'llMyAchievement'", LinearLayout.class);
    target.llLottery = Utils.findRequiredViewAsType(source, R.id.llLottery, "field 'llLottery'", LinearLayout.class);
    target.llCDkey = Utils.findRequiredViewAsType(source, R.id.llCDkey, "field 'llCDkey'", LinearLayout.class);
    target.llOnlineService = Utils.findRequiredViewAsType(source, R.id.llOnlineService, "field 'llOnlineService'", LinearLayout.class);
    target.llJiliVideo = Utils.findRequiredViewAsType(source, R.id.ll_jili_video, "field 'llJiliVideo'", LinearLayout.class);
    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tvMyCoin, "field 'tvMyCoin'", TextView.class);
    target.llRankList = Utils.findRequiredViewAsType(source, R.id.llRankList, "field 'llRankList'", LinearLayout.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.llInviteCode, "field 'llInviteCode'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.btnMyDolls = Utils.findRequiredViewAsType(source, R.id.btnMyDolls, "field 'btnMyDolls'", LinearLayout.class);
    target.btnGameRecord = Utils.findRequiredViewAsType(source, R.id.btnGameRecord, "field 'btnGameRecord'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
    target.ivMsgCenter = Utils.findRequiredViewAsType(source, R.id.ivMsgCenter, "field 'ivMsgCenter'", ImageView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.ivUserGender, "field 'ivUserGender'", ImageView.class);
    // One listener serves every click id; as a DebouncingOnClickListener it ignores clicks that
    // arrive before it re-enables, so a quick double tap reaches onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The description string appears in the exception thrown when an id is missing.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this activity's references to its views; code that touches them
    // after unbind sees null.
    target.ivBack = null;
    target.tvCatchCount = null;
    target.scrollView = null;
    target.cbBgmToggle = null;
    target.cbSoundToggle = null;
    target.cbRecordToggle = null;
    target.btnLogout = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserID = null;
    target.tvCoinCount = null;
    target.tvVipTime = null;
    target.ivVip = null;
    target.llAllDoll = null;
    target.llMyAchievement = null;
    target.llLottery = null;
    target.llCDkey = null;
    target.llOnlineService = null;
    target.llJiliVideo = null;
    target.tvMyCoin = null;
    target.llRankList = null;
    target.llInviteCode = null;
    target.llShare = null;
    target.btnMyDolls = null;
    target.btnGameRecord = null;
    target.llFeedback = null;
    target.llAboutUs = null;
    target.ivMsgCenter = null;
    target.ivUserGender = null;

    for (int i = 0; i < clickViews.length; i++) {
      // The shared listener captures target, so detaching it from every view removes the path from
      // the views back to the activity through this binding.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
