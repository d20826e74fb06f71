/*
 * A NumberPicker that shows a list of strings at indexes 0 to size-1 and reports the chosen index
 * or string.
 */
package com.teldatro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选滚轮
 */
public class WheelView extends NumberPicker {
    private final List<String> items = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner edit field, so the value cannot be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Clears the old displayed values first, so the picker does not index the old, shorter
        // array while the new range is being set.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gets the range 0..0 with no displayed values, and getSeletedItem
        // then returns null.
        setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) setDisplayedValues(items.toArray(new String[0]));
        // Each new list starts with its first item selected.
        setValue(0);
    }

    public int getSeletedIndex() {
        return getValue();
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }
}
