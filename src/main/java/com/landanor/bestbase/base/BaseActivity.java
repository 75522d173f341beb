/*
 * Base for the app's activities: onCreate builds and attaches an optional presenter before the
 * init hooks run, and onDestroy detaches it.
 */
package com.landanor.bestbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import core.lib.common.mvp.base.BasePresenter;

/**
 * Creates the presenter, then runs initLayout, initData, initView and initListener in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching comes before the hooks so every init hook may already use presenter; a null
        // presenter, as DonateActivity returns, skips both attach and detach.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        initLayout();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Detaching first nulls the presenter's view, so results that arrive after destroy find no
        // view to update.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    public abstract T createPresenter();

    public abstract void initLayout();

    public abstract void initData();

    public void initView() {
    }

    public void initListener() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
