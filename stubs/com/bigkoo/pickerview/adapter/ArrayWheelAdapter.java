// Stand-in for com.bigkoo.pickerview.adapter.ArrayWheelAdapter (Android-PickerView): the items of
// one WheelView; each is shown by its toString().
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> {
    private final ArrayList<T> mItems;

    public ArrayWheelAdapter(ArrayList<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.size();
    }

    /**
     * An index outside the list throws here, while the library's adapter returns an empty string.
     */
    public Object getItem(int index) {
        return mItems.get(index);
    }
}
