/*
 * Binds the check image, name text and trailing divider of a TypeOrderAdapter row into its
 * ViewHolder and clears them again.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class TypeOrderAdapter$ViewHolder$$ViewInjector<T extends TypeOrderAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * The divider is assigned without a cast because its field is a plain View; the other two are
     * cast to ImageView and TextView. Each id must exist in the layout or findRequiredView fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_img, "field 'ivShowPic'");
        target.ivShowPic = finder.castView(view, R.id.pop_img, "field 'ivShowPic'");
        view = finder.findRequiredView(source, R.id.pop_txt, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.pop_txt, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.v_line_final, "field 'vLineFinal'");
        target.vLineFinal = view;
    }

    @Override public void reset(T target) {
        target.ivShowPic = null;
        target.tvGoodName = null;
        target.vLineFinal = null;
    }
}
