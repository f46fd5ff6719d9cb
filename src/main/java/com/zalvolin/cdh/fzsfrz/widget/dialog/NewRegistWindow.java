/*
 * Greets a newly registered user with their coin balance and, once closed, may chain into a daily
 * popup banner. initDlgView clears the new_user preference and shows the money from
 * UserInfoManager, and closing runs getBannerWindow.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.bean.BannerInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.util.List;

public class NewRegistWindow extends CommonDialog {

    private TextView mTvCoin;
    private List<BannerInfo> mBannerList;
    private Context mContext;

    public NewRegistWindow(Context context, List<BannerInfo> bannerList) {
        super(context, R.layout.window_new_regist, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerList = bannerList;
        mContext = context;
    }

    @Override
    public void initDlgView() {
        mTvCoin = (TextView) getView(R.id.tv_coin);
        // The flag is written false as soon as the view is built, so it is cleared even if the
        // user never presses close.
        PreferenceUtils.setPrefBoolean(mContext, "new_user", false);
        UserInfo userInfo = UserInfoManager.getUserInfo();
        mTvCoin.setText(String.valueOf(userInfo.money));
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getBannerWindow();
            }
        });
    }

    /**
     * Considers only the first banner whose is_popup is 1, at most once per day per app name. The
     * key is the current date, a dash and app_name; a stored first_banner equal to it returns
     * without showing. Otherwise the key is saved and a BannerWindow opens. A null list, or no
     * popup banner, shows nothing.
     */
    private void getBannerWindow() {
        String currDate;
        String first_banner;
        if (mBannerList != null) {
            for (BannerInfo item : mBannerList) {
                if (item.is_popup == 1) {
                    currDate = DateUtil.getCurrDate() + "-" + mContext.getString(R.string.app_name);
                    first_banner = PreferenceUtils.getPrefString(mContext, "first_banner", "");
                    if (first_banner.equals(currDate)) {
                        return;
                    } else {
                        PreferenceUtils.setPrefString(mContext, "first_banner", currDate);
                        new BannerWindow(mContext, item).show();
                        return;
                    }
                }
            }

        }
    }
}
