package com.zalvolin.cdh.fzsfrz.ui.fragment;

/**
 * One page of the recharge ranking: period 1 is the day, 2 the week.
 */
public class PayRankListFragment extends CatchRankListFragment {

    public static PayRankListFragment getInstance(int period) {
        return withPeriod(new PayRankListFragment(), period);
    }

    @Override
    protected int rankType() {
        return 2;
    }

    @Override
    protected String valueText(int value) {
        return "充值" + value + "元";
    }
}
