// Replacement for Android-PickerView (not served): a date/time picker in a dialog over the app's own layout; its wheels are found by id name (year, month, day, hour, min, second).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView {
    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final View view;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] val = new int[6];
    private final int[] low = new int[6];
    private final Calendar start, end;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        Context c = b.context;
        view = LayoutInflater.from(c).inflate(b.layoutRes, null);
        if (b.customListener != null) {
            b.customListener.customLayout(view);
        }
        start = b.startDate != null ? b.startDate : new GregorianCalendar(1900, 0, 1);
        end = b.endDate != null ? b.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            val[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int id = c.getResources().getIdentifier(NAMES[i], "id", c.getPackageName());
            WheelView w = id == 0 ? null : (WheelView) view.findViewById(id);
            if (w == null) {
                continue;
            }
            wheels[i] = w;
            w.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            w.setCyclic(false);
            w.setTextSize(b.textSize);
            w.setDividerColor(b.dividerColor);
            w.setLineSpacingMultiplier(b.lineSpacing);
            w.setTextXOffset(b.xOffsets[i]);
            w.isCenterLabel(b.centerLabel);
            if (b.labels != null) {
                w.setLabel(b.labels[i]);
            }
            final int k = i;
            w.setOnItemSelectedListener(index -> {
                val[k] = low[k] + index;
                for (int j = k + 1; j < 3; j++) {
                    fill(j);
                }
            });
        }
        for (int i = 0; i < 6; i++) {
            fill(i);
        }
        // This stub always shows the picker in a Dialog and only moves it to the bottom when
        // isDialog is false. The library instead adds a picker that is not a dialog to the
        // activity's decor view.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (!b.dialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** Sets wheel i's range from the range dates and the chosen year and month, keeping its value inside. */
    private void fill(int i) {
        int sy = start.get(Calendar.YEAR), sm = start.get(Calendar.MONTH) + 1;
        int ey = end.get(Calendar.YEAR), em = end.get(Calendar.MONTH) + 1;
        int lo = 0, hi = i == 3 ? 23 : 59;
        if (i == 0) {
            lo = sy;
            hi = ey;
        } else if (i == 1) {
            lo = val[0] == sy ? sm : 1;
            hi = val[0] == ey ? em : 12;
        } else if (i == 2) {
            lo = val[0] == sy && val[1] == sm ? start.get(Calendar.DAY_OF_MONTH) : 1;
            hi = val[0] == ey && val[1] == em ? end.get(Calendar.DAY_OF_MONTH)
                    : new GregorianCalendar(val[0], val[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        val[i] = Math.max(lo, Math.min(hi, val[i]));
        low[i] = lo;
        if (wheels[i] != null) {
            List<Integer> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) {
                items.add(v);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(val[i] - lo);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Builds the Date from the wheels and hands it to the OnTimeSelectListener. */
    public void returnData() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                val[i] = low[i] + wheels[i].getCurrentItem();
            }
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(val[0], val[1] - 1, val[2], val[3], val[4], val[5]);
        // This stub passes its inflated layout as the view and does not check the listener for
        // null. The library passes the view that was given to show(View).
        b.listener.onTimeSelect(c.getTime(), view);
    }
}
