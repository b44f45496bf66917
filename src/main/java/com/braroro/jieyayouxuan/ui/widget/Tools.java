/*
 * Static helpers for screens: a confirm dialog on the dialog_text_btn layout, formatting of
 * millisecond times, popups for picking a TypeData from a list or grid, an edit and delete menu,
 * shrinking an image file, and a 60-second countdown on a send-code button. The popups report
 * choices, and every close, through TypeInterface. transImage reports its output path through a
 * Handler message.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.TypeOrderAdapter;
import com.braroro.jieyayouxuan.ui.adapter.TypeOrderAllAdapter;
import com.braroro.jieyayouxuan.ui.minterface.MCallInterface;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.ImageUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Tools {

    /** 拨打电话确认框，确认后回调 OnCall */
    public static void showCallDialog(Context context, final MCallInterface callInterface) {
        showConfirmDialog(context, "确认拨打客服电话？", "拨打", callInterface);
    }

    /** 确认框：内容 text，确认按钮 submitText，确认后回调 OnCall */
    public static void showConfirmDialog(Context context, String text, String submitText, final MCallInterface callInterface) {
        // Outside touches don't close it; only cancel or submit does.
        final MyDialog dialog = new MyDialog(context, R.style.WinDialog);
        dialog.setContentView(R.layout.dialog_text_btn);
        TextView content = (TextView) dialog.getWindow().findViewById(R.id.dialog_content);
        content.setText(text);
        TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView submit = (TextView) dialog.getWindow().findViewById(R.id.dialogBase_submit);
        submit.setText(submitText);
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before OnCall means the dialog is gone even if the callback opens
                // another screen or dialog.
                dialog.dismiss();
                callInterface.OnCall();
            }
        });
        dialog.show();
    }

    /** 多张图片地址以逗号分隔，取第一张 */
    public static String getFristImageUrl(String urls) {
        // Example: "a.jpg,b.jpg" gives "a.jpg"; a string with no comma is returned whole.
        return urls == null ? null : urls.split(",")[0];
    }

    public static String long2String(long time) {
        // A new SimpleDateFormat on each call avoids sharing one, since the class is not
        // thread-safe; the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String long2StringF(long time) {
        // Same as long2String, but with seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static void showNotDocToast(Context context) {
        Toast.makeText(context, "您还不是认证医生", Toast.LENGTH_SHORT).show();
    }

    /**
     * Identical to showPopupWindowSort.
     */
    public static void showPopupWindow(Activity activity, List<TypeData> list, int padding, int top, View view,
                                       TypeInterface typeInterface) {
        showPopupWindowSort(activity, list, padding, top, view, typeInterface);
    }

    /** 单列列表，选中项打勾 */
    public static void showPopupWindowSort(Activity activity, List<TypeData> list, int padding, int top, View view,
                                           TypeInterface typeInterface) {
        ListView listView = new ListView(activity);
        listView.setAdapter(new TypeOrderAdapter(activity, list));
        // padding is in dp and top in screen pixels; see showTypePopup.
        showTypePopup(activity, listView, list, padding, top, view, typeInterface);
    }

    /** numColumns 列的网格，select 见 TypeOrderAllAdapter */
    public static void showPopupWindowAll(Activity activity, List<TypeData> list, int padding, int top, int numColumns,
                                          View view, TypeInterface typeInterface, boolean select) {
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new TypeOrderAllAdapter(activity, list, select));
        showTypePopup(activity, gridView, list, padding, top, view, typeInterface);
    }

    /**
     * 从屏幕y坐标top起向下铺满的弹窗，列表下方半透明，点击关闭；选中后更新各项的选中状态并回调
     */
    private static void showTypePopup(Activity activity, AbsListView listView, final List<TypeData> list, int padding,
                                      int top, View view, final TypeInterface typeInterface) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Half-transparent black (alpha 0x80) fills the space under the list.
        layout.setBackgroundColor(0x80000000);
        int p = DenisyUtil.dip2px(padding);
        listView.setPadding(p, 0, p, 0);
        listView.setBackgroundColor(Color.WHITE);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height is the second value from DenisyUtil.decodeDisplayMetrics minus top. The final
        // true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                DenisyUtil.decodeDisplayMetrics(activity)[1] - top, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Clicks on the dim area reach the layout and close the popup; the list handles its own
        // item clicks.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Marks the tapped item selected and every other item unselected in the caller's
                // own list, so the next popup built from this list shows the new choice.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == position);
                }
                popupWindow.dismiss();
                // PopWindowDismiss(true) runs on every close, whether by an item, the dim area or
                // an outside touch.
                typeInterface.selectType(list.get(position).getName(), position);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeInterface.PopWindowDismiss(true);
            }
        });
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, top);
    }

    /** 右上角菜单：编辑、删除 */
    public static void showPopupWindowRight(Activity activity, int xoff, int yoff, View view,
                                            final TypeInterface typeInterface) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Position 0 is edit and 1 is delete; selectType gets both the text and the index.
        String[] items = {"编辑", "删除"};
        for (int i = 0; i < items.length; i++) {
            final String name = items[i];
            final int position = i;
            TextView textView = new TextView(activity);
            textView.setText(name);
            textView.setTextSize(15);
            textView.setTextColor(activity.getResources().getColor(R.color.color_32));
            int p = DenisyUtil.dip2px(12);
            textView.setPadding(p * 2, p, p * 2, p);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    typeInterface.selectType(name, position);
                }
            });
            layout.addView(textView);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeInterface.PopWindowDismiss(true);
            }
        });
        // Shown below view, moved by xoff and yoff pixels.
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    /**
     * 把图片缩到 width x height 以内、按 quality 压缩成新文件，新路径作为 what 消息的 obj 发给 handler
     */
    public static void transImage(String path, int width, int height, int quality, Handler handler, int what,
                                  Context context) {
        // The first pass reads only the size, not the pixels. Example: a 4000 x 3000 image with
        // width and height 1000 gives inSampleSize max(4, 3) = 4 and decodes at 1000 x 750. The
        // decoder rounds the factor down to a power of two, so a ratio of 3 decodes at half size
        // and can exceed the limits. width and height must be positive, as they divide.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Writes to the path from ImageUtil.getNewPath, on the calling thread.
        String newPath = ImageUtil.getNewPath(path);
        try {
            FileOutputStream out = new FileOutputStream(newPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is sent even when writing threw, so the receiver gets it whether or not the
        // file was written.
        handler.sendMessage(handler.obtainMessage(what, newPath));
    }

    /** The send-code button stays off for 60 seconds after a code is sent, showing the seconds left. */
    public static void countDownSms(final TextView tvSendCode) {
        tvSendCode.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millis) {
                // millis is cut to whole seconds, so the first tick, at about 59,998 ms left,
                // shows 59.
                tvSendCode.setText(tvSendCode.getContext().getString(R.string.reget_sms, (int) (millis / 1000)));
            }

            @Override
            public void onFinish() {
                // After 60 s the button works again and shows its send-code text.
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.txt_send_code);
            }
        }.start();
    }
}
