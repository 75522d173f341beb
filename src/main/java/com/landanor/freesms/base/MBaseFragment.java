package com.landanor.freesms.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landanor.bestbase.base.BaseFragment;

import core.lib.common.mvp.base.BasePresenter;

public abstract class MBaseFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * Set in bindViews and kept so onDestroyView can release the bindings.
     */
    public Unbinder unbinder;
    //********************************************************************************************************************************
    //********************************************************************************************************************************
    //**************************************************************初始化*************************************************************
    //********************************************************************************************************************************
    //********************************************************************************************************************************


    @Override
    public void bindViews() {
        // Binds against rootView, so rootView must already be inflated when bindViews runs.
        unbinder = ButterKnife.bind(this, rootView);
    }


    //********************************************************************************************************************************
    //********************************************************************************************************************************
    //**************************************************************生命周期************************************************************
    //********************************************************************************************************************************
    //********************************************************************************************************************************
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bindViews must have run before the view is destroyed; otherwise unbinder is still null
        // here. Bindings are released after the superclass has torn the view down.
        unbinder.unbind();
    }

}
