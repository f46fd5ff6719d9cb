/*
 * Binds each piece of one chip set into an item_chip row, labels and fades it by whether it is
 * held, and sums the held flags once when the adapter is built.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Context;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.widget.dialog.ChipIntroWindow;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * The pieces of a chip set; pieces not held are faded. totalCount is the number held.
 */
public class ChipIntroAdapter extends BaseRecyclerAdapter<ChipInfo.Piece> {
    public int totalCount;

    public ChipIntroAdapter(Context context, List<ChipInfo.Piece> data, ChipIntroWindow dialog, ChipInfo chipInfo) {
        super(context, data, R.layout.item_chip);
        // The sum is taken once here, so totalCount does not follow later changes to the list;
        // pieces with have 1, 0, 1 give 2.
        for (ChipInfo.Piece piece : data) totalCount += piece.have;
    }

    @Override
    protected void bind(Holder holder, ChipInfo.Piece item, int position) {
        holder.setImage(R.id.ivDoll, item.image).setText(R.id.tvName, item.name).setText(R.id.tvTime, item.have == 1 ? "已拥有" : "未拥有");
        // The row is set fully opaque or faded on every bind, so a recycled row never keeps the
        // fade of a piece it showed before.
        holder.itemView.setAlpha(item.have == 1 ? 1f : 0.3f);
    }
}
