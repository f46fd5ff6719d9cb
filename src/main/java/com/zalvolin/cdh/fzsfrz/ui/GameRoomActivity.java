/*
 * Drives one doll machine screen. onCreate binds the views with ButterKnife, wires the tab group,
 * the click handlers and the claw countdown, then loads the room detail into labels, spectators,
 * and the intro and drop tabs. Every server call goes through request(), which adds room_id and at
 * most one extra key. Shared state is room (null until the detail arrives), playTime (the divisor
 * for the wave progress) and llGameControl's visibility, which marks a game in progress. It
 * listens on EventBus for payment and recharge events to refresh the coin label.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.ShareManager;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.GameRecordInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RankInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RoomInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.fzsfrz.network.response.GameResponse;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.widget.SimpleCountDownTextView;
import com.zalvolin.cdh.fzsfrz.widget.dialog.FirstRechargeWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.GameResultWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.NoMoneyWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.RechargeListWindow;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A doll machine. A game costs the room's price: it starts the countdown and the controls; the
 * claw drops on rlGameCatch or when the time is up, and the server's result opens
 * GameResultWindow, whose retry starts another game and give-up returns to the ready panel.
 */
public class GameRoomActivity extends BaseTopActivity implements GameResultWindow.GameResultCallback {
    /**
     * Intent extra key for the room id; if the extra is missing, the id reads as 0.
     */
    public static final String EXTRA_ROOM_ID = "room_id";
    /**
     * First camera view; cbSwitchCamera shows one of the two surfaces at a time.
     */
    @BindView(R.id.realplayView)
    SurfaceView realplayView;
    @BindView(R.id.realplayView2)
    SurfaceView realplayView2;
    @BindView(R.id.cbSwitchCamera)
    CheckBox cbSwitchCamera;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.llSendMsg)
    LinearLayout llSendMsg;
    @BindView(R.id.llStartGame)
    LinearLayout llStartGame;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    /**
     * Shown between games and hidden while llGameControl is shown.
     */
    @BindView(R.id.llReadyPanel)
    LinearLayout llReadyPanel;
    /**
     * Visible only while a game runs; catchDoll uses this visibility as its in-game gate.
     */
    @BindView(R.id.llGameControl)
    LinearLayout llGameControl;
    @BindView(R.id.btnGameLeft)
    Button btnGameLeft;
    @BindView(R.id.btnGameTop)
    Button btnGameTop;
    @BindView(R.id.btnGameRight)
    Button btnGameRight;
    @BindView(R.id.btnGameBottom)
    Button btnGameBottom;
    @BindView(R.id.rlGameCatch)
    RelativeLayout rlGameCatch;
    @BindView(R.id.rbRecentLog)
    RadioButton rbRecentLog;
    @BindView(R.id.gvData)
    MyGridView gvData;
    @BindView(R.id.llDetailPanel)
    LinearLayout llDetailPanel;
    @BindView(R.id.rbIntroduce)
    RadioButton rbIntroduce;
    @BindView(R.id.rgRoomTab)
    RadioGroup rgRoomTab;
    @BindView(R.id.tvNeedMoney)
    TextView tvNeedMoney;
    @BindView(R.id.waveClaw)
    CircularFillableLoaders waveClaw;
    /**
     * Counts down the play time; each tick fills waveClaw and the finish drops the claw.
     */
    @BindView(R.id.cdClaw)
    SimpleCountDownTextView cdClaw;
    @BindView(R.id.ivCurAvatar)
    RoundedImageView ivCurAvatar;
    @BindView(R.id.tvCurName)
    TextView tvCurName;
    @BindView(R.id.tvPlayerCount)
    TextView tvPlayerCount;
    @BindView(R.id.rvPlayerShow)
    RecyclerView rvPlayerShow;
    /**
     * Shows the server's answer to each sent message.
     */
    @BindView(R.id.danmakuView)
    DanmakuView danmakuView;
    @BindView(R.id.llCurPlayerPanel)
    LinearLayout llCurPlayerPanel;
    @BindView(R.id.rlPreviewPanel)
    RelativeLayout rlPreviewPanel;
    @BindView(R.id.llSurfacePanel)
    LinearLayout llSurfacePanel;
    /**
     * Toggled together with llCurPlayerPanel by tapping the preview panel.
     */
    @BindView(R.id.llSpectorsPanel)
    LinearLayout llSpectorsPanel;
    @BindView(R.id.llDetailPics)
    LinearLayout llDetailPics;
    @BindView(R.id.llRootContainer)
    LinearLayout llRootContainer;
    @BindView(R.id.btnTrouble)
    Button btnTrouble;
    @BindView(R.id.rbRank)
    RadioButton rbRank;
    @BindView(R.id.rbDrop)
    RadioButton rbDrop;
    @BindView(R.id.rv_drop)
    RecyclerView rvDrop;
    @BindView(R.id.tvRankName2)
    TextView tvRankName2;
    @BindView(R.id.tvRankValue2)
    TextView tvRankValue2;
    @BindView(R.id.tvRankDesc2)
    TextView tvRankDesc2;
    @BindView(R.id.ivRankAvatar2)
    RoundedImageView ivRankAvatar2;
    @BindView(R.id.tvRankName1)
    TextView tvRankName1;
    @BindView(R.id.tvRankValue1)
    TextView tvRankValue1;
    @BindView(R.id.tvRankDesc1)
    TextView tvRankDesc1;
    @BindView(R.id.ivRankAvatar1)
    RoundedImageView ivRankAvatar1;
    @BindView(R.id.tvRankName3)
    TextView tvRankName3;
    @BindView(R.id.tvRankValue3)
    TextView tvRankValue3;
    @BindView(R.id.tvRankDesc3)
    TextView tvRankDesc3;
    @BindView(R.id.ivRankAvatar3)
    RoundedImageView ivRankAvatar3;
    @BindView(R.id.gvRank)
    MyGridView gvRank;
    @BindView(R.id.llCatchRank)
    LinearLayout llCatchRank;
    @BindView(R.id.tvTicketMoney)
    TextView tvTicketMoney;
    /**
     * First-recharge entry; a tap opens FirstRechargeWindow and iv_close hides it.
     */
    @BindView(R.id.ll_first_view)
    LinearLayout llFirstView;
    @BindView(R.id.txVideoView)
    TXCloudVideoView txVideoView;

    /**
     * Read once in onCreate and sent as room_id by every request.
     */
    private int roomId;
    /**
     * Null until loadRoom's answer arrives; before that, share and startGame do nothing.
     */
    private RoomInfo room;
    /**
     * Game length from the latest start answer; onTick divides by it.
     */
    private int playTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_room);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEvent depends on this.
        EventBus.getDefault().register(this);
        roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        rvPlayerShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The drop tab lays the room pictures out in three columns.
        rvDrop.setLayoutManager(new GridLayoutManager(this, 3));
        // Every tab change switches the visible panel, and choosing the log or rank tab fetches
        // that data again.
        rgRoomTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        cdClaw.setOnCountDownListener(new SimpleCountDownTextView.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // If time is in seconds, this gives a percentage. With playTime 30 and 15000 ms
                // left, 15000 / 10 / 30 = 50; at 30000 ms left it is 100.
                waveClaw.setProgress((int) (millisUntilFinished / 10 / playTime));
            }

            @Override
            public void onFinish() {
                // A time-out drops the claw through the same catchDoll path as the catch button,
                // and its visibility gate keeps it from firing twice.
                catchDoll();
            }
        });
        // Shows the saved balance at once; a game start and payment events update it later.
        tvMyCoin.setText(UserInfoManager.getUserInfo().money + "");
        loadRoom();
    }

    /**
     * Each room call starts here with a fresh map holding room_id, plus key=value when key is not
     * null. For example, move("left") sends room_id and direction=left.
     */
    private <T> MySubcriber<T> request(SimpleCallback<T> callback, String key, String value) {
        MySubcriber<T> s = new MySubcriber<>(this, callback, new HashMap<String, String>(), false, "");
        s.req.put("room_id", "" + roomId);
        if (key != null) s.req.put(key, value);
        return s;
    }

    private void loadRoom() {
        MySubcriber<RoomInfo> s = request(new SimpleCallback<RoomInfo>() {
            @Override
            public void onNext(RoomInfo info) {
                room = info;
                // The loading image is hidden only once the detail has arrived; on error it stays.
                ivLoading.setVisibility(View.GONE);
                tvNeedMoney.setText(info.price + "币/次");
                tvTicketMoney.setText("抓中送" + info.ticket_money + "元券");
                showPlayers(info);
                // Cleared first, so the intro and pictures appear once even if the detail is
                // loaded again.
                llDetailPics.removeAllViews();
                TextView intro = new TextView(GameRoomActivity.this);
                intro.setText(info.doll_name + "：" + info.intro);
                llDetailPics.addView(intro);
                for (String pic : info.pics) {
                    ImageView iv = new ImageView(GameRoomActivity.this);
                    ImageLoadManager.getInstance().displayImage(pic, iv);
                    // Each picture takes the full width and a fixed height of 400 pixels.
                    llDetailPics.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, 400);
                }
                // The drop tab reuses the same pics; each cell is labelled with the room's
                // doll_name and an empty time.
                rvDrop.setAdapter(new BaseRecyclerAdapter<String>(GameRoomActivity.this, info.pics, R.layout.item_doll) {
                    @Override
                    protected void bind(Holder holder, String item, int position) {
                        holder.setImage(R.id.ivDoll, item).setText(R.id.tvName, room.doll_name).setText(R.id.tvTime, "");
                    }
                });
                // Checking the intro tab runs showTab through the group listener if it was not
                // already checked, which hides the other panels.
                rbIntroduce.setChecked(true);
            }
        }, null, null);
        ApiInterface.getRoomDetail(s.req, s);
    }

    private void showPlayers(RoomInfo info) {
        // A null player means nobody is playing; the name reads 空闲中 and the avatar is given a null
        // url.
        tvCurName.setText(info.player == null ? "空闲中" : info.player.nick_name);
        ImageLoadManager.getInstance().displayImage(info.player == null ? null : info.player.user_photo, ivCurAvatar);
        // The spectator count and the avatar row both come from players.
        tvPlayerCount.setText(info.players.size() + "人围观");
        rvPlayerShow.setAdapter(new BaseRecyclerAdapter<UserInfo>(this, info.players, R.layout.item_avatar) {
            @Override
            protected void bind(Holder holder, UserInfo item, int position) {
                holder.setImage(R.id.ivDoll, item.user_photo);
            }
        });
    }

    /**
     * Each panel is visible only for its own tab. The intro and drop tabs only toggle views, while
     * the log and rank tabs also fetch again.
     */
    private void showTab(int checkedId) {
        llDetailPics.setVisibility(checkedId == R.id.rbIntroduce ? View.VISIBLE : View.GONE);
        gvData.setVisibility(checkedId == R.id.rbRecentLog ? View.VISIBLE : View.GONE);
        llCatchRank.setVisibility(checkedId == R.id.rbRank ? View.VISIBLE : View.GONE);
        rvDrop.setVisibility(checkedId == R.id.rbDrop ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.rbRecentLog) loadRecentLog();
        if (checkedId == R.id.rbRank) loadRank();
    }

    private void loadRecentLog() {
        MySubcriber<List<GameRecordInfo>> s = request(new SimpleCallback<List<GameRecordInfo>>() {
            @Override
            public void onNext(List<GameRecordInfo> records) {
                List<Map<String, String>> rows = new ArrayList<>();
                // Each row reads "<nick_name> 抓中了" beside the time, using the name and value keys
                // that rows() maps to tvName and tvValue.
                for (GameRecordInfo r : records) rows.add(row(r.nick_name + " 抓中了", r.time));
                gvData.setAdapter(rows(rows));
            }
        }, null, null);
        ApiInterface.getRoomLog(s.req, s);
    }

    private void loadRank() {
        MySubcriber<List<RankInfo>> s = request(new SimpleCallback<List<RankInfo>>() {
            @Override
            public void onNext(List<RankInfo> ranks) {
                // Row i of this table is place i + 1, which matches the 第N名 label set below.
                TextView[][] top = {{tvRankName1, tvRankValue1, tvRankDesc1}, {tvRankName2, tvRankValue2, tvRankDesc2}, {tvRankName3, tvRankValue3, tvRankDesc3}};
                RoundedImageView[] avatars = {ivRankAvatar1, ivRankAvatar2, ivRankAvatar3};
                List<Map<String, String>> rows = new ArrayList<>();
                // The first three entries fill the podium and the rest go to the grid numbered
                // from 4. For example, five entries give podium places 1 to 3 and rows "4. name"
                // and "5. name". With fewer than three entries, the unused podium views keep their
                // previous text.
                for (int i = 0; i < ranks.size(); i++) {
                    RankInfo r = ranks.get(i);
                    if (i < 3) {
                        top[i][0].setText(r.nick_name);
                        top[i][1].setText(r.value + "次");
                        top[i][2].setText("第" + (i + 1) + "名");
                        ImageLoadManager.getInstance().displayImage(r.user_photo, avatars[i]);
                    } else {
                        rows.add(row((i + 1) + ". " + r.nick_name, r.value + "次"));
                    }
                }
                gvRank.setAdapter(rows(rows));
            }
        }, null, null);
        ApiInterface.getRoomRank(s.req, s);
    }

    /**
     * Builds one grid row; its keys must match the from-array in rows().
     */
    private Map<String, String> row(String name, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        row.put("value", value);
        return row;
    }

    /**
     * Maps name to tvName and value to tvValue in item_text_row, for both the log grid and the
     * rank grid.
     */
    private SimpleAdapter rows(List<Map<String, String>> rows) {
        return new SimpleAdapter(this, rows, R.layout.item_text_row, new String[]{"name", "value"}, new int[]{R.id.tvName, R.id.tvValue});
    }

    @OnClick({R.id.ivRoomExit, R.id.ivRoomShare, R.id.rlPreviewPanel, R.id.cbSwitchCamera, R.id.btnTrouble, R.id.llSendMsg,
            R.id.llStartGame, R.id.llRecharge, R.id.ll_first_view, R.id.iv_close, R.id.btnGameLeft, R.id.btnGameTop,
            R.id.btnGameRight, R.id.btnGameBottom, R.id.rlGameCatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRoomExit:
                finish();
                break;
            case R.id.ivRoomShare:
                // Sharing waits for the room detail, because the text uses doll_name.
                if (room != null) ShareManager.share(this, "我在抓" + room.doll_name + "，快来围观");
                break;
            case R.id.rlPreviewPanel:
                // Both panels follow the spectators panel's current state, so they always show or
                // hide together.
                int visibility = llSpectorsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                llSpectorsPanel.setVisibility(visibility);
                llCurPlayerPanel.setVisibility(visibility);
                break;
            case R.id.cbSwitchCamera:
                // The checkbox picks the camera: checked shows the second surface, unchecked shows
                // the first.
                realplayView.setVisibility(cbSwitchCamera.isChecked() ? View.GONE : View.VISIBLE);
                realplayView2.setVisibility(cbSwitchCamera.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.btnTrouble:
                final String[] troubles = {"机器没有反应", "画面卡住了", "抓中没有记录"};
                new AlertDialog.Builder(this).setTitle("故障报告").setItems(troubles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen text is sent as content to the trouble endpoint.
                        send(troubles[which], true);
                    }
                }).show();
                break;
            case R.id.llSendMsg:
                final EditText input = new EditText(this);
                new AlertDialog.Builder(this).setTitle("发送弹幕").setView(input).setNegativeButton("取消", null)
                        .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input sends nothing.
                                if (input.length() > 0) send(input.getText().toString(), false);
                            }
                        }).show();
                break;
            case R.id.llStartGame:
                startGame();
                break;
            case R.id.llRecharge:
                new RechargeListWindow(this).show();
                break;
            case R.id.ll_first_view:
                new FirstRechargeWindow(this).initDlgView().show();
                break;
            case R.id.iv_close:
                // This only hides the entry view; nothing is saved, so it shows again when the
                // screen is recreated.
                llFirstView.setVisibility(View.GONE);
                break;
            case R.id.btnGameLeft:
                move("left");
                break;
            case R.id.btnGameTop:
                move("top");
                break;
            case R.id.btnGameRight:
                move("right");
                break;
            case R.id.btnGameBottom:
                move("bottom");
                break;
            case R.id.rlGameCatch:
                catchDoll();
                break;
        }
    }

    /**
     * A trouble report's answer is shown as a toast, a message's in the danmaku.
     */
    private void send(String content, final boolean trouble) {
        // content is the single extra key for both reports and messages.
        MySubcriber<String> s = request(new SimpleCallback<String>() {
            @Override
            public void onNext(String answer) {
                if (trouble) T.showShort(answer);
                else danmakuView.addDanmaku(answer);
            }
        }, "content", content);
        if (trouble) ApiInterface.reportTrouble(s.req, s);
        else ApiInterface.sendMessage(s.req, s);
    }

    @Override
    public void retry() {
        // Resets to the ready panel first, so if startGame returns early (no room, or too few
        // coins) the user is left on the ready panel rather than on stale controls.
        giveUp();
        startGame();
    }

    /**
     * Starts a game when the coins cover the price, else offers ways to get coins.
     */
    private void startGame() {
        if (room == null) return;
        // Checked against the saved balance before any request. For example, 20 coins against a
        // price of 30 opens NoMoneyWindow and sends nothing.
        if (UserInfoManager.getUserInfo().money < room.price) {
            new NoMoneyWindow(this).show();
            return;
        }
        MySubcriber<GameResponse> s = request(new SimpleCallback<GameResponse>() {
            @Override
            public void onNext(GameResponse r) {
                // The balance in the answer replaces both the shown and the saved balance.
                showCoin(r.money);
                // Set before the countdown starts, because onTick divides by it.
                playTime = r.time;
                // Showing the controls opens catchDoll's gate for this game.
                llReadyPanel.setVisibility(View.GONE);
                llGameControl.setVisibility(View.VISIBLE);
                cdClaw.startCountDown(r.time);
            }
        }, null, null);
        ApiInterface.startGame(s.req, s);
    }

    @Override
    public void giveUp() {
        // Only swaps the panels back. On every path shown, catchDoll has already stopped the
        // countdown before this runs.
        llGameControl.setVisibility(View.GONE);
        llReadyPanel.setVisibility(View.VISIBLE);
    }

    private void move(String direction) {
        MySubcriber<GameResponse> s = request(new SimpleCallback<GameResponse>() {
            @Override
            public void onNext(GameResponse r) {
            }
        }, "direction", direction);
        ApiInterface.moveClaw(s.req, s);
    }

    private void catchDoll() {
        // Runs only while the controls are visible, so a second tap or a late time-out cannot send
        // a second catch.
        if (llGameControl.getVisibility() != View.VISIBLE) return;
        // Stopped so that onFinish cannot fire another catch later.
        cdClaw.stopCountDown();
        // Hiding the controls closes the gate before the request leaves.
        llGameControl.setVisibility(View.GONE);
        MySubcriber<GameResponse> s = request(new SimpleCallback<GameResponse>() {
            @Override
            public void onNext(GameResponse r) {
                GameResultWindow window = new GameResultWindow(GameRoomActivity.this, r.result, roomId, r.chip_name, r.chip_photo);
                // Registering this activity lets the window's buttons reach retry and giveUp.
                window.setGameResultCallback(GameRoomActivity.this);
                window.show(Gravity.CENTER, llRootContainer);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the ready panel comes back, since the controls are already hidden and
                // no result window opens.
                giveUp();
            }
        }, null, null);
        ApiInterface.catchDoll(s.req, s);
    }

    /**
     * Updates the label and the saved user together, so startGame's balance check sees the new
     * value.
     */
    private void showCoin(int money) {
        tvMyCoin.setText(money + "");
        UserInfo userInfo = UserInfoManager.getUserInfo();
        userInfo.money = money;
        UserInfoManager.saveUserInfo(userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // After a payment, a look-over or a window recharge, the user is fetched again and the
        // label is set from the fresh balance.
        if (event.type == MessageEvent.TYPE_PAY_COMPLETED || event.type == MessageEvent.TYPE_LOOK_OVER || event.type == MessageEvent.TYPE_WINDOW_RECHARGE) {
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse loginResponse) {
                    tvMyCoin.setText(loginResponse.user_info.money + "");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no onFinish catch runs after the screen is gone.
        cdClaw.stopCountDown();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
