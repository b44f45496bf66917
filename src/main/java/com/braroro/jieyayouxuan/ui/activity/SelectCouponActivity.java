/*
 * Shows the coupons the caller passes in, inside a panel pinned to the bottom of the window. The
 * coupon whose id matches the passed coupon id is marked as selected, and the tapped coupon goes
 * back to the caller. onCreate reads the "couponDatas" and "couponId" extras before initData uses
 * them. The close icon finishes without a result.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.SeletCouponAdapter;
import com.braroro.jieyayouxuan.ui.model.CouponData;

import java.util.List;

/**
 * 选择优惠卷
 */
public class SelectCouponActivity extends BaseActivity {

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;

    private SeletCouponAdapter adapter;
    private List<CouponData> mCouponDatas;
    /**
     * Id of the coupon already chosen; when it is null or empty, every coupon keeps the selected
     * flag it arrived with.
     */
    private String mCouponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.inject(this);
        mCouponDatas = (List<CouponData>) getIntent().getSerializableExtra("couponDatas");
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this call would throw.
        mCouponId = getIntent().getExtras().getString("couponId");
        initData();
    }

    private void initData() {
        // Integer division runs before the multiply, so a windowHeight of 1920 gives 1920 / 3 =
        // 640, then 640 * 2 = 1280 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);

        // Every coupon's flag is rewritten. With couponId "7", the coupon with id "7" becomes
        // selected and all others are cleared, so no stale flag from the caller's list survives.
        if (mCouponId != null && !mCouponId.equals("")) {
            for (int i = 0; i < mCouponDatas.size(); i++) {
                CouponData couponData = mCouponDatas.get(i);
                if (mCouponId.equals(couponData.getId())){
                    couponData.setSelected(true);
                }else {
                    couponData.setSelected(false);
                }
            }
        }

        adapter = new SeletCouponAdapter(this);
        adapter.getData().clear();
        adapter.addAll(mCouponDatas);
        lvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new SeletCouponAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CouponData data, int position) {
                // The adapter was filled from mCouponDatas in order, so the item at this position
                // is the tapped coupon with its updated flag.
                getIntent().putExtra("coupon", adapter.getData().get(position));
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
        }
    }

}
