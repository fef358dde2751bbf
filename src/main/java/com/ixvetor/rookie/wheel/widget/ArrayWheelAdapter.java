package com.ixvetor.rookie.wheel.widget;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * 
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    // items
    private T items[];

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) { 
        super(context);
        
        // The array is kept, not copied; changes to its elements show in the wheel.
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // Text items are returned as they are, keeping any styling; a null item throws below.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        } 
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
    
}
