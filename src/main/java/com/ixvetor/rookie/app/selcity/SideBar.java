/*
 * Draws the 27 index letters in equal vertical slots and turns finger positions into letter
 * choices. dispatchTouchEvent maps the touch y to a slot. When the slot changes it tells the
 * listener, updates the hint view and stores the slot in currentIndex, which onDraw reads to
 * highlight that letter. Lifting the finger clears the highlight and hides the hint.
 */
package com.ixvetor.rookie.app.selcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

/**
 * Vertical letter index bar used to jump within the city list.
 */
public class SideBar extends View {

    private LetterChangeListener listener;
    private TextView hintView;
    private int backgroundColor;

    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#" };
    /**
     * Slot of the highlighted letter, or -1 when no finger is down.
     */
    private int currentIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        backgroundColor = getResources().getColor(R.color.graybg);
    }

    public final void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public final void setOnLetterChangeListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = currentIndex;
        LetterChangeListener listener = this.listener;
        // Slot from touch height: with a height of 540, y = 100 gives (int)(100 / 540 * 27) = 5,
        // which is "F". A touch above or below the view gives a slot outside 0–26, which the range
        // check below skips.
        int index = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
        case MotionEvent.ACTION_UP:
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Resetting to -1 on release lets the next press fire the listener even on the same
            // letter.
            currentIndex = -1;
            invalidate();
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            break;
        default:
            setBackgroundResource(R.drawable.sidebar_background);
            // Only a change of slot fires the listener, so moving within one letter does not
            // rescroll the list on every move event.
            if (oldIndex != index) {
                if (index >= 0 && index < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    currentIndex = index;
                    invalidate();
                }
            }
            break;
        }
        // Consuming every event keeps this view receiving the whole gesture, including the final
        // ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int width = getWidth();
        // Integer division, so each slot is the height / 27 rounded down. With 540 px each letter
        // gets 20 px, and the baseline of "A" sits at y = 20.
        int singleHeight = viewHeight / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Centres each letter horizontally by subtracting half its measured width from the
            // middle.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
            // Resetting clears the highlight colour and bold, which is why every paint property is
            // set again at the top of the loop.
            paint.reset();
        }
    }

}
