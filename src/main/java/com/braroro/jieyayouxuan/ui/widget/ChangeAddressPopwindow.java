/*
 * Popup with three NumberPicker wheels for province, city and district, all parsed on demand from
 * the AREAS strings by splitting on '/', ':', ',' and '-'. The wheels cascade: the province value
 * picks an AREAS entry, the city value picks a part of that entry, and the area value picks a
 * district within that part. setAddress preselects by name and fills the lower wheels, and a
 * province or city scroll refills the wheels below it, reset to their first item. The sure button
 * hands the names and codes of all three levels to OnAddressCListener and closes the popup.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

/**
 * 省市区三级选择（内置地区表，id为行政区划代码）
 */
public class ChangeAddressPopwindow extends PopupWindow {

    /** 省-id/市-id:区-id,区-id/市-id:... */
    private static final String[] AREAS = {
            "北京市-110000/北京市-110100:东城区-110101,西城区-110102,朝阳区-110105,海淀区-110108",
            "天津市-120000/天津市-120100:和平区-120101,河西区-120103,南开区-120104",
            "上海市-310000/上海市-310100:黄浦区-310101,徐汇区-310104,静安区-310106,浦东新区-310115",
            "重庆市-500000/重庆市-500100:渝中区-500103,江北区-500105,渝北区-500112",
            "广东省-440000/广州市-440100:越秀区-440104,海珠区-440105,天河区-440106/深圳市-440300:罗湖区-440303,福田区-440304,南山区-440305",
            "浙江省-330000/杭州市-330100:上城区-330102,拱墅区-330105,西湖区-330106/宁波市-330200:海曙区-330203,江北区-330205",
            "江苏省-320000/南京市-320100:玄武区-320102,秦淮区-320104,鼓楼区-320106/苏州市-320500:姑苏区-320508,吴中区-320506",
            "四川省-510000/成都市-510100:锦江区-510104,青羊区-510105,武侯区-510107",
            "湖北省-420000/武汉市-420100:江岸区-420102,江汉区-420103,武昌区-420106"
    };

    /**
     * Wheel values are indices: npProvince into AREAS, npCity into the entry's city parts offset
     * by one, npArea into that city's district list.
     */
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npArea;
    /**
     * Receives the confirmed selection; it has to be set through setAddresskListener before the
     * sure button is pressed.
     */
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Top bar holding the cancel and sure text buttons, with a row of three equal-width wheels
        // added below it.
        LinearLayout bar = new LinearLayout(context);
        TextView tvCancel = addText(bar, "取消", Gravity.LEFT);
        TextView tvSure = addText(bar, "确定", Gravity.RIGHT);
        layout.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        npProvince = addPicker(wheels);
        npCity = addPicker(wheels);
        npArea = addPicker(wheels);
        layout.addView(wheels);
        setContentView(layout);
        // Focusable, outside-touchable and given a transparent background drawable, so a tap
        // outside or the back key dismisses the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Province names come from the text before the first '/', cut at '-'. The city and area
        // wheels stay empty here until setAddress or a province change fills them.
        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = name(AREAS[i].split("/")[0]);
        }
        setValues(npProvince, provinces);
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets city and area to their first items, since null matches no
                // name.
                fillCities(null, null);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new city keeps the province and resets the area wheel to its first district.
                fillAreas(null);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level splits into name and code at '-'. Example for the fifth entry with
                // city value 1 and area value 2: the province gives its name and 440000; cityItem
                // is the second city part, whose text before ':' gives its name and 440300; the
                // third comma item after ':' gives the district and 440305.
                String[] province = provinceItem().split("/")[0].split("-");
                String[] city = cityItem().split(":")[0].split("-");
                String[] area = cityItem().split(":")[1].split(",")[npArea.getValue()].split("-");
                onAddressCListener.onClick(province[0], province[1], city[0], city[1], area[0], area[1]);
                dismiss();
            }
        });
    }

    /** 按名称选中省市区（空串选第一项），数据就绪后关闭加载框 */
    public void setAddress(String province, String city, String area, LoadingDialog loadingDialog) {
        // Matching is by exact name; with no match the province wheel keeps its current value. The
        // loop does not stop early, so the last matching index would win.
        for (int i = 0; i < AREAS.length; i++) {
            if (name(AREAS[i].split("/")[0]).equals(province)) {
                npProvince.setValue(i);
            }
        }
        // Has to follow the province selection, because fillCities reads the province from
        // npProvince.
        fillCities(city, area);
        // The dialog passed in is closed as soon as the wheels are filled, so it must not be null.
        loadingDialog.dismiss();
    }

    /**
     * Rebuilds the city wheel from the selected province. The parts after the first '/' are
     * cities, so an entry with two cities yields two items. It then selects the city named city,
     * or leaves index 0, and cascades into fillAreas.
     */
    private void fillCities(String city, String area) {
        String[] items = provinceItem().split("/");
        String[] cities = new String[items.length - 1];
        for (int i = 1; i < items.length; i++) {
            cities[i - 1] = name(items[i].split(":")[0]);
        }
        setValues(npCity, cities);
        for (int i = 0; i < cities.length; i++) {
            if (cities[i].equals(city)) {
                npCity.setValue(i);
            }
        }
        fillAreas(area);
    }

    /**
     * Rebuilds the area wheel from the comma list after ':' in the selected city part, then
     * selects the name area if present, otherwise index 0.
     */
    private void fillAreas(String area) {
        String[] items = cityItem().split(":")[1].split(",");
        String[] areas = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            areas[i] = name(items[i]);
        }
        setValues(npArea, areas);
        for (int i = 0; i < areas.length; i++) {
            if (areas[i].equals(area)) {
                npArea.setValue(i);
            }
        }
    }

    private String provinceItem() {
        return AREAS[npProvince.getValue()];
    }

    /**
     * The +1 skips the province part at index 0 of the '/' split.
     */
    private String cityItem() {
        return provinceItem().split("/")[npCity.getValue() + 1];
    }

    /**
     * Text before the first '-', that is, the name without its code.
     */
    private static String name(String item) {
        return item.split("-")[0];
    }

    /**
     * Replaces a wheel's items and selects the first one.
     */
    private static void setValues(NumberPicker picker, String[] values) {
        // Clearing the displayed values before changing the range keeps the picker from reading
        // the old array with a larger new range, which would index past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Zero-based range: 3 names give 0 to 2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private TextView addText(LinearLayout bar, String text, int gravity) {
        TextView textView = new TextView(bar.getContext());
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(bar.getResources().getColor(R.color.login_blue));
        textView.setGravity(gravity);
        int padding = DenisyUtil.dip2px(15);
        textView.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 gives each button half of the bar.
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    private NumberPicker addPicker(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        // Blocks focus on the picker's inner text field, so the wheel is scrolled rather than
        // edited by keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Arguments alternate name and code for province, city and district.
     */
    public interface OnAddressCListener {
        void onClick(String province, String provinceId, String city, String cityId, String area, String areaId);
    }
}
