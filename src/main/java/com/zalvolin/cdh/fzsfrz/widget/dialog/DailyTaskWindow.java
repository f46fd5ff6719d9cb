/*
 * A dialog listing daily tasks fetched from the server. initDlgView sets up the list and the close
 * button, then requests the tasks; when the reply arrives it installs an adapter that shows each
 * task's title and its "+reward" coins in one row. Until the reply arrives, the list has no
 * adapter and shows nothing.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.TaskInfo;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;

/**
 * The day's tasks and their rewards, as the server lists them.
 */
public class DailyTaskWindow extends CommonDialog {

    public DailyTaskWindow(Activity activity) {
        super(activity, R.layout.window_daily_task, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        final RecyclerView rvData = (RecyclerView) getView(R.id.rvData);
        // FullyLinearLayoutManager measures every row, so the list can size itself to its content
        // inside the wrap-content dialog.
        rvData.setLayoutManager(new FullyLinearLayoutManager(context));
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The subscriber gets an empty parameter map, false and an empty string as its other
        // settings; only onNext is overridden in this callback.
        MySubcriber<List<TaskInfo>> s = new MySubcriber<>(context, new SimpleCallback<List<TaskInfo>>() {
            @Override
            public void onNext(List<TaskInfo> tasks) {
                // A new adapter is built for each reply, replacing any earlier one, and the
                // reply's list is handed to it as is.
                rvData.setAdapter(new BaseRecyclerAdapter<TaskInfo>(context, tasks, R.layout.item_text_row) {
                    @Override
                    protected void bind(Holder holder, TaskInfo item, int position) {
                        // For example, a task with reward 10 shows "+10" followed by the coin
                        // label in tvValue.
                        holder.setText(R.id.tvName, item.title).setText(R.id.tvValue, "+" + item.reward + "娃娃币");
                    }
                });
            }
        }, new HashMap<String, String>(), false, "");
        // The request parameters come from the subscriber itself through s.req, so the call and
        // its callback share one object.
        ApiInterface.getDailyTasks(s.req, s);
    }
}
