package com.zalvolin.cdh.projectbase.network;

/**
 * What a request reports, on the main thread: onStart, then onNext with the result and
 * onCompleted, or onError.
 */
public interface HttpResultCallback<T> {
    void onStart();

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
