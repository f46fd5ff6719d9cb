/*
 * A base fragment for presenter-driven screens. onAttach keeps the host activity, and onCreateView
 * inflates the subclass layout, binds ButterKnife views, creates and attaches the presenter and
 * then calls init. Because of this order, init can use both the bound views and the presenter.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

/**
 * Inflates getLayoutId, binds it, creates the presenter (which may be null) and then calls init.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {
    protected P presenter;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        // The cast to V is not checked here, so a subclass must itself implement its view type V;
        // createPresenter may return null, which skips attaching.
        if (presenter != null) presenter.attachView((V) this);
        init(rootView);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View rootView);

    protected abstract P createPresenter();
}
