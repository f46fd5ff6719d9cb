/*
 * Runs MainActivity's home screen requests. Each load builds a MySubcriber with an empty request
 * map, adds any keys it needs, passes it to an ApiInterface call, and hands the answer to one of
 * the activity's setup methods. bannerList is kept between calls so clickBanner can open the
 * tapped banner's page in WebLoadActivity. The polling Runnable reposts itself on the Handler
 * until stopPollingUpdate removes it.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import android.content.Intent;
import android.os.Handler;

import com.zalvolin.cdh.fzsfrz.manager.VersionManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.BannerInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.GameRecordInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.HomeDollInfo;
import com.zalvolin.cdh.fzsfrz.ui.MainActivity;
import com.zalvolin.cdh.fzsfrz.widget.dialog.NewRegistWindow;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the home screen's banners, rooms and catch log; each load ends the pull-down refresh.
 * While polling, the rooms reload every 10 s.
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    /**
     * Milliseconds; this is both the first delay after startPollingUpdate and the gap between
     * later polls.
     */
    private static final long POLL_INTERVAL = 10000;
    public List<BannerInfo> bannerList;
    /**
     * The Handler binds to the Looper of the thread that builds the presenter, so polling runs on
     * that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable polling = new Runnable() {
        @Override
        public void run() {
            // Polls with null, so no type key is sent even if the grid was last loaded with a
            // type.
            loadRoomData(null);
            // Reposting from inside run keeps the loop going until removeCallbacks takes it off
            // the queue.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /**
     * All three home loads use this base, so the refresh ends on completion and on error alike;
     * onNext is left to each subclass.
     */
    private abstract class HomeCallback<T> extends SimpleCallback<T> {
        @Override
        public void onCompleted() {
            view.onRefreshCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // SimpleCallback's own error handling runs first, then the refresh is ended.
            super.onError(e);
            view.onRefreshCompleted();
        }
    }

    /**
     * Each home request starts from a fresh, empty map, and callers add keys such as type before
     * the ApiInterface call.
     */
    private <T> MySubcriber<T> subscriber(HomeCallback<T> callback) {
        return new MySubcriber<>(view, callback, new HashMap<String, String>(), false, "");
    }

    /**
     * A user that the server has just created ("new_user") gets the new-user window once the
     * banners are there.
     */
    public void loadBannerData() {
        MySubcriber<List<BannerInfo>> s = subscriber(new HomeCallback<List<BannerInfo>>() {
            @Override
            public void onNext(List<BannerInfo> banners) {
                // Kept for clickBanner; a position in the banner view indexes this list, since the
                // images are added in the same order.
                bannerList = banners;
                List<String> images = new ArrayList<>();
                for (BannerInfo banner : banners) images.add(banner.image);
                view.setupBannerView(images);
                // The flag is read on every banner load and is not cleared here, so the window
                // shows on each load while the flag stays true.
                if (PreferenceUtils.getPrefBoolean(view, "new_user", false)) new NewRegistWindow(view, banners).show();
            }
        });
        ApiInterface.getBannerList(s.req, s);
    }

    /**
     * Rooms of the given type, or all of them for null.
     */
    public void loadRoomData(String type) {
        MySubcriber<List<HomeDollInfo>> s = subscriber(new HomeCallback<List<HomeDollInfo>>() {
            @Override
            public void onNext(List<HomeDollInfo> rooms) {
                view.setupRoomGrid(rooms);
            }
        });
        // Without a type, the request carries no type key at all.
        if (type != null) s.req.put("type", type);
        ApiInterface.getRoomList(s.req, s);
    }

    public void loadCaughtLog() {
        MySubcriber<List<GameRecordInfo>> s = subscriber(new HomeCallback<List<GameRecordInfo>>() {
            @Override
            public void onNext(List<GameRecordInfo> records) {
                view.setupNoticeMarquee(records);
            }
        });
        ApiInterface.getCaughtLog(s.req, s);
    }

    public void getDayDoll() {
        // This call uses a plain SimpleCallback instead of HomeCallback, so it does not end the
        // refresh; the server's string is shown as a toast.
        MySubcriber<String> s = new MySubcriber<>(view, new SimpleCallback<String>() {
            @Override
            public void onNext(String msg) {
                T.showShort(msg);
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getDayDoll(s.req, s);
    }

    public void getAppUpdate() {
        VersionManager.checkVersion(view, false);
    }

    public void startPollingUpdate() {
        // Any pending run is removed first, so repeated starts never queue two polling loops.
        handler.removeCallbacks(polling);
        handler.postDelayed(polling, POLL_INTERVAL);
    }

    public void stopPollingUpdate() {
        handler.removeCallbacks(polling);
    }

    public void clickBanner(int position) {
        // Valid only after loadBannerData has filled bannerList, and position must lie within it.
        BannerInfo banner = bannerList.get(position);
        view.startActivity(new Intent(view, WebLoadActivity.class)
                .putExtra("params_title", banner.title).putExtra("params_url", banner.url));
    }
}
