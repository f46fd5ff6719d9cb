/*
 * Pages the order list through PagePresenter and forwards its OrderInfo items to DollSentFragment:
 * a first page goes to setupDollList and later pages go to appendData. Every request ends with
 * stopRefreshing.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.OrderInfo;
import com.zalvolin.cdh.fzsfrz.ui.fragment.DollSentFragment;

import java.util.List;

public class DollSentPresenter extends PagePresenter<DollSentFragment, OrderInfo> {
    @Override
    protected void request(MySubcriber s) {
        // No extra key is added, so the request carries only the page number that PagePresenter
        // put in.
        ApiInterface.getOrderList(s.req, s);
    }

    @Override
    protected void setup(List<OrderInfo> data) {
        view.setupDollList(data);
    }

    @Override
    protected void append(List<OrderInfo> data) {
        view.appendData(data);
    }

    @Override
    protected void stop() {
        view.stopRefreshing();
    }
}
