/*
 * Shows an image detail screen titled "图片详情" by hosting a PhotoBigFragment in the content
 * container. The fragment gets the launching intent's extras as its arguments.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.fragment.PhotoBigFragment;

public class GirlActivity extends BaseActivity {

    private PhotoBigFragment mFragment;
    private Bundle mBundle = null;

    @InjectView(R.id.content_girl_activity)
    FrameLayout mContentGirl;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_gril);
        ButterKnife.inject(this);

        tvTitle.setText("图片详情");

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the one already added, so no second copy is stacked.
        if (savedInstanceState == null) {
            mBundle = getIntent().getExtras();
            if (mFragment == null) {
                mFragment = new PhotoBigFragment();
                mFragment.setArguments(mBundle);
                getSupportFragmentManager().beginTransaction().add(R.id.content_girl_activity, mFragment).commit();
            }
        }
    }
}
