/*
 * Binds the name text and the right and bottom divider views of a TypeOrderAllAdapter row into its
 * ViewHolder and clears them again.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class TypeOrderAllAdapter$ViewHolder$$ViewInjector<T extends TypeOrderAllAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Only the name is cast; both dividers are plain View fields. A missing id in the row layout
     * makes findRequiredView fail with the quoted field name.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_txt, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.pop_txt, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.v_righ_line, "field 'vRightLine'");
        target.vRightLine = view;
        view = finder.findRequiredView(source, R.id.v_line_final, "field 'vLineFinal'");
        target.vLineFinal = view;
    }

    @Override public void reset(T target) {
        target.tvGoodName = null;
        target.vRightLine = null;
        target.vLineFinal = null;
    }
}
