/*
 * Loads the share title, link and a coin cap from the server into a static field, then builds
 * plain-text ACTION_SEND intents from it.
 */
package com.zalvolin.cdh.fzsfrz.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;

import java.util.HashMap;

/**
 * The server's share config, and sharing through the system's share sheet.
 */
public class ShareManager {
    /**
     * Starts with empty fields, so before a load succeeds the subject and chooser title are null
     * and the shared text ends in the word null.
     */
    public static ShareConfig shareConfig = new ShareConfig();

    public static class ShareConfig {
        public String title, content, url;
        public int max_money;
    }

    public static void loadShareConfig(Activity activity) {
        MySubcriber<ShareConfig> s = new MySubcriber<>(activity, new SimpleCallback<ShareConfig>() {
            @Override
            public void onNext(ShareConfig config) {
                // The reply replaces the whole config object; on failure the old config stays.
                shareConfig = config;
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getShareConfig(s.req, s);
    }

    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareConfig.title);
        // The configured URL is added after a space, so share(a, "Hi") with url U sends "Hi U".
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + shareConfig.url);
        activity.startActivity(Intent.createChooser(intent, shareConfig.title));
    }
}
