/*
 * Base fragment that builds its view through an abstract two-argument overload and then runs setup
 * hooks on the result.
 */
package com.landanor.bestbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates rootView through the two-argument onCreateView, then runs bindViews, initViews,
 * initData and initListeners in that order.
 */
public abstract class BaseFragment<T> extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the hooks, so bindViews and the rest can look up views
        // inside it; every hook does nothing by default.
        rootView = onCreateView(inflater, container);
        bindViews();
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void bindViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }
}
