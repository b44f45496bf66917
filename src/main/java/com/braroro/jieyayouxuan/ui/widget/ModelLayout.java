/*
 * Compound view for one selectable tag. It inflates a layout that holds two text views, one for
 * the selected look and one for the normal look, and setData shows exactly one of them. A listener
 * registered through setOnItemClickLitener is attached as this view's click handler when setData
 * runs, and it reports the bound TypeData and position.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.TypeData;

public class ModelLayout extends LinearLayout {

    private LinearLayout tagLayout;
    private Context context;
    private int windowWidth;
    private TextView tvTag;
    private TextView tvTagNormal;
    private boolean checked;


    public ModelLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public ModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public ModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        tagLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_model, this);

        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvTagNormal = (TextView) findViewById(R.id.tv_tag_normal);
    }


    /**
     * Switches visibility so that only one of tvTag and tvTagNormal is visible, and both show the
     * name from typeData. Calling it again with a changed isSelect flips which one appears.
     */
    public void setData(final TypeData typeData, final int position) {
        if (typeData.isSelect()){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(typeData.getName());
            tvTagNormal.setVisibility(View.GONE);
        }else {
            tvTagNormal.setVisibility(View.VISIBLE);
            tvTagNormal.setText(typeData.getName());
            tvTag.setVisibility(View.GONE);
        }
        // The click handler is installed only if a listener was set before this call, so setting
        // the listener afterwards has no effect until setData runs again. With no listener, any
        // click handler attached earlier stays in place.
        if (mOnItemClickLitener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // typeData and position are captured from this call, so a reused view reports
                    // the values from its most recent setData.
                    mOnItemClickLitener.onItemClick(typeData, position);
                }
            });
        }
    }
    /**
     * Callback that receives the tag's data and the position exactly as they were passed to
     * setData.
     */
    public interface OnItemClickLitener {
        void onItemClick(TypeData item, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only stores the listener; it is wired to clicks on the next setData call.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
