/*
 * Stores the logged-in user as Gson JSON under one preference key and decodes it again on every
 * read, so each accessor reflects the latest save. updateUserInfo refreshes that record from the
 * server.
 */
package com.zalvolin.cdh.fzsfrz.manager;

import com.google.gson.Gson;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;

import java.util.HashMap;

/**
 * The logged-in user, kept in preferences; logged out while none is stored.
 */
public class UserInfoManager {
    private static final String KEY_USER = "KEY_USER";
    private static final Gson gson = new Gson();

    public interface UpdateUserCallback {
        void refreshUser(LoginResponse loginResponse);
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static UserInfo getUserInfo() {
        // The stored JSON is parsed again on every call, so isLogin and getUserId each decode it
        // anew.
        return gson.fromJson(PreferenceUtils.getPrefString(PocketDollApp.applicationContext, KEY_USER, ""), UserInfo.class);
    }

    public static int getUserId() {
        UserInfo userInfo = getUserInfo();
        // 0 is returned when no user is stored.
        return userInfo == null ? 0 : userInfo.id;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // Passing null logs out by storing an empty string in place of the JSON.
        PreferenceUtils.setPrefString(PocketDollApp.applicationContext, KEY_USER, userInfo == null ? "" : gson.toJson(userInfo));
    }

    /**
     * Fetches the user from the server and, while that user is still logged in, stores it and then tells the callback, if any.
     */
    public static void updateUserInfo(final UpdateUserCallback callback) {
        // Nothing is sent while logged out, and the callback is not called.
        if (!isLogin()) return;
        // The id is taken now so that a reply arriving after a logout or a user switch can be
        // recognised.
        final int id = getUserId();
        MySubcriber<LoginResponse> s = new MySubcriber<>(PocketDollApp.applicationContext, new SimpleCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                // A reply is dropped if the stored user changed in the meantime, so it cannot
                // overwrite a newer login or log a user back in after logout.
                if (getUserId() != id) return;
                saveUserInfo(response.user_info);
                if (callback != null) callback.refreshUser(response);
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getUserInfo(s.req, s);
    }
}
