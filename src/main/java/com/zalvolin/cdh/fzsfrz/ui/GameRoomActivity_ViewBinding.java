/*
 * Finds the game room screen's views under a root view, stores them in fields of a
 * GameRoomActivity, and sends clicks on fifteen of them to the activity's one onViewClicked(View)
 * method. The constructor does every lookup in a single pass. The Utils helpers stop construction
 * with an exception that carries the quoted description when an id is missing or a view has the
 * wrong type, so a partly bound activity never comes out of the constructor. unbind() reverses the
 * work: it nulls the activity fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.widget.SimpleCountDownTextView;
import com.zalvolin.cdh.projectbase.widget.MyGridView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind() when
 * its views are torn down.
 */
public class GameRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); a null value is how unbind()
     * detects that the bindings were already cleared.
     */
    private GameRoomActivity target;

    /**
     * Each view that got a click listener is kept in one of these fields so unbind() can detach
     * it. ivRoomExit, ivRoomShare and iv_close have no field on the activity, so these fields are
     * the only references to them.
     */
    private View cbSwitchCameraView;
    private View llSendMsgView;
    private View llStartGameView;
    private View llRechargeView;
    private View btnGameLeftView;
    private View btnGameTopView;
    private View btnGameRightView;
    private View btnGameBottomView;
    private View rlGameCatchView;
    private View rlPreviewPanelView;
    private View btnTroubleView;
    private View llFirstViewView;
    private View ivRoomExitView;
    private View ivRoomShareView;
    private View ivCloseView;

    /**
     * Uses the window's decor view as the search root, so it only succeeds after the activity has
     * set its content view; before that the lookups find nothing and the constructor throws.
     */
    public GameRoomActivity_ViewBinding(GameRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root of the hierarchy that every lookup searches; target receives the found
     * views and handles the clicks.
     */
    public GameRoomActivity_ViewBinding(final GameRoomActivity target, View source) {
        this.target = target;

        // One local is reused for each view that gets a listener: it is looked up untyped, cast
        // into the activity field, stored for unbind(), and then given its listener.
        View view;
        // Both SurfaceViews are required, so a layout without either id makes construction fail
        // rather than leaving the field null.
        target.realplayView = Utils.findRequiredViewAsType(source, R.id.realplayView, "field 'realplayView'", SurfaceView.class);
        target.realplayView2 = Utils.findRequiredViewAsType(source, R.id.realplayView2, "field 'realplayView2'", SurfaceView.class);
        // The description names both the field and the handler method, so a failed lookup reports
        // both places that depend on this id.
        view = Utils.findRequiredView(source, R.id.cbSwitchCamera, "field 'cbSwitchCamera' and method 'onViewClicked'");
        // castView checks the type of the view already found, and its message names only the
        // field, because only the field assignment needs the CheckBox type.
        target.cbSwitchCamera = Utils.castView(view, R.id.cbSwitchCamera, "field 'cbSwitchCamera'", CheckBox.class);
        // This reference is the one unbind() later uses to remove the listener, separate from the
        // activity's cbSwitchCamera field that unbind() also nulls.
        cbSwitchCameraView = view;
        // ButterKnife's DebouncingOnClickListener runs doClick for a click and then ignores
        // further clicks until it re-enables itself on the next main-thread turn, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, and every listener in this class
                // calls the same method, so onViewClicked has to branch on the view's id to tell
                // the controls apart.
                target.onViewClicked(p0);
            }
        });
        // ivLoading has no listener; it is only stored for the activity to use.
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSendMsg, "field 'llSendMsg' and method 'onViewClicked'");
        target.llSendMsg = Utils.castView(view, R.id.llSendMsg, "field 'llSendMsg'", LinearLayout.class);
        llSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStartGame, "field 'llStartGame' and method 'onViewClicked'");
        target.llStartGame = Utils.castView(view, R.id.llStartGame, "field 'llStartGame'", LinearLayout.class);
        llStartGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvMyCoin is display only, so it is bound without a listener.
        target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tvMyCoin, "field 'tvMyCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRecharge, "field 'llRecharge' and method 'onViewClicked'");
        target.llRecharge = Utils.castView(view, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
        llRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llReadyPanel = Utils.findRequiredViewAsType(source, R.id.llReadyPanel, "field 'llReadyPanel'", LinearLayout.class);
        target.llGameControl = Utils.findRequiredViewAsType(source, R.id.llGameControl, "field 'llGameControl'", LinearLayout.class);
        // The left, top, right and bottom buttons follow the same pattern. Each becomes an
        // activity field plus a stored listener view, and all four report through onViewClicked,
        // where the id decides the direction.
        view = Utils.findRequiredView(source, R.id.btnGameLeft, "field 'btnGameLeft' and method 'onViewClicked'");
        target.btnGameLeft = Utils.castView(view, R.id.btnGameLeft, "field 'btnGameLeft'", Button.class);
        btnGameLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGameTop, "field 'btnGameTop' and method 'onViewClicked'");
        target.btnGameTop = Utils.castView(view, R.id.btnGameTop, "field 'btnGameTop'", Button.class);
        btnGameTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGameRight, "field 'btnGameRight' and method 'onViewClicked'");
        target.btnGameRight = Utils.castView(view, R.id.btnGameRight, "field 'btnGameRight'", Button.class);
        btnGameRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGameBottom, "field 'btnGameBottom' and method 'onViewClicked'");
        target.btnGameBottom = Utils.castView(view, R.id.btnGameBottom, "field 'btnGameBottom'", Button.class);
        btnGameBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlGameCatch is bound as a RelativeLayout; if the layout declares a different view type
        // under this id, castView throws here.
        view = Utils.findRequiredView(source, R.id.rlGameCatch, "field 'rlGameCatch' and method 'onViewClicked'");
        target.rlGameCatch = Utils.castView(view, R.id.rlGameCatch, "field 'rlGameCatch'", RelativeLayout.class);
        rlGameCatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to rgRoomTab the views are plain lookups with no listener. The tabs are bound
        // as separate RadioButtons next to their RadioGroup, so the activity can reach each one
        // directly.
        target.rbRecentLog = Utils.findRequiredViewAsType(source, R.id.rbRecentLog, "field 'rbRecentLog'", RadioButton.class);
        target.gvData = Utils.findRequiredViewAsType(source, R.id.gvData, "field 'gvData'", MyGridView.class);
        target.llDetailPanel = Utils.findRequiredViewAsType(source, R.id.llDetailPanel, "field 'llDetailPanel'", LinearLayout.class);
        target.rbIntroduce = Utils.findRequiredViewAsType(source, R.id.rbIntroduce, "field 'rbIntroduce'", RadioButton.class);
        target.rgRoomTab = Utils.findRequiredViewAsType(source, R.id.rgRoomTab, "field 'rgRoomTab'", RadioGroup.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tvNeedMoney, "field 'tvNeedMoney'", TextView.class);
        // The two claw views, waveClaw and cdClaw, use library and project widget classes.
        // findRequiredViewAsType fails if the layout declares a different class for either id.
        target.waveClaw = Utils.findRequiredViewAsType(source, R.id.waveClaw, "field 'waveClaw'", CircularFillableLoaders.class);
        target.cdClaw = Utils.findRequiredViewAsType(source, R.id.cdClaw, "field 'cdClaw'", SimpleCountDownTextView.class);
        target.ivCurAvatar = Utils.findRequiredViewAsType(source, R.id.ivCurAvatar, "field 'ivCurAvatar'", RoundedImageView.class);
        target.tvCurName = Utils.findRequiredViewAsType(source, R.id.tvCurName, "field 'tvCurName'", TextView.class);
        target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tvPlayerCount, "field 'tvPlayerCount'", TextView.class);
        target.rvPlayerShow = Utils.findRequiredViewAsType(source, R.id.rvPlayerShow, "field 'rvPlayerShow'", RecyclerView.class);
        // The danmaku view is bound like any other required view; this class does nothing else
        // with it.
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
        target.llCurPlayerPanel = Utils.findRequiredViewAsType(source, R.id.llCurPlayerPanel, "field 'llCurPlayerPanel'", LinearLayout.class);
        // rlPreviewPanel is one of the views with both a field and a listener, so it appears again
        // in both parts of unbind().
        view = Utils.findRequiredView(source, R.id.rlPreviewPanel, "field 'rlPreviewPanel' and method 'onViewClicked'");
        target.rlPreviewPanel = Utils.castView(view, R.id.rlPreviewPanel, "field 'rlPreviewPanel'", RelativeLayout.class);
        rlPreviewPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSurfacePanel = Utils.findRequiredViewAsType(source, R.id.llSurfacePanel, "field 'llSurfacePanel'", LinearLayout.class);
        target.llSpectorsPanel = Utils.findRequiredViewAsType(source, R.id.llSpectorsPanel, "field 'llSpectorsPanel'", LinearLayout.class);
        target.llDetailPics = Utils.findRequiredViewAsType(source, R.id.llDetailPics, "field 'llDetailPics'", LinearLayout.class);
        target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.llRootContainer, "field 'llRootContainer'", LinearLayout.class);
        // btnTrouble sends its clicks to the same onViewClicked handler as every other listener
        // here.
        view = Utils.findRequiredView(source, R.id.btnTrouble, "field 'btnTrouble' and method 'onViewClicked'");
        target.btnTrouble = Utils.castView(view, R.id.btnTrouble, "field 'btnTrouble'", Button.class);
        btnTroubleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ranking widgets are found one by one. Their order (2, then 1, then 3) has no effect,
        // because each lookup is independent and only its own id is checked.
        target.rbRank = Utils.findRequiredViewAsType(source, R.id.rbRank, "field 'rbRank'", RadioButton.class);
        target.rbDrop = Utils.findRequiredViewAsType(source, R.id.rbDrop, "field 'rbDrop'", RadioButton.class);
        // The resource id is rv_drop while the field is rvDrop. The description uses the field
        // name, so an error message names rvDrop even though the layout must declare rv_drop.
        target.rvDrop = Utils.findRequiredViewAsType(source, R.id.rv_drop, "field 'rvDrop'", RecyclerView.class);
        target.tvRankName2 = Utils.findRequiredViewAsType(source, R.id.tvRankName2, "field 'tvRankName2'", TextView.class);
        target.tvRankValue2 = Utils.findRequiredViewAsType(source, R.id.tvRankValue2, "field 'tvRankValue2'", TextView.class);
        target.tvRankDesc2 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc2, "field 'tvRankDesc2'", TextView.class);
        target.ivRankAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar2, "field 'ivRankAvatar2'", RoundedImageView.class);
        target.tvRankName1 = Utils.findRequiredViewAsType(source, R.id.tvRankName1, "field 'tvRankName1'", TextView.class);
        target.tvRankValue1 = Utils.findRequiredViewAsType(source, R.id.tvRankValue1, "field 'tvRankValue1'", TextView.class);
        target.tvRankDesc1 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc1, "field 'tvRankDesc1'", TextView.class);
        target.ivRankAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar1, "field 'ivRankAvatar1'", RoundedImageView.class);
        target.tvRankName3 = Utils.findRequiredViewAsType(source, R.id.tvRankName3, "field 'tvRankName3'", TextView.class);
        target.tvRankValue3 = Utils.findRequiredViewAsType(source, R.id.tvRankValue3, "field 'tvRankValue3'", TextView.class);
        target.tvRankDesc3 = Utils.findRequiredViewAsType(source, R.id.tvRankDesc3, "field 'tvRankDesc3'", TextView.class);
        target.ivRankAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivRankAvatar3, "field 'ivRankAvatar3'", RoundedImageView.class);
        target.gvRank = Utils.findRequiredViewAsType(source, R.id.gvRank, "field 'gvRank'", MyGridView.class);
        target.llCatchRank = Utils.findRequiredViewAsType(source, R.id.llCatchRank, "field 'llCatchRank'", LinearLayout.class);
        target.tvTicketMoney = Utils.findRequiredViewAsType(source, R.id.tvTicketMoney, "field 'tvTicketMoney'", TextView.class);
        // Same split naming as rv_drop: the id stays ll_first_view while the field is llFirstView.
        view = Utils.findRequiredView(source, R.id.ll_first_view, "field 'llFirstView' and method 'onViewClicked'");
        target.llFirstView = Utils.castView(view, R.id.ll_first_view, "field 'llFirstView'", LinearLayout.class);
        llFirstViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The video view is a required lookup like the others, so the layout must contain a
        // TXCloudVideoView under this id.
        target.txVideoView = Utils.findRequiredViewAsType(source, R.id.txVideoView, "field 'txVideoView'", TXCloudVideoView.class);
        // This view has no activity field, so the description mentions only the method. The stored
        // ivRoomExitView is the only handle to it, and unbind() uses it to remove the listener.
        view = Utils.findRequiredView(source, R.id.ivRoomExit, "method 'onViewClicked'");
        ivRoomExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivRoomShare follows the same listener-only pattern as ivRoomExit.
        view = Utils.findRequiredView(source, R.id.ivRoomShare, "method 'onViewClicked'");
        ivRoomShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id iv_close maps to the stored field ivCloseView. Like the two views before it, this
        // view exists here only to deliver clicks.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears, in order, the guard field, every activity view field, and then every click listener.
     * After it returns, the activity holds no bound views and no click on those views reaches it.
     */
    @Override
    public void unbind() {
        GameRoomActivity target = this.target;
        // A second call finds target already null and throws, so callers must pair each binding
        // with exactly one unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The guard is cleared before any other work, so even if a later step throws, another call
        // is still rejected.
        this.target = null;

        // Activity code that runs after unbind() and reads any of these fields gets null, so such
        // code must check them before use.
        target.realplayView = null;
        target.realplayView2 = null;
        target.cbSwitchCamera = null;
        target.ivLoading = null;
        target.llSendMsg = null;
        target.llStartGame = null;
        target.tvMyCoin = null;
        target.llRecharge = null;
        target.llReadyPanel = null;
        target.llGameControl = null;
        target.btnGameLeft = null;
        target.btnGameTop = null;
        target.btnGameRight = null;
        target.btnGameBottom = null;
        target.rlGameCatch = null;
        target.rbRecentLog = null;
        target.gvData = null;
        target.llDetailPanel = null;
        target.rbIntroduce = null;
        target.rgRoomTab = null;
        target.tvNeedMoney = null;
        target.waveClaw = null;
        target.cdClaw = null;
        target.ivCurAvatar = null;
        target.tvCurName = null;
        target.tvPlayerCount = null;
        target.rvPlayerShow = null;
        target.danmakuView = null;
        target.llCurPlayerPanel = null;
        target.rlPreviewPanel = null;
        target.llSurfacePanel = null;
        target.llSpectorsPanel = null;
        target.llDetailPics = null;
        target.llRootContainer = null;
        target.btnTrouble = null;
        target.rbRank = null;
        target.rbDrop = null;
        target.rvDrop = null;
        target.tvRankName2 = null;
        target.tvRankValue2 = null;
        target.tvRankDesc2 = null;
        target.ivRankAvatar2 = null;
        target.tvRankName1 = null;
        target.tvRankValue1 = null;
        target.tvRankDesc1 = null;
        target.ivRankAvatar1 = null;
        target.tvRankName3 = null;
        target.tvRankValue3 = null;
        target.tvRankDesc3 = null;
        target.ivRankAvatar3 = null;
        target.gvRank = null;
        target.llCatchRank = null;
        target.tvTicketMoney = null;
        target.llFirstView = null;
        target.txVideoView = null;

        // Each stored view is non-null here, because the constructor either assigned all of them
        // or threw. Removing the listeners drops the views' references to the anonymous listeners,
        // which capture the activity, and stops late clicks from calling onViewClicked.
        cbSwitchCameraView.setOnClickListener(null);
        cbSwitchCameraView = null;
        llSendMsgView.setOnClickListener(null);
        llSendMsgView = null;
        llStartGameView.setOnClickListener(null);
        llStartGameView = null;
        llRechargeView.setOnClickListener(null);
        llRechargeView = null;
        btnGameLeftView.setOnClickListener(null);
        btnGameLeftView = null;
        btnGameTopView.setOnClickListener(null);
        btnGameTopView = null;
        btnGameRightView.setOnClickListener(null);
        btnGameRightView = null;
        btnGameBottomView.setOnClickListener(null);
        btnGameBottomView = null;
        rlGameCatchView.setOnClickListener(null);
        rlGameCatchView = null;
        rlPreviewPanelView.setOnClickListener(null);
        rlPreviewPanelView = null;
        btnTroubleView.setOnClickListener(null);
        btnTroubleView = null;
        // llFirstViewView is the listener handle for ll_first_view, kept apart from the
        // llFirstView activity field that was nulled above.
        llFirstViewView.setOnClickListener(null);
        llFirstViewView = null;
        // The last three views have no activity field, so these lines are their only cleanup.
        ivRoomExitView.setOnClickListener(null);
        ivRoomExitView = null;
        ivRoomShareView.setOnClickListener(null);
        ivRoomShareView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
