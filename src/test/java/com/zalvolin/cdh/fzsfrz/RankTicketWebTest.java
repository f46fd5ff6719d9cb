/*
 * Checks the ranking lists, the ticket page with its draw dialog, and the generic web page screen
 * under Robolectric. top() reads the first row of one period page inside a ranking fragment, and
 * the tests compare that row's text for each ranking and period.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import java.util.List;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

public class RankTicketWebTest extends AppTest {
    private static String top(Fragment ranking, int period) {
        List<Fragment> pages = ranking.getChildFragmentManager().getFragments();
        // Each ranking fragment holds its period pages as child fragments; index 0 and 1 are the
        // two periods, and the page's RecyclerView holds the rows.
        RecyclerView list = find(pages.get(period).getView(), RecyclerView.class);
        await(() -> list.getChildCount() > 0);
        return text(list.getChildAt(0).findViewById(R.id.tvName)) + " " + text(list.getChildAt(0).findViewById(R.id.tvTime));
    }

    @Test
    public void rankingsOfCatchesAndRechargesByDayAndWeek() {
        login(null);
        List<Fragment> rankings = Robolectric.setupActivity(RankListActivity.class).getSupportFragmentManager().getFragments();
        assertEquals("1. 小熊 抓中2次", top(rankings.get(0), 0));
        assertEquals("1. 小熊 抓中5次", top(rankings.get(0), 1));
        assertEquals("1. 小熊 充值30元", top(rankings.get(1), 0));
        assertEquals("1. 小熊 充值98元", top(rankings.get(1), 1));
    }

    @Test
    public void ticketPageShowsTheDrawAndTheCouponsAfterTheAward() {
        login(null);
        TicketListActivity tickets = Robolectric.setupActivity(TicketListActivity.class);
        Dialog draw = ShadowDialog.getLatestDialog();
        WebView page = draw.findViewById(R.id.webView);
        // The dialog's web view must be laid out exactly 300 pixels wide and taller than 300
        // before the URL check.
        await(() -> page.getMeasuredWidth() == 300 && page.getMeasuredHeight() > 300);
        assertEquals(ApiHost.BASE_URL + "lucky.html?user_id=" + UserInfoManager.getUserId(), shadowOf(page).getLastLoadedUrl());
        // Calls the dialog's WebViewClient as if the page navigated to the award page; that must
        // close the dialog and load the same URL in the ticket screen's own web view.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiHost.BASE_URL + "award.html");
        await(() -> !draw.isShowing());
        assertEquals(ApiHost.BASE_URL + "award.html", shadowOf((WebView) tickets.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLoadActivity.class)
                .putExtra("params_title", "在线客服").putExtra("params_url", ApiHost.BASE_URL + "page/service.html");
        WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class, intent).setup().get();
        assertEquals("在线客服", text(web.findViewById(R.id.tvTopTitle)));
        assertEquals(ApiHost.BASE_URL + "page/service.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
