// Replacement for the wheelview library (not served): a View that shows its adapter's items on a wheel, dragged, flung or stepped by a tap.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Rows are drawn flat at equal spacing and one text size, unlike the wheelview library, which
 * draws them as if on a curved wheel.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float pos;
    private float textSize;
    private float lineSpacing = 1.6f;
    private int dividerColor = 0xFFD5D5D5;
    private int textXOffset;
    private String label;
    private boolean centerLabel = true;
    private float downY, lastY;
    private VelocityTracker tracker;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        clamp();
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        stop();
        pos = index;
        invalidate();
    }

    public int getCurrentItem() {
        int n = count(), i = Math.round(pos);
        if (n == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(i, n) : Math.max(0, Math.min(n - 1, i));
    }

    public void setTextSize(float sizeSp) {
        textSize = sizeSp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * lineSpacing;
    }

    private String text(int index, boolean withLabel) {
        String s = String.valueOf(adapter.getItem(index));
        return label != null && withLabel ? s + label : s;
    }

    private void clamp() {
        if (!cyclic) {
            pos = Math.max(0, Math.min(Math.max(0, count() - 1), pos));
        }
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float max = 0;
        for (int i = 0; i < count(); i++) {
            max = Math.max(max, paint.measureText(text(i, true)));
        }
        setMeasuredDimension(resolveSize((int) (max + itemHeight()), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float h = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f + textXOffset;
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int center = Math.round(pos), first = (int) Math.floor(pos) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            paint.setColor(i == center ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(text(Math.floorMod(i, n), !centerLabel || i == center), cx,
                    cy + (i - pos) * h - (fm.ascent + fm.descent) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                downY = lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                pos += (lastY - e.getY()) / itemHeight();
                lastY = e.getY();
                clamp();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (Math.abs(e.getY() - downY) < touchSlop) {
                    // a tap steps to the tapped row
                    target = Math.round(pos) + Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    tracker.computeCurrentVelocity(1000);
                    target = Math.round(pos - tracker.getYVelocity() / itemHeight() * 0.25f);
                }
                tracker.recycle();
                tracker = null;
                settle(target);
                break;
        }
        return true;
    }

    private void settle(int target) {
        final int t = cyclic ? target : Math.max(0, Math.min(count() - 1, target));
        animator = ValueAnimator.ofFloat(pos, t).setDuration(200);
        animator.addUpdateListener(a -> {
            pos = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                pos = t;
                pos = getCurrentItem();
                animator = null;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
            }
        });
        animator.start();
    }
}
