/*
 * Sets up shared state when the process starts. It stores the application context for static
 * helpers, starts the toast helper, and creates the reward-video player with this class as its
 * listener, asking for a first ad straight away.
 */
package com.zalvolin.cdh.fzsfrz.app;

import android.app.Application;
import android.content.Context;

import com.vungle.publisher.VunglePub;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.response.GameResponse;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the application context and the reward-ad player. A fully watched ad stores its time
 * under KEY_JILI_TIME, has the server credit the reward and posts MessageEvent 15.
 */
public class PocketDollApp extends Application implements VunglePub.AdListener {
    public static Context applicationContext;
    public static VunglePub vunglePub;
    public static String ad_id = "REWARD_VIDEO";

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set right after super, so the managers that read
        // PocketDollApp.applicationContext find it before anything else runs.
        applicationContext = this;
        T.init(this);
        vunglePub = new VunglePub();
        vunglePub.setAdListener(this);
        vunglePub.loadAd(ad_id);
    }

    @Override
    public void onAdEnd(String placement, boolean watchedFully) {
        // The next ad is requested at the end of every ad, watched or not, so one is ready for the
        // next view.
        vunglePub.loadAd(ad_id);
        if (!watchedFully) return;
        // The time is saved before the reward request, so it is stored even if that request fails.
        PreferenceUtils.setPrefLong(this, "KEY_JILI_TIME", System.currentTimeMillis());
        MySubcriber<GameResponse> s = new MySubcriber<>(this, new SimpleCallback<GameResponse>() {
            @Override
            public void onNext(GameResponse response) {
                // This is posted only when the server answers with code 0; a failure goes to
                // SimpleCallback's toast instead.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_LOOK_OVER, 0, null));
            }
        }, new HashMap<String, String>(), false, "");
        // MySubcriber has already added the user id to the empty map when someone is logged in.
        ApiInterface.adReward(s.req, s);
    }
}
