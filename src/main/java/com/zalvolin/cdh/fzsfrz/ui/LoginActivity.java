/*
 * A tap on the login button reads or creates the stored open_id and posts it to the login call. On
 * success it saves the returned user, records whether the account is new, and replaces this screen
 * with MainActivity. The open_id preference is the only state kept between launches, so clearing
 * it makes the next tap sign in as a different guest.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * Guest sign-in: this device's id logs in, and the server creates the account on first use.
 * A new account is marked "new_user" for the home screen's gift window.
 */
public class LoginActivity extends Activity {
    /**
     * Preference key under which the generated id persists; changing it makes installed apps
     * generate a new id on their next login.
     */
    private static final String KEY_OPEN_ID = "open_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // An empty default means the id was never generated; the UUID is saved before the request,
        // so a failed login retries with the same id.
        String openId = PreferenceUtils.getPrefString(this, KEY_OPEN_ID, "");
        if (openId.isEmpty()) {
            openId = UUID.randomUUID().toString();
            PreferenceUtils.setPrefString(this, KEY_OPEN_ID, openId);
        }
        HashMap<String, String> req = new HashMap<>();
        req.put("open_id", openId);
        MySubcriber<LoginResponse> s = new MySubcriber<>(this, new SimpleCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                UserInfoManager.saveUserInfo(response.user_info);
                // Written on every successful login, so any is_new other than 1 resets the flag to
                // false.
                PreferenceUtils.setPrefBoolean(LoginActivity.this, "new_user", response.is_new == 1);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish removes this screen so going back from MainActivity does not return here.
                finish();
            }
        }, req, true, "登录中");
        ApiInterface.login(s.req, s);
    }
}
