/*
 * Vertical letter index that draws its letters in equal-height slots, highlights the one under the
 * finger, reports each change to a listener and shows the letter in an external TextView. Call
 * setTextView and setOnTouchingLetterChangedListener before the first touch, because onTouchEvent
 * uses both directly. The letters are A–Z until setIndexText replaces them.
 */
package com.braroro.jieyayouxuan.city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 城市列表右侧的字母索引条
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private ArrayList<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted letter; -1 means none. It is reset when the finger is lifted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        // Converts 12sp to pixels, so the text follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexText(ArrayList<String> indexText) {
        letters = indexText;
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height. For example, 26 letters on a 520px view
        // give 20px slots.
        float height = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
            String letter = letters.get(i);
            // x centres the letter horizontally; y puts the baseline at the middle of the slot
            // plus half the text size.
            canvas.drawText(letter, (getWidth() - paint.measureText(letter)) / 2, height * i + height / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch position to a slot. For example, y=250 on a 520px view with 26 letters
        // gives 250/520*26 = 12.5, truncated to 12, which is "M". Dragging above or below the view
        // gives out-of-range values, which the check below filters.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Lifting the finger or a cancel clears the highlight and hides the dialog, whatever the
        // index.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            textDialog.setVisibility(View.INVISIBLE);
        } else if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            listener.onTouchingLetterChanged(letters.get(index));
            textDialog.setText(letters.get(index));
            textDialog.setVisibility(View.VISIBLE);
        }
        invalidate();
        // Always consumes the event, so the later move and up events keep coming to this view.
        return true;
    }
}
