/*
 * Shows each coin log entry as a text row, with the title above the time on the left and the
 * signed amount on the right.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.CoinLogInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class CoinLogAdapter extends BaseRecyclerAdapter<CoinLogInfo> {
    public CoinLogAdapter(Context context, List<CoinLogInfo> data) {
        super(context, data, R.layout.item_text_row);
    }

    @Override
    protected void bind(Holder holder, CoinLogInfo item, int position) {
        // Only positive amounts get a plus, and negative ones keep their own minus, so 5 shows +5,
        // -3 shows -3 and 0 shows 0.
        holder.setText(R.id.tvName, item.title + "\n" + item.time).setText(R.id.tvValue, (item.money > 0 ? "+" : "") + item.money);
    }
}
