/*
 * Shows each sign-in day's reward as a text row, and marks the days already signed.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.SignInRewardInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class SignInListAdapter extends BaseRecyclerAdapter<SignInRewardInfo> {
    public SignInListAdapter(Context context, List<SignInRewardInfo> data) {
        super(context, data, R.layout.item_text_row);
    }

    @Override
    protected void bind(Holder holder, SignInRewardInfo item, int position) {
        // Day 3 with reward 10 reads 第3天  +10娃娃币. The right side says 已签到 only when signed is 1
        // and is set blank otherwise, which also clears recycled rows.
        holder.setText(R.id.tvName, "第" + item.day + "天  +" + item.reward + "娃娃币").setText(R.id.tvValue, item.signed == 1 ? "已签到" : "");
    }
}
