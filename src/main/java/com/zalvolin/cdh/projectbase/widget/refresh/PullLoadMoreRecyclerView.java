/*
 * Puts a SwipeRefreshLayout holding a RecyclerView inside this FrameLayout and reports two user
 * actions to one PullLoadMoreListener: a pull-down refresh and a downward scroll that reaches the
 * end of the list. A single loading flag is set by either action and cleared only by
 * setPullLoadMoreCompleted. Until then it stops further load-more calls, and that call also hides
 * the refresh spinner. A layout manager must be set through setLinearLayout or setGridLayout
 * before the list can show items.
 */
package com.zalvolin.cdh.projectbase.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list that refreshes on pull-down and asks for more when scrolled to its end; the empty view
 * shows while the adapter has no items.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private View emptyView;
    private PullLoadMoreListener listener;
    private boolean loading;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipe.addView(recyclerView);
        addView(swipe);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also sets loading, so scrolling to the end during a refresh does not
                // request more as well.
                loading = true;
                if (listener != null) listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means nothing is left below. Example: when a 10-item list is scrolled to its
                // bottom, onLoadMore fires once, and further scrolls do nothing until
                // setPullLoadMoreCompleted.
                if (dy > 0 && !loading && !rv.canScrollVertically(1) && listener != null) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setEmptyView(int layoutRes) {
        // Inflated against this layout to get its layout params, then added below as a sibling
        // drawn over the swipe layout.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so the empty view follows notifyDataSetChanged but not
        // item-range notifications such as notifyItemInserted.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmpty(adapter);
            }
        });
        updateEmpty(adapter);
    }

    private void updateEmpty(RecyclerView.Adapter adapter) {
        // Does nothing until setEmptyView has been called, so setEmptyView must come before
        // setAdapter for the initial state to apply.
        if (emptyView != null) emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    public void setPullLoadMoreCompleted() {
        // Call this after every onRefresh or onLoadMore, whether it succeeded or failed. Otherwise
        // loading stays true and no further load-more is ever requested.
        loading = false;
        swipe.setRefreshing(false);
    }
}
