/*
 * Binds the rvList, srlList and noResult fields of a CusHomeFragment to the views with ids
 * rv_list, srl_list and no_result, and nulls them again on reset.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CusHomeFragment$$ViewInjector<T extends CusHomeFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) { 
        View view;
        // findRequiredView looks the view up in source by id, and castView converts it to the
        // field's type.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    }

    /**
     * Nulling srlList lets the fragment's callbacks detect a destroyed view through srlList ==
     * null.
     */
    @Override public void reset(T target) {
        target.rvList = null;
        target.srlList = null;
        target.noResult = null;
    }
}
