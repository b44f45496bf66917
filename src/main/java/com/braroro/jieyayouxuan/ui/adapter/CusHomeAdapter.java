/*
 * Drives the home RecyclerView from one mixed list: each List entry is a header section whose
 * first element picks banner, category, news or menu, any other non-null entry is a GoodData cell,
 * and null is the footer. getItemViewType alone decides the type, and both onCreateViewHolder and
 * onBindViewHolder follow it, so the cast in each branch matches what it returned. Goods and
 * category taps go to the OnItemClickLitener set by the owner, while menu and news taps go
 * straight to AdOrganAdapter.go2Ad. VHBanner and holder are package-level helpers that
 * IntegralShopAdapter and MessSystemAdapter reuse.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.NewsListActivity;
import com.braroro.jieyayouxuan.ui.model.AdData;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.ui.model.GoodData;
import com.braroro.jieyayouxuan.ui.model.MenuData;
import com.braroro.jieyayouxuan.ui.model.NewsData;
import com.braroro.jieyayouxuan.ui.widget.CategoryLayout;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页: the lists of banners, categories, news and menus come first, then recommended goods; a
 * null entry is the footer.
 */
public class CusHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; isHeaderBottom treats every id except TYPE_GOOD as a full-width row.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_CATEGORY = 2;
    private static final int TYPE_NEWS = 3;
    private static final int TYPE_MENU = 4;
    private static final int TYPE_GOOD = 5;
    private static final int TYPE_BOTTOM = 6;

    /**
     * Mixed entries in display order; getData exposes this same list for callers that edit it in
     * place.
     */
    private List<Object> list = new ArrayList<Object>();
    private Context context;
    private int windowWidth;
    private MyImageLoader myImageLoader;
    private boolean showBottom;

    public CusHomeAdapter(Context context) {
        this.context = context;
        // The context must be an Activity; element 0 of DenisyUtil.decodeDisplayMetrics is kept as
        // the window width that sizes goods pictures.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0];
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * Appends the entries as they are and redraws all rows; a null collection is ignored.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * Header sections and the footer take the whole row.
     */
    public boolean isHeaderBottom(int position) {
        return getItemViewType(position) != TYPE_GOOD;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        // A null entry is the footer; it is tested first because the get(0) below applies only to
        // lists.
        if (object == null) {
            return TYPE_BOTTOM;
        }
        if (object instanceof List) {
            // A section list must hold at least one element, since its first element alone decides
            // the section type.
            Object first = ((List) object).get(0);
            if (first instanceof AdData) {
                return TYPE_BANNER;
            } else if (first instanceof CategoryData) {
                return TYPE_CATEGORY;
            } else if (first instanceof NewsData) {
                return TYPE_NEWS;
            }
            // Any list whose first element is none of the three known types is treated as menus,
            // and setGrid then casts its non-category items to MenuData.
            return TYPE_MENU;
        }
        // Every other non-null entry is bound as GoodData.
        return TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_BANNER:
                return new VHBanner(inflater.inflate(R.layout.item_home_banner, parent, false), context);
            case TYPE_GOOD:
                // Goods cells reuse GoodsListAdapter's holder, so picture height and price text
                // match the goods list.
                return new GoodsListAdapter.ViewHolder(inflater.inflate(R.layout.item_goods_grid, parent, false), windowWidth);
            case TYPE_NEWS:
                View news = inflater.inflate(R.layout.item_home_news, parent, false);
                // The more link is wired once at creation, since it does not depend on the bound
                // data.
                news.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NewsListActivity.class));
                    }
                });
                return holder(news);
            case TYPE_BOTTOM:
                return holder(inflater.inflate(R.layout.layout_bottom, parent, false));
            default:
                // Category and menu sections share the grid layout, and setGrid fills it on each
                // bind.
                return holder(inflater.inflate(R.layout.item_home_grid, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the entry, so the holder cast below matches the holder
        // created for this type.
        int type = getItemViewType(position);
        Object object = list.get(position);
        if (type == TYPE_BANNER) {
            ((VHBanner) holder).setData((List) object);
        } else if (type == TYPE_CATEGORY || type == TYPE_MENU) {
            // Both grid sections pass the holder's root, which must be a LinearLayout in
            // item_home_grid.
            setGrid((LinearLayout) holder.itemView, (List) object);
        } else if (type == TYPE_NEWS) {
            setNews((LinearLayout) holder.itemView.findViewById(R.id.ll_news), (List<NewsData>) object);
        } else if (type == TYPE_GOOD) {
            final GoodData data = (GoodData) object;
            ((GoodsListAdapter.ViewHolder) holder).setData(context, myImageLoader, data);
            // The listener is checked at tap time, so a listener set after binding still receives
            // taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Four icons a row: categories open their goods list, menus their Constants.AD_TYPE_* target.
     */
    private void setGrid(LinearLayout root, List items) {
        // Clearing first keeps a recycled grid from stacking old rows under the new ones.
        root.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at every fourth item: with 6 items, i = 0 and i = 4 start rows,
            // giving 4 cells and then 2.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                // Weight sum 4, with each cell at weight 1 and width 0, makes every cell a quarter
                // of the row, so a short last row leaves its remainder empty instead of
                // stretching.
                row.setWeightSum(4);
                root.addView(row);
            }
            CategoryLayout cell = new CategoryLayout(context);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            Object item = items.get(i);
            if (item instanceof CategoryData) {
                final CategoryData categoryData = (CategoryData) item;
                cell.setData(categoryData);
                // Categories without an id are shown but not clickable.
                if (categoryData.getId() != null) {
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(categoryData);
                            }
                        }
                    });
                }
            } else {
                final MenuData menuData = (MenuData) item;
                // Menu cells fill the CategoryLayout's own iv_pic and tv_name directly instead of
                // calling setData.
                myImageLoader.displayImage(menuData.getImg(), (ImageView) cell.findViewById(R.id.iv_pic));
                ((TextView) cell.findViewById(R.id.tv_name)).setText(menuData.getName());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdOrganAdapter.go2Ad(context, menuData.getType(), menuData.getContentId());
                    }
                });
            }
            // row is never null here because i = 0 always creates the first row.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 头条: the first two news titles.
     */
    private void setNews(LinearLayout llNews, List<NewsData> news) {
        llNews.removeAllViews();
        // At most two titles are shown; fewer news entries just give fewer lines.
        for (int i = 0; i < news.size() && i < 2; i++) {
            final NewsData data = news.get(i);
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(context.getResources().getColor(R.color.color_32));
            textView.setText(data.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdOrganAdapter.go2Ad(context, data.getType(), data.getContentId());
                }
            });
            llNews.addView(textView);
        }
    }

    static RecyclerView.ViewHolder holder(View view) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps views that
        // need no extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 轮播图 with its dots; also used by IntegralShopAdapter.
     */
    static class VHBanner extends RecyclerView.ViewHolder {
        ViewPager vpAds;
        LinearLayout llPoint;
        AdOrganAdapter<AdData> adAdapter;

        VHBanner(View view, Context context) {
            super(view);
            vpAds = (ViewPager) view.findViewById(R.id.vp_ads);
            llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
            // Each banner holder owns its own pager adapter, so rebinding only swaps that
            // adapter's data.
            adAdapter = new AdOrganAdapter<AdData>(context);
            vpAds.setAdapter(adAdapter);
            // The listener keeps the dots in step with the page the user swipes to.
            vpAds.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectPoint(position);
                }
            });
        }

        void setData(List<AdData> ads) {
            // The adapter's list is cleared in place and then filled by addAll, which notifies;
            // because AdOrganAdapter answers POSITION_NONE, the pager rebuilds every page.
            adAdapter.getData().clear();
            adAdapter.addAll(ads);
            llPoint.removeAllViews();
            // One dot per ad, with 10 px padding on each side; their images are set by
            // selectPoint.
            for (int i = 0; i < ads.size(); i++) {
                ImageView imageView = new ImageView(itemView.getContext());
                imageView.setPadding(10, 0, 10, 0);
                llPoint.addView(imageView);
            }
            // The current item survives a rebind, so the dot matching the page still shown is
            // highlighted.
            selectPoint(vpAds.getCurrentItem());
        }

        void selectPoint(int position) {
            // lun_03 marks the dot at position and lun_02 all the others; a position past the dot
            // count leaves every dot plain.
            for (int i = 0; i < llPoint.getChildCount(); i++) {
                ((ImageView) llPoint.getChildAt(i)).setImageResource(i == position ? R.drawable.lun_03 : R.drawable.lun_02);
            }
        }
    }

    /**
     * Goods taps come from goods cells and category taps from category grid cells; menus and news
     * bypass this listener.
     */
    public interface OnItemClickLitener {
        void onItemClick(GoodData goodData);

        void onItemClick(CategoryData categoryData);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
