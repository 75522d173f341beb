/*
 * Extends the shared base activity with a full-screen loading overlay. addLoadingView builds the
 * overlay and attaches it to a given root, and hideLoading takes it out of view.
 */
package com.landanor.freesms.base;

import ui.loading.drawable.base.render.style.LoadingStyleRenderer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.dinus.com.loadingdrawable.LoadingView;

import com.landanor.bestbase.base.BaseActivity;

import core.lib.common.mvp.base.BasePresenter;

public abstract class MBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    public LoadingView loadingView;

    /**
     * Calling this again adds a second overlay, and the field keeps only the newest one.
     */
    public void addLoadingView(ViewGroup rootView) {
        loadingView = new LoadingView(this);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setLoadingRenderer(new LoadingStyleRenderer(this, null));
        loadingView.setBackgroundColor(Color.parseColor("#0E1216"));
        rootView.addView(loadingView);
    }

    public void hideLoading() {
        // Does nothing if addLoadingView has not run yet.
        if (loadingView == null) return;
        // GONE rather than INVISIBLE, so the overlay also gives up its layout space while staying
        // attached.
        loadingView.setVisibility(View.GONE);
    }

}
