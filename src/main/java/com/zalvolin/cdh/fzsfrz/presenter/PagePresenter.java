/*
 * Subclasses supply request, which starts the API call, and three view hooks. load builds a
 * request map holding only the page number and wraps it with a callback in a MySubcriber. It then
 * passes that to request, which may add keys before the call. The answer goes to setup for page 1
 * or to append for any other page, and stop runs on both completion and error.
 */
package com.zalvolin.cdh.fzsfrz.presenter;

import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * A paged list: refreshData shows page 1, loadData appends the next page; both stop the view's
 * refreshing when the request ends.
 */
public abstract class PagePresenter<V, T> extends BasePresenter<V> {
    /**
     * The last page that returned data. loadData asks for page + 1, so the counter moves forward
     * only when a later page is not empty.
     */
    private int page = 1;

    public void refreshData() {
        load(1);
    }

    public void loadData() {
        load(page + 1);
    }

    private void load(final int p) {
        HashMap<String, String> req = new HashMap<>();
        // The page number is sent as a string, e.g. "3".
        req.put("page", "" + p);
        // The subscriber gets the application context, not the view, as its first argument.
        MySubcriber<List<T>> s = new MySubcriber<>(PocketDollApp.applicationContext, new SimpleCallback<List<T>>() {
            @Override
            public void onCompleted() {
                stop();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stop();
            }

            @Override
            public void onNext(List<T> data) {
                if (p == 1) {
                    // A refresh resets the counter, so the next loadData asks for page 2.
                    page = 1;
                    setup(data);
                } else {
                    // An empty page leaves the counter alone, so the same page is asked for again
                    // next time. For example, with page at 2, an empty page 3 keeps page at 2, and
                    // the next loadData requests 3 again. An empty list is still passed to append.
                    if (!data.isEmpty()) page = p;
                    append(data);
                }
            }
        }, req, false, "");
        request(s);
    }

    /**
     * s.req already holds page; implementations may add keys such as type and must pass s to an
     * ApiInterface call.
     */
    protected abstract void request(MySubcriber s);

    protected abstract void setup(List<T> data);

    protected abstract void append(List<T> data);

    protected abstract void stop();
}
