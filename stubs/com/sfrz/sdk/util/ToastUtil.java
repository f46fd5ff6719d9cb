package com.sfrz.sdk.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the sfrz SDK's toast helper. */
public class ToastUtil {
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
