/*
 * Shows a sheet for choosing one spec variant of a product and a quantity, then adds that product
 * to the cart, opens checkout, or hands the choice back to the caller. onCreate reads the whole
 * good, the current variant and the count from the intent. initSize rebuilds one tag per variant
 * and highlights the tag whose id matches mSelectedId. initData refreshes the picture, prices,
 * stock, count and selected-spec text from mProductData. Tapping a tag keeps the typed count,
 * swaps mProductData and runs both methods again. The close button and a successful cart add both
 * put the chosen id and count into the launching intent and finish with RESULT_OK.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.GoodDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.FlowLayout;
import com.braroro.jieyayouxuan.ui.widget.TagLayout;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSizeActivity extends BaseActivity {

    /**
     * Holds every variant of the good; initSize builds its tags from getProduct().
     */
    private GoodDetailData mGoodData;
    /**
     * The variant currently shown. Prices, stock, picture and the ids sent to the cart and to
     * checkout all come from it.
     */
    private ProductData mProductData;
    /**
     * Carries the count across redraws, because initData writes it back into etNum.
     */
    private int mProductNum;
    /**
     * Compared with each variant's id to pick the highlighted tag, and returned to the caller as
     * "productId".
     */
    private String mSelectedId;
    private String mSelectedSize;

    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_selected)
    TextView tvSelected;
    @InjectView(R.id.fl_size_container)
    FlowLayout flSizeContainer;
    @InjectView(R.id.iv_minuts_num)
    ImageView ivMinutsNum;
    @InjectView(R.id.et_num)
    TextView etNum;
    @InjectView(R.id.iv_add_num)
    ImageView ivAddNum;
    @InjectView(R.id.tv_add2cart)
    TextView tvAdd2cart;
    @InjectView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @InjectView(R.id.photo_layout)
    RelativeLayout photoLayout;
    private MyImageLoader myImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_size);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mGoodData = (GoodDetailData) getIntent().getSerializableExtra("good");
        mProductData = (ProductData) getIntent().getSerializableExtra("product");
        mProductNum = getIntent().getExtras().getInt("productNum");
        mSelectedId = mProductData.getId();
        mSelectedSize = mProductData.getSpec();

        myImageLoader = new MyImageLoader(R.drawable.pic_default);

        // The photo area is two thirds of windowHeight. The integer division runs first, so a
        // height of 1000 gives 333 * 2 = 666.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        // Anchors the area to the bottom, so the space above it stays free.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);

        // mSelectedId and mSelectedSize must already be set here, since initSize marks the
        // selected tag from them and initData prints the size.
        initSize();
        initData();
    }

    private void initSize() {
        // initSize runs again on every tag tap. Clearing the container first stops the tags from
        // piling up.
        flSizeContainer.removeAllViews();
        // The container gets the window width minus 20dp. It is applied after the loop, so an
        // empty product list still leaves a sized, empty container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - DenisyUtil.dip2px(20.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mGoodData.getProduct().size() > 0) {
            for (final ProductData productData : mGoodData.getProduct()) {
                TagLayout tagLayout = new TagLayout(this);
                tagLayout.setName(productData.getSpec());
                tagLayout.setRoundRadius(2);
                tagLayout.setLarge(false);
                tagLayout.setPadding(15, 15, 15, 15);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagLayout.setLayoutParams(layoutParams);
                // Exactly the tags whose id equals mSelectedId get the selected background; all
                // others get the plain one.
                if (productData.getId().equals(mSelectedId)) {
                    tagLayout.setSpecBg(true);
                } else {
                    tagLayout.setSpecBg(false);
                }
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the typed count before redrawing, because initData overwrites
                        // etNum with mProductNum. parseInt throws if the text is not an integer.
                        mProductNum = Integer.parseInt(etNum.getText().toString());
                        // Every list entry whose id matches the tapped variant assigns that tapped
                        // productData. So mProductData becomes the tapped variant as long as its
                        // id appears in the list, which holds because the tag was built from this
                        // same list.
                        for (ProductData product : mGoodData.getProduct()) {
                            if (product.getId().equals(productData.getId())) {
                                mProductData = productData;
                            }
                        }
                        mSelectedId = mProductData.getId();
                        mSelectedSize = mProductData.getSpec();
                        initSize();
                        initData();

                    }
                });
                flSizeContainer.addView(tagLayout);
            }
        }
        flSizeContainer.setLayoutParams(params);
    }

    private void initData() {
        // Appending "" turns the int into text, so 3 shows as "3".
        etNum.setText(mProductNum + "");
        myImageLoader.displayImage(mProductData.getThumbnailImg(), ivPic);
        CommonUtils.setPriceNoType(this, tvPrice, mProductData.getDiscountPrice(), mProductData.getPrice(), mProductData.getDiscountStatus());
        tvVipPrice.setText(getResources().getString(R.string.txt_vip_price, mProductData.getVipPrice()));
        // Stock and the selected spec are formatted through string resources with one argument
        // each.
        tvStore.setText(getResourcesString(R.string.txt_store, mProductData.getStockNum()));
        tvSelected.setText(getResourcesString(R.string.txt_selected, mSelectedSize));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add2cart, R.id.tv_buy_now, R.id.iv_minuts_num, R.id.iv_add_num, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add2cart:
                // A null userData is treated as not logged in, and the user is sent to login
                // instead.
                if (MyApplication.userData != null) {

                    // The cart item carries the variant id as productId, plus the typed count and
                    // the user's recommender id. The outcome arrives later as an ObjectEvent in
                    // helloEventBus, not as a return value.
                    ProductData productData = new ProductData();
                    productData.setProductId(mProductData.getId());
                    productData.setNum(Integer.parseInt(etNum.getText().toString()));
                    productData.setRecommendUserId(MyApplication.userData.getMyDoctorId());
                    List<ProductData> productDataArrayList = new ArrayList<ProductData>();
                    productDataArrayList.add(productData);
                    CommonHttp.addToCart(productDataArrayList);
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.tv_buy_now:
                if (MyApplication.userData != null) {
                    // Checkout gets a one-item list whose entry uses setId, unlike the cart item,
                    // which uses setProductId.
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    ProductData productData = new ProductData();
                    productData.setId(mProductData.getId());
                    productData.setNum(Integer.parseInt(etNum.getText().toString()));
                    productData.setRecommendUserId(MyApplication.userData.getMyDoctorId());

                    if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {  //去下单，根据vip来判断是否显示普通价还是vip价格
                        productData.setPrice(mProductData.getVipPrice());
                    } else {
                        // A null or empty discount price falls back to the regular price. For
                        // example, a discount of "" with a price of "99" sends "99".
                        if (mProductData.getDiscountPrice() != null && !mProductData.getDiscountPrice().equals("")) {
                            productData.setPrice(mProductData.getDiscountPrice());
                        } else {
                            productData.setPrice(mProductData.getPrice());
                        }
                    }

                    List<ProductData> productDataArrayList = new ArrayList<ProductData>();
                    productDataArrayList.add(productData);
                    // The list is passed as a Serializable extra; ArrayList implements
                    // Serializable.
                    intent.putExtra("productDatas", (java.io.Serializable) productDataArrayList);
                    startActivity(intent);
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.iv_minuts_num:
                // The minus and plus buttons both pass the variant's stock count to changeNum
                // along with the quantity field.
                CommonUtils.changeNum(Constants.TYPE_NUM_MINUTS, etNum, mProductData.getStockNum());
                break;
            case R.id.iv_add_num:
                CommonUtils.changeNum(Constants.TYPE_NUM_ADD, etNum, mProductData.getStockNum());
                break;
            case R.id.iv_close:
                // The result is written into this activity's own launch intent, which is then
                // returned to the caller as the result data.
                getIntent().putExtra("productId", mSelectedId);
                getIntent().putExtra("productNum", Integer.parseInt(etNum.getText().toString()));
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread and dismisses the progress dialog for any event. Only LocalOprType
     * messages are acted on. ERROR shows a toast and keeps the sheet open, while ADDCART returns
     * the id and count exactly as the close button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {
                case ERROR:
                    ToastUtils.show("添加购物车失败");
                    break;
                case ADDCART:
                    ToastUtils.show("宝贝已在购物车等您~");
                    getIntent().putExtra("productId", mSelectedId);
                    getIntent().putExtra("productNum", Integer.parseInt(etNum.getText().toString()));
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    }
}
