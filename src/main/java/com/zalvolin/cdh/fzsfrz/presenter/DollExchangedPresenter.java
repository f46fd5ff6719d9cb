/*
 * Pages the doll list through PagePresenter with type 2 added to each request. It hands a first
 * page to setupDollList, later pages to appendData, and the end of every request to stopRefreshing
 * on DollExchangedFragment.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.DollInfo;
import com.zalvolin.cdh.fzsfrz.ui.fragment.DollExchangedFragment;

import java.util.List;

public class DollExchangedPresenter extends PagePresenter<DollExchangedFragment, DollInfo> {
    @Override
    protected void request(MySubcriber s) {
        // type 2 picks this list from getDollList; DollSavePresenter calls the same endpoint with
        // type 1, and s.req already holds page.
        s.req.put("type", "2");
        ApiInterface.getDollList(s.req, s);
    }

    @Override
    protected void setup(List<DollInfo> data) {
        view.setupDollList(data);
    }

    @Override
    protected void append(List<DollInfo> data) {
        view.appendData(data);
    }

    @Override
    protected void stop() {
        view.stopRefreshing();
    }
}
