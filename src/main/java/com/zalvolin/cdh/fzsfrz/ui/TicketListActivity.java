/*
 * onCreate sets up the web page layout, subscribes to events and opens a TicketWindow on the lucky
 * page. When a TYPE_TICKET_CLOSE event arrives on the main thread, the layout's webView loads
 * award.html from the same base URL.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.widget.dialog.TicketWindow;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.ApiHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ticket page: opens with the user's lucky draw; once the draw reaches its award page
 * (event 18), the page shows the user's coupons.
 */
public class TicketListActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_load);
        initTopBar("我的票夹");
        // Registered before the window is shown so its close event is not missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        new TicketWindow(this, ApiHost.BASE_URL + "lucky.html?user_id=").initDlgView().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types leave the web view unchanged.
        if (event.type == MessageEvent.TYPE_TICKET_CLOSE) ((WebView) findViewById(R.id.webView)).loadUrl(ApiHost.BASE_URL + "award.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
