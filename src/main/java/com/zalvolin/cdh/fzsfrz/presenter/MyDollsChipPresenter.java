/*
 * Pages the chip list through PagePresenter. It hands a first page of ChipInfo to setupRecordList
 * and later pages to appendData on MyDollsChipActivity, and stops the refresh when each request
 * ends.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.ui.MyDollsChipActivity;

import java.util.List;

public class MyDollsChipPresenter extends PagePresenter<MyDollsChipActivity, ChipInfo> {
    @Override
    protected void request(MySubcriber s) {
        // Only the page key is sent; getChipList takes no other parameter here.
        ApiInterface.getChipList(s.req, s);
    }

    @Override
    protected void setup(List<ChipInfo> data) {
        view.setupRecordList(data);
    }

    @Override
    protected void append(List<ChipInfo> data) {
        view.appendData(data);
    }

    @Override
    protected void stop() {
        view.stopRefreshing();
    }
}
