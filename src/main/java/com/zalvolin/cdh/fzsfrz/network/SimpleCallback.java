package com.zalvolin.cdh.fzsfrz.network;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;

/**
 * A callback that only needs onNext: the server's error message is shown as a toast.
 */
public abstract class SimpleCallback<T> implements HttpResultCallback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        com.zalvolin.cdh.projectbase.util.T.showShort(e.getMessage());
    }
}
