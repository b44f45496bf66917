/*
 * Base activity for the screens here. onCreate registers the activity with MyApplication, records
 * screen size in static fields, sets up a saripaar Validator whose failures appear as toasts, and
 * configures Umeng MobclickAgent. onResume and onPause report to MobclickAgent, and onDestroy
 * unregisters the activity. onResume also makes the status bar translucent and pads a view with id
 * layout_title by the status bar height. Touch dispatch hides the soft keyboard when a tap lands
 * outside the focused EditText, and subclasses share one lazily built LoadingDialog through the
 * show and dismiss helpers.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.widget.LoadingDialog;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends EaseBaseActivity implements Validator.ValidationListener{

    /**
     * Full class name of the runtime subclass, set in onCreate.
     */
    public String tagName;
    /**
     * Static, so a value stored by setstatic is seen by every instance of every subclass.
     */
    static int BgColor=0;
    /**
     * Input method service fetched in onCreate and used by hideKeyboard; it is null until onCreate
     * runs.
     */
    private InputMethodManager manager;
    /**
     * Created by the first show call and reused after that; whichever show method creates it fixes
     * whether it can be cancelled.
     */
    public LoadingDialog progressDialog;
    public boolean isForGround =false;
    /**
     * Built in onCreate with this activity as its listener, so validation results arrive at
     * onValidationSucceeded and onValidationFailed.
     */
    protected Validator validator;
    /**
     * A spec with size 0 and mode UNSPECIFIED, which places no limit on a measured view; h is the
     * same spec for height.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    /**
     * Static, so every subclass reads the values written by the most recent onCreate of any
     * subclass.
     */
    protected static int windowWidth;
    protected static int windowHeight;
    protected static int activityHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator=new Validator(this);
        validator.setValidationListener(this);
        // Paired with removeActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);
        tagName= getClass().getName();
        // Elements 0 and 1 of the array from decodeDisplayMetrics go into the static size fields,
        // with one call made for each element.
        windowWidth= DenisyUtil.decodeDisplayMetrics(this)[0];
        windowHeight=DenisyUtil.decodeDisplayMetrics(this)[1];

        manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));

        /**
         * 设置为false,使用普通方法统计
         * 设置为true,使用Activity的声明周期来自动统计
         */
        MobclickAgent.openActivityDurationTrack(false);
        /**
         * 设置统计场景类型为普通统计场景
         */
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
    /**
     * Tints the given activity's status bar with color resource i and falls back to R.color.black
     * when i is 0, so initSystemBar(this, 0) gives a black bar. On KitKat and later the bar is
     * first made translucent so the tint shows beneath it.
     */
    public void initSystemBar(Activity activity,int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManage=new SystemBarTintManager(activity);
        tintManage.setStatusBarTintEnabled(true);
        Log.v("LD","颜色:"+i);
        if (i!= 0){
            tintManage.setStatusBarTintResource(i);
        }else {
            tintManage.setStatusBarTintResource(R.color.black);}
    }
    /**
     * Stores i in the static BgColor shared by all instances.
     */
    public void setstatic(int i) {
        BgColor=i;
    }
    /**
     * Reads, changes and writes back the window attributes. on sets the translucent-status bit and
     * off clears only that bit, leaving the other flags as they were. Only initSystemBar calls it,
     * after its KitKat check.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A view with id layout_title is padded below the status bar. Without one, the bar is
        // still made translucent on KitKat and later, so the content then starts under the bar.
        if(findViewById(R.id.layout_title)!=null){
            setImmerseLayout(findViewById(R.id.layout_title));
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 沉浸式布局
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = DenisyUtil.getStatusBarHeight(getBaseContext());
            // Publishes the height through MyApplication so other code can read it.
            MyApplication.mStatusBarHeight=statusBarHeight;
            // setPadding replaces the padding rather than adding to it, so running this on every
            // onResume does not grow it; the view's left, right and bottom padding are set to 0.
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard before the activity leaves the application's list.
        hideKeyboard();
        MyApplication.getInstance().removeActivity(this);
    }
    /** title 左侧返回键 点击事件**/
    public void goBack(View v) {
        this.finish();
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Does nothing when the soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or when no
        // view has focus to give a window token.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** progressDialog方法 **/
    protected void showProgressDialog() {
        // Only the first call creates the dialog, so later calls reuse it, including calls through
        // showProgressDialogCancleable, and keep the cancelable setting it was built with.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, false);
        }
        progressDialog.show();
    }

    /** progressDialog方法 **/

    protected void showProgressDialogCancleable() {
        // Same lazy creation; if showProgressDialog ran first, the existing non-cancelable dialog
        // is shown instead.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, true);
        }
        progressDialog.show();
    }


    protected void dismissProgressDialog() {
        // Skipped while the activity is finishing, and when the dialog was never created or is not
        // showing.
        if (this != null && !isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Only ACTION_DOWN is checked, so the keyboard closes once per tap and not on every move
        // event. The event is then dispatched normally, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (imm != null) {

                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }

            }

            result = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go straight to the window's view tree, falling back to onTouchEvent
            // when no view consumes them.
            result = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return result;
    }
    /**
     * 根据点击屏幕的位置和EditView所在的位置，来判断是否需要隐藏键盘
     *
     * @param v 当前获取焦点的View
     * @param event 点击事件
     * @return true 需要隐藏，否则反之
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {

        boolean isShouldHide = false;

        // A null focus, or any focused view other than an EditText, returns false and leaves the
        // keyboard alone.
        if ((v != null) && v instanceof EditText) {

            int[] leftTop = { 0, 0 };

            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();

            // Edges count as outside. An EditText at window position (100, 200) sized 300x80 spans
            // x 100–400 and y 200–280, so a tap at (250, 240) keeps the keyboard open while a tap
            // at (100, 240) hides it.
            if (event.getX() > left && event.getX() < right

                    && event.getY() > top && event.getY() < bottom) {
                isShouldHide = false;
            } else {
                isShouldHide = true;
            }
        }
        return isShouldHide;
    }
    // 取字符串
    protected String getResourcesString(int resId) {
        return getResources().getString(resId);
    }
    /**
     * The second argument fills the string resource's format placeholder; the int overload below
     * does the same with a number.
     */
    protected String getResourcesString(int resId, String s) {
        return getResources().getString(resId, s);
    }
    protected String getResourcesString(int resId, int s) {
        return getResources().getString(resId, s);
    }
    // 取颜色
    protected int getResourcesColor(int resId) {
        return getResources().getColor(resId);
    }

    // 取Drawable
    @SuppressWarnings("static-access")
    protected Drawable getResourcesDrawable(int resId) {
        return getResources().getDrawable(resId);
    }
    /**
     * LD and LE both log under the tag "LD", at debug and error level.
     */
    public void LD(String s){
        Log.d("LD",s);
    }
    public void LE(String en){
        Log.e("LD",en);}

    // 取Integer
    protected int getResourcesInteger(int resId) {
        return getResources().getInteger(resId);
    }
    /**
     * Empty here; a subclass that runs validation overrides this to act on success.
     */
    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error gets its own toast with all of its rule messages collated, so several failing
        // fields produce several toasts in a row.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            ToastUtils.show(message);
        }

    }

}
