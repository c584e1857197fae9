package com.syvano.pos.customview.wheelview;

/**
 * Interface definition for a callback to be invoked when an item in this view has been selected.
 */
public interface OnItemSelectedListener
{

    /**
     * Callback method to be invoked when an item in this view has been selected.
     */
    public void onItemSelected(int index);
}
