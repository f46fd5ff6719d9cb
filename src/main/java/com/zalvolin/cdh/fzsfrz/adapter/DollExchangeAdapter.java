/*
 * Shows each exchanged doll in an item_doll cell, with its image, its name and the exchange time
 * after the 兑换于 prefix.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.DollInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class DollExchangeAdapter extends BaseRecyclerAdapter<DollInfo> {
    public DollExchangeAdapter(Context context, List<DollInfo> data) {
        super(context, data, R.layout.item_doll);
    }

    @Override
    protected void bind(Holder holder, DollInfo item, int position) {
        // item.time is joined as given, with no formatting, so a null time would read as the text
        // null.
        holder.setImage(R.id.ivDoll, item.image).setText(R.id.tvName, item.doll_name).setText(R.id.tvTime, "兑换于 " + item.time);
    }
}
