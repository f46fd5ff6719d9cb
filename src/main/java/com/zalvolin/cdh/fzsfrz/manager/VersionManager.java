/*
 * Asks the server for its latest version, compares its code with the installed versionCode, and
 * offers an update dialog whose button opens the server's link with ACTION_VIEW.
 */
package com.zalvolin.cdh.fzsfrz.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.VersionInfo;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;

/**
 * Offers the server's newer version once per run; showLatest also tells when there is none.
 */
public class VersionManager {
    /**
     * Keeps the last code offered, so repeated checks in one process show each version's dialog
     * once. It starts at 0 and resets when the process restarts.
     */
    private static int offeredCode;

    public static void checkVersion(final Activity activity, final boolean showLatest) {
        MySubcriber<VersionInfo> s = new MySubcriber<>(activity, new SimpleCallback<VersionInfo>() {
            @Override
            public void onNext(final VersionInfo version) {
                int current;
                try {
                    current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package info cannot be read, the reply is dropped without
                    // any message.
                    return;
                }
                // An equal or lower server code means the app is current: server 12 against
                // installed 12 shows the toast only when showLatest is set.
                if (version.version_code <= current) {
                    if (showLatest) T.showShort("已是最新版本");
                } else if (version.version_code != offeredCode && !activity.isFinishing()) {
                    offeredCode = version.version_code;
                    new AlertDialog.Builder(activity).setTitle("发现新版本 " + version.version_name).setMessage(version.content)
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The server's URL is opened as given.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getVersion(s.req, s);
    }
}
