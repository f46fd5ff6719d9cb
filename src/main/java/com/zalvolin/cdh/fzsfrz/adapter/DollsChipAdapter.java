/*
 * Lists each doll's chip set in a doll cell, showing held pieces over total pieces, and opens a
 * ChipIntroWindow for that set when the cell is tapped.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;
import android.view.View;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.widget.dialog.ChipIntroWindow;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * A doll's chip set with how many pieces are held; a tap shows the set.
 */
public class DollsChipAdapter extends BaseRecyclerAdapter<ChipInfo> {
    public DollsChipAdapter(Context context, List<ChipInfo> data) {
        super(context, data, R.layout.item_doll);
    }

    @Override
    protected void bind(Holder holder, final ChipInfo item, int position) {
        int have = 0;
        // The held count is worked out again on every bind from the have flags, so pieces flagged
        // 1, 1, 0 show 碎片 2/3, and an empty list shows 0/0.
        for (ChipInfo.Piece piece : item.list) have += piece.have;
        holder.setImage(R.id.ivDoll, item.image).setText(R.id.tvName, item.doll_name).setText(R.id.tvTime, "碎片 " + have + "/" + item.list.size());
        // The listener is set again on each bind, so a recycled cell opens the set it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChipIntroWindow(context, item).initDlgView().show();
            }
        });
    }
}
