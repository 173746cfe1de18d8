// Stand-in for com.bigkoo.pickerview.lib.WheelView (Android-PickerView): a scrolling column of
// items, here a framework NumberPicker showing the adapter's items.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
    private boolean mCyclic = true;
    private OnValueChangeListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are picked by scrolling, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Shows the adapter's items and selects the first; an empty adapter shows one blank row. */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(mCyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Selects an item as a scroll would, telling the change listener. */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (mListener != null && old != getValue()) {
            mListener.onValueChange(this, old, getValue());
        }
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener);
        mListener = listener;
    }
}
