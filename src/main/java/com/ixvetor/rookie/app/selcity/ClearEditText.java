/*
 * Adds a tap-to-clear icon to a text field. The constructor takes the right compound drawable, or
 * a fallback resource, as the icon and starts with it hidden. Focus changes and text edits then
 * toggle it through setClearIconVisible, and a touch released over the icon empties the text.
 */
package com.ixvetor.rookie.app.selcity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvetor.rookie.app.R;

/**
 * EditText that shows a clear icon on the right while it has focus and contains text.
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the default EditText look when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 of the compound drawables is the right-hand one; the order is left, top, right,
        // bottom.
        this.clearIcon = this.getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's own bounds.
        this.clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable cleanIcon = visible ? this.clearIcon : null;
        // Keeps the other three drawables and swaps only the right slot, so hiding the icon means
        // setting that slot to null.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], cleanIcon, getCompoundDrawables()[3]);
    }

    // Clears the text when the touch is released over the clear icon.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right drawable means the icon is hidden, so taps in that area do nothing.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's width to the left of the right padding. With a width
                // of 300, padding of 10 and a 40-px icon, x must lie between 250 and 290.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - this.clearIcon
                        .getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still goes to EditText, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText("") from a clear tap, which hides the icon
        // again.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
