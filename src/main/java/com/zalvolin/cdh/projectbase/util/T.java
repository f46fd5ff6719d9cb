package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere; init gives it the application context.
 */
public class T {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
