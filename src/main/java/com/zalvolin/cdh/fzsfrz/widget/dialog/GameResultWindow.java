/*
 * Shows the win or lose result of a game round full-screen, with an optional chip reward, and
 * reports whether the player retries or gives up. initDlgView fills the views from result,
 * chipName and chipPhoto. show(gravity, parent) starts a countdown whose end dismisses the window.
 * A retry press calls retry and clears the callback, while onDismiss calls giveUp on any callback
 * still set.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.widget.SimpleCountDownTextView;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

public class GameResultWindow extends CommonDialog implements View.OnClickListener {
	
	private int result;
	private TextView tvTip1;
	private ImageView ivFailedAnim;
	private RelativeLayout rlSucceedAnim;
	private SimpleCountDownTextView countDownView;
	/**
	 * Must be set before a button is pressed or the countdown ends; otherwise neither retry nor
	 * giveUp is reported.
	 */
	private GameResultCallback callback;
	private int roomId;
	private LinearLayout llChipView;
	private ImageView ivChipImage;
	private TextView tvChipName;
	private RoundedImageView mRoundImage;
	private String chipName;
	private String chipPhoto;

    public GameResultWindow(Context context, int result) {
        this(context, result, 0);
    }

	public GameResultWindow(Context context, int result, int roomId) {
		super(context, R.layout.window_game_result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.result = result;
		this.roomId = roomId;
	}

	public GameResultWindow(Context context, int result, int roomId,String chipName,String chipPhoto) {
		super(context, R.layout.window_game_result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.result = result;
		this.roomId = roomId;
		this.chipName = chipName;
		this.chipPhoto = chipPhoto;
	}
	
	@Override
	public void initDlgView() {
		dlg.setOutsideTouchable(false);
		tvTip1 = (TextView) getView(R.id.tvResultTip1);
		ivFailedAnim = (ImageView) getView(R.id.ivFailedAnim);
		rlSucceedAnim = (RelativeLayout) getView(R.id.rlSucceedAnim);
		countDownView = (SimpleCountDownTextView) getView(R.id.countDownView);
		mRoundImage = (RoundedImageView) getView(R.id.iv_head_image);
		llChipView = (LinearLayout) getView(R.id.ll_chip_view);
		ivChipImage = (ImageView) getView(R.id.tv_chip_image);
		tvChipName = (TextView)  getView(R.id.tv_chip_name);


		countDownView.setTextColor(context.getResources().getColor(R.color.text_gray_dark1));
		countDownView.setTextSize(BitmapTool.dp2px(context,7.0f));

		// The chip row appears only when a chip name was passed. The two shorter constructors
		// leave chipName null, so their windows hide the row.
		if (TextUtils.isEmpty(chipName)){
			llChipView.setVisibility(View.GONE);
		}else {
			llChipView.setVisibility(View.VISIBLE);
			ImageLoadManager.getInstance().displayImage(chipPhoto,ivChipImage);
			tvChipName.setText(chipName);
		}

		
		// 1 means the game was won
		if(result == 1) {
			tvTip1.setText(context.getString(R.string.game_succeed_tip1));

			rlSucceedAnim.setVisibility(View.VISIBLE);
			ivFailedAnim.setVisibility(View.GONE);

			mRoundImage.setImageResource(R.mipmap.dialog_success_head);
		} else {
			tvTip1.setText(context.getString(R.string.game_failed_tip1));

			mRoundImage.setImageResource(R.mipmap.dialog_faile_head);

			ivFailedAnim.setVisibility(View.VISIBLE);
			rlSucceedAnim.setVisibility(View.GONE);
		}

		getView(R.id.btnGiveUp).setOnClickListener(this);
		getView(R.id.btnRetry).setOnClickListener(this);
		
		countDownView.setOnCountDownListener(new SimpleCountDownTextView.OnCountDownListener() {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRetry:
			if(callback != null)
				callback.retry();
			// Clearing the callback means onDismiss, which calls giveUp only while a callback is
			// set, has nothing to report after a retry. btnGiveUp falls to default and keeps the
			// callback for onDismiss.
			callback = null;
			break;
		default:
			break;
		}

		// Both buttons stop the countdown and dismiss, whichever one was pressed.
		countDownView.stopCountDown();
		dismiss();
	}
	
	@Override
	public void show(int gravity, View parent) {
		super.show(gravity, parent);

		// This overload starts the countdown with 10, and its onFinish listener set in initDlgView
		// dismisses the window.
		countDownView.startCountDown(10);
	}
	
	@Override
	public void onDismiss() {
		super.onDismiss();

		countDownView.stopCountDown();
		if(callback != null)
			callback.giveUp();
	}
	
	public void setGameResultCallback(GameResultCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void show() {
		super.show();

		// After the base show, the background alpha is set to 1.0 on the window's context.
		setBackgroundAlpha(context, 1.0f);
	}
	
	public interface GameResultCallback {
		void retry();

		void giveUp();
	}
}
