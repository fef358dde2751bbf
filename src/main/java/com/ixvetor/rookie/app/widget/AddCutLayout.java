/*
 * A quantity stepper: a count text placed between a minus image and a plus image, inflated from
 * widget_order_add_cut. A press parses the shown count as an integer, changes it by one and goes
 * through setCount. setCount updates the text, checks both buttons against the minimum and maximum
 * strings, and reports countChange to the CountChangeListener. At the maximum, the plus button's
 * listener is swapped for one that can only show a toast. Below the minimum, a minus press reports
 * countCutToZero instead of changing the count. Button images change only when cutPicNeedChange is
 * true.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

public class AddCutLayout extends LinearLayout {

    private ImageView cutImg,addImg;
    TextView count;
    /**
     * Gates only the image swaps, never the listener swaps.
     */
    private boolean cutPicNeedChange = false;
    /**
     * Minimum count as a string; with the default "1", pressing minus at 1 gives 0 < 1 and fires
     * countCutToZero.
     */
    String cutPicNeedChangeVal = "1";
    /**
     * Maximum count, matched by exact string equality, so "1000" matches but "01000" does not.
     */
    private String plusPicNeedChangeVal = "1000";
    Context context;

    /**
     * Toast text shown when plus is pressed at the maximum, but only if isNeedShowCannotAddInfo is
     * set.
     */
    String cannotAddInfo = "";
    boolean isNeedShowCannotAddInfo = false;
    CountChangeListener listener;

    public AddCutLayout(Context context) {
        super(context);
        initUi(context);
    }

    public AddCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi(context);
    }

    public AddCutLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi(context);
    }

    private void findViews() {
        addImg = (ImageView) findViewById(R.id.add_count);
        cutImg = (ImageView) findViewById(R.id.cut_count);
        count = (TextView) findViewById(R.id.order_count);
    }

    private void initUi(Context context) {
        this.context = context;
        // The layout is inflated into this view, so findViews must come after it and
        // setClickListener after findViews.
        LayoutInflater.from(context).inflate(R.layout.widget_order_add_cut,
                this);
        findViews();
        setClickListener();
    }

    private void setAddListener() {
        addImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shown text must be a plain integer, or Integer.valueOf throws
                // NumberFormatException.
                Integer val = Integer.valueOf(count.getText().toString());
                val++;
                // setCount fires countChange before countAdd reaches the listener.
                setCount(String.valueOf(val));
                if (listener != null) {
                    listener.countAdd();
                }
            }
        });
    }

    private void setAddNoCanAddListener() {
        addImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNeedShowCannotAddInfo) {
                    MessageUtil.showToast(context, cannotAddInfo, 2000);
                }
            }
        });
    }

    private void setClickListener() {
        count = (TextView) findViewById(R.id.order_count);
        // The count text shares the minus image's LayoutParams object, so the number box takes the
        // same size.
        ViewGroup.LayoutParams layoutParams = cutImg
                .getLayoutParams();
        count.setLayoutParams(layoutParams);
        setAddListener();
        setCutListener();
    }

    private void setCutListener() {
        cutImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer val = Integer.valueOf(count.getText().toString());
                val--;
                // With the default minimum "1", a shown 1 becomes 0, and since 0 < 1 the count
                // stays at 1 and only countCutToZero is reported.
                if (val < Integer.valueOf(cutPicNeedChangeVal)) {
                    if (listener != null) {
                        listener.countCutToZero();
                    }
                } else {
                    setCount(String.valueOf(val));
                    if (listener != null) {
                        listener.countDel();
                    }
                }
            }
        });
    }

    public String getCount() {
        return count.getText().toString();
    }

    public String getPlusPicNeedChangeVal() {
        return plusPicNeedChangeVal;
    }

    public boolean isCutPicNeedChange() {
        return cutPicNeedChange;
    }

    /**
     * Checks only the plus button against the current text; it leaves the minus button alone and
     * fires no listener.
     */
    public void notifyAddPic() {
        if (plusPicNeedChangeVal.equals(count.getText().toString())) {
            setAddNoCanAddListener();
            if (cutPicNeedChange) {
                addImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_add_gray));
            }
        } else {
            setAddListener();
            if (cutPicNeedChange) {
                addImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_add));
            }
        }
    }

    /**
     * Both checks compare exact strings. At the minimum the minus button keeps its listener, so a
     * press there reports countCutToZero (the cart asks before removing the row).
     */
    public void setAddCutPicStatus(String value) {
        if (cutPicNeedChangeVal.equals(value)) {
            setCutListener();
            if (cutPicNeedChange) {
                cutImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cut_gray));
            }
        } else {
            setCutListener();
            if (cutPicNeedChange) {
                cutImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cut));
            }
        }
        // At the maximum the plus button gets the toast-only listener; any other value restores
        // the incrementing one, so lowering 1000 to 999 enables plus again.
        if (plusPicNeedChangeVal.equals(value)) {
            setAddNoCanAddListener();
            if (cutPicNeedChange) {
                addImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_add_gray));
            }
        } else {
            setAddListener();
            if (cutPicNeedChange) {
                addImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_add));
            }
        }
    }

    public void setCannotAddInfo(String cannotAddInfo) {
        this.cannotAddInfo = cannotAddInfo;
    }

    /**
     * Both press handlers go through here; it applies no range limit, so callers can set values
     * past either bound.
     */
    public void setCount(String string) {
        count.setText(string);
        setAddCutPicStatus(string);
        if (listener != null) {
            listener.countChange(string);
        }
    }

    public void setCountChangeListener(CountChangeListener listen) {
        listener = listen;
    }

    public void setCutPicNeedChange(boolean cutPicNeedChange) {
        this.cutPicNeedChange = cutPicNeedChange;
    }

    public void setCutPicNeedChangeVal(String cutPicNeedChangeVal) {
        this.cutPicNeedChangeVal = cutPicNeedChangeVal;
    }

    public void setNeedShowCannotAddInfo(boolean needShow) {
        isNeedShowCannotAddInfo = needShow;
    }

    public void setPlusPicNeedChangeVal(String plusPicNeedChangeVal) {
        this.plusPicNeedChangeVal = plusPicNeedChangeVal;
    }

    /**
     * Sets the text only: unlike setCount, it runs no button check and fires no countChange.
     */
    public void setZeroCount(String string) {
        count.setText(string);
    }

    /**
     * countAdd and countDel follow a completed change and its countChange; countCutToZero is
     * reported in place of a change.
     */
    public interface CountChangeListener {
        public void countAdd();

        public void countDel();

        public void countChange(String count);

        //小于该值，可不变化
        public void countCutToZero();
    }
}
