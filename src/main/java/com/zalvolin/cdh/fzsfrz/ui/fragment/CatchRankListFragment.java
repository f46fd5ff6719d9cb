/*
 * getInstance stores the period in the arguments. init then requests the ranking for rankType and
 * that period, and shows each entry with its avatar, place and valueText. PayRankListFragment
 * reuses the whole flow by overriding only rankType and valueText, and shares withPeriod so both
 * kinds get their period the same way.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.RankInfo;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the catch ranking: period 1 is the day, 2 the week.
 */
public class CatchRankListFragment extends BaseFragment {

    public static CatchRankListFragment getInstance(int period) {
        return withPeriod(new CatchRankListFragment(), period);
    }

    /**
     * Generic so a subclass factory gets its own type back; init reads the period again through
     * getArguments.
     */
    static <F extends CatchRankListFragment> F withPeriod(F fragment, int period) {
        Bundle args = new Bundle();
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sent as the request's type: 1 here, 2 in PayRankListFragment.
     */
    protected int rankType() {
        return 1;
    }

    /**
     * For value 5 this gives "抓中5次".
     */
    protected String valueText(int value) {
        return "抓中" + value + "次";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_page;
    }

    @Override
    protected void init(View rootView) {
        // Declared final because the response callback sets its adapter.
        final RecyclerView rvData = rootView.findViewById(R.id.rvData);
        rvData.setLayoutManager(new FullyLinearLayoutManager(activity));
        MySubcriber<List<RankInfo>> s = new MySubcriber<>(activity, new SimpleCallback<List<RankInfo>>() {
            @Override
            public void onNext(List<RankInfo> ranks) {
                rvData.setAdapter(new BaseRecyclerAdapter<RankInfo>(activity, ranks, R.layout.item_doll) {
                    @Override
                    protected void bind(Holder holder, RankInfo item, int position) {
                        // Places are 1-based in list order, so the server's first entry shows as
                        // "1. " followed by the nickname.
                        holder.setImage(R.id.ivDoll, item.user_photo).setText(R.id.tvName, (position + 1) + ". " + item.nick_name)
                                .setText(R.id.tvTime, valueText(item.value));
                    }
                });
            }
        }, new HashMap<String, String>(), false, "");
        s.req.put("type", "" + rankType());
        // getArguments is non-null only for fragments made through getInstance or withPeriod; any
        // other construction fails here.
        s.req.put("period", "" + getArguments().getInt("period"));
        ApiInterface.getRankList(s.req, s);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
