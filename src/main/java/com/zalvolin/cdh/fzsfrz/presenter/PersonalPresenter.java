/*
 * Runs two profile requests for PersonalActivity. logout clears the saved user and closes the
 * screen once the server has answered. updateUserAvatar sends the new photo url and then asks
 * UserInfoManager to fetch the user again.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import android.app.Activity;

import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.ui.PersonalActivity;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

import java.util.HashMap;

public class PersonalPresenter extends BasePresenter<PersonalActivity> {

    /**
     * Logs out on the server, forgets the user and closes the profile with RESULT_OK.
     */
    public void logout() {
        MySubcriber<Object> s = new MySubcriber<>(view, new SimpleCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // The local user is cleared only in onNext, so if the request fails the user stays
                // saved and the screen stays open.
                UserInfoManager.saveUserInfo(null);
                view.setResult(Activity.RESULT_OK);
                view.finish();
            }
        }, new HashMap<String, String>(), true, "退出中");
        ApiInterface.logout(s.req, s);
    }

    public void updateUserAvatar(String url) {
        HashMap<String, String> req = new HashMap<>();
        // user_photo is the only key, and the url is sent as given.
        req.put("user_photo", url);
        MySubcriber<Object> s = new MySubcriber<>(view, new SimpleCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // The refresh passes no callback, so the profile screen is not redrawn from here.
                UserInfoManager.updateUserInfo(null);
            }
        }, req, false, "");
        ApiInterface.updateUserAvatar(s.req, s);
    }
}
