package com.zalvolin.cdh.projectbase.presenter;

/**
 * Holds the view that a presenter drives; BasePActivity and BaseFragment attach it.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
