package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.helper.AppUtils;

/**
 * Quantity picker: a minus button, the count and a plus button. The count never goes below the
 * minimum (1 unless setMinNumber says otherwise); each new count is reported to the listener.
 */
public class NumberPickerView extends LinearLayout {

    /**
     * Gets each new count.
     */
    public interface OnNumberChangeListener {
        void onValueChange(int currentValue);
    }

    /**
     * The same callback, under the name the shop's quantity listener implements.
     */
    public interface OnValueChangeListener extends OnNumberChangeListener {
    }

    Button minusButton;
    Button plusButton;
    TextView countView;
    int count = 1;
    int minCount = 1;
    private OnNumberChangeListener numberChangeListener;

    public NumberPickerView(Context context) {
        super(context);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        OnClickListener buttonListener = new NumberPickerButtonListener(this);
        int buttonSize = AppUtils.toPixels(context, 40);

        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(buttonListener);
        addView(minusButton, new LayoutParams(buttonSize, buttonSize));

        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(buttonSize);
        countView.setText(String.valueOf(count));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(buttonListener);
        addView(plusButton, new LayoutParams(buttonSize, buttonSize));
    }

    public int getCount() {
        return count;
    }

    /**
     * Shows the count and reports it to the listener.
     */
    public void setCount(int count) {
        this.count = count;
        countView.setText(String.valueOf(count));
        if (numberChangeListener != null) {
            numberChangeListener.onValueChange(count);
        }
    }

    /**
     * A count below the new minimum is raised to it, e.g. count 1 with minimum 10 becomes 10.
     */
    public void setMinNumber(int minCount) {
        this.minCount = minCount;
        if (count < minCount) {
            setCount(minCount);
        }
    }

    /**
     * false locks the count: both buttons stop reacting.
     */
    public void setEnable(boolean enable) {
        minusButton.setEnabled(enable);
        plusButton.setEnabled(enable);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        numberChangeListener = listener;
    }
}
