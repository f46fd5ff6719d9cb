/*
 * A generic list adapter. Every row inflates the same layoutId, onBindViewHolder passes the row's
 * item from mData to the subclass's bind, and any click listener that has been set is attached to
 * each bound row. Holder offers chainable helpers that set a child's text or load an image into it
 * by view id. mData is held by reference, so changes made through getmData need a notify call
 * before they show.
 */
package com.zalvolin.cdh.projectbase.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

import java.util.List;

/**
 * Adapter over mData with one item layout; subclasses fill each row in bind.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {
    protected Context context;
    protected List<T> mData;
    private int layoutId;
    /**
     * Read at bind time, so rows bound before it was set get no click handler until they are bound
     * again.
     */
    private OnRecyclerItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    public List<T> getmData() {
        return mData;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // bind runs before the listener is attached, so when a listener is set it replaces any
        // click handler that bind put on itemView.
        bind(holder, mData.get(position), position);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so it stays correct
                    // after items move; it can be NO_POSITION (-1) while the row is being removed.
                    listener.onRecyclerItemClicked(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    protected abstract void bind(Holder holder, T item, int position);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        public Holder setText(int id, CharSequence text) {
            ((TextView) itemView.findViewById(id)).setText(text);
            return this;
        }

        public Holder setImage(int id, String url) {
            // Loads through ImageLoadManager without a placeholder or error image.
            ImageLoadManager.getInstance().displayImage(url, (ImageView) itemView.findViewById(id));
            return this;
        }
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position);
    }
}
