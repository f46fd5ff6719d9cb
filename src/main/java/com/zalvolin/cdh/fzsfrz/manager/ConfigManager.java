/*
 * Keeps the server's module settings in a static field that loadMineConfig replaces. It also reads
 * and writes three switches in shared preferences through the application context that
 * PocketDollApp sets at start.
 */
package com.zalvolin.cdh.fzsfrz.manager;

import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;

import java.util.HashMap;

/**
 * The server's module config and the user's music, sound and recording toggles (on by default).
 */
public class ConfigManager {
    /**
     * Preference keys for the three switches; changing one leaves any value saved under the old
     * key unread.
     */
    private static final String KEY_BGM = "toggle_bgm", KEY_SOUND = "toggle_sound", KEY_RECORD = "toggle_record";

    /**
     * Starts as an empty config whose ints are 0 and serviceUrl null, so every module reads as
     * hidden until a load succeeds.
     */
    public static ModuleConfig moduleConfig = new ModuleConfig();

    public interface ConfigCallback {
        void loaded(ModuleConfig moduleConfig);
    }

    /**
     * Flags show a module at 1; jifenjili 1 turns on reward ads: top views a day, time seconds
     * apart, money coins each.
     */
    public static class ModuleConfig {
        public int tupu, xunzhang, paihang, baibao, fuli, kefu, jifenjili;
        public int time, top, money;
        public String serviceUrl;
    }

    /**
     * The request runs without a loading dialog. On failure moduleConfig keeps its previous value,
     * the error is shown as a toast and callback is not called.
     */
    public static void loadMineConfig(final ConfigCallback callback) {
        MySubcriber<ModuleConfig> s = new MySubcriber<>(PocketDollApp.applicationContext, new SimpleCallback<ModuleConfig>() {
            @Override
            public void onNext(ModuleConfig config) {
                // The whole object is replaced rather than merged. callback may be null.
                moduleConfig = config;
                if (callback != null) callback.loaded(config);
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getModuleConfig(s.req, s);
    }

    public static boolean getToggleBGM() {
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, KEY_BGM, true);
    }

    public static void setToggleBgm(boolean on) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, KEY_BGM, on);
    }

    public static boolean getToggleSound() {
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, KEY_SOUND, true);
    }

    public static void setToggleSound(boolean on) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, KEY_SOUND, on);
    }

    public static boolean getToggleRecord() {
        return PreferenceUtils.getPrefBoolean(PocketDollApp.applicationContext, KEY_RECORD, true);
    }

    public static void setToggleRecord(boolean on) {
        PreferenceUtils.setPrefBoolean(PocketDollApp.applicationContext, KEY_RECORD, on);
    }

    /**
     * This reads ShareManager's config, so it stays 0 until ShareManager.loadShareConfig has
     * succeeded.
     */
    public static int getShareGetMaxMoney() {
        return ShareManager.shareConfig.max_money;
    }
}
