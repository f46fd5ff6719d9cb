/*
 * Pages the coin log through PagePresenter. It hands a first page of CoinLogInfo to setupLogView
 * and later pages to appendData on MyCoinActivity, and stops the refresh when each request ends.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.CoinLogInfo;
import com.zalvolin.cdh.fzsfrz.ui.MyCoinActivity;

import java.util.List;

public class MyCoinPresenter extends PagePresenter<MyCoinActivity, CoinLogInfo> {
    @Override
    protected void request(MySubcriber s) {
        // Only the page key is sent; getCoinLog takes no other parameter here.
        ApiInterface.getCoinLog(s.req, s);
    }

    @Override
    protected void setup(List<CoinLogInfo> data) {
        view.setupLogView(data);
    }

    @Override
    protected void append(List<CoinLogInfo> data) {
        view.appendData(data);
    }

    @Override
    protected void stop() {
        view.stopRefreshing();
    }
}
