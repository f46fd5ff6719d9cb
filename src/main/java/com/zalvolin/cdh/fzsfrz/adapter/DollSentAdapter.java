/*
 * Shows each sent order in the doll cell layout, with the doll image, name, status and order
 * number.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.OrderInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class DollSentAdapter extends BaseRecyclerAdapter<OrderInfo> {
    public DollSentAdapter(Context context, List<OrderInfo> data) {
        super(context, data, R.layout.item_doll);
    }

    @Override
    protected void bind(Holder holder, OrderInfo item, int position) {
        // The doll cell's slots are reused: tvName holds the name and the status joined by a
        // space, and tvTime holds the order number after 订单.
        holder.setImage(R.id.ivDoll, item.image).setText(R.id.tvName, item.doll_name + " " + item.status).setText(R.id.tvTime, "订单 " + item.order_no);
    }
}
