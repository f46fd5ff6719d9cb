/*
 * Shows each recharge package as a text row, with the name and any bonus on the left and the price
 * in yuan on the right.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class RechargePkgAdapter extends BaseRecyclerAdapter<RechargePkgInfo> {
    public RechargePkgAdapter(Context context, List<RechargePkgInfo> data) {
        super(context, data, R.layout.item_text_row);
    }

    @Override
    protected void bind(Holder holder, RechargePkgInfo item, int position) {
        // The bonus text appears only when give_away is positive, so give_away 20 and need_money
        // 10 add 加送20 to the name and show 10元.
        holder.setText(R.id.tvName, item.package_name + (item.give_away > 0 ? " 加送" + item.give_away : "")).setText(R.id.tvValue, item.need_money + "元");
    }
}
