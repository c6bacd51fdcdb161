package com.tormetec.js_listeners;

/**
 * The method is generic so one listener fits every adapter; the implementation casts the item
 * back to the row's model.
 */
public interface JsOnAdapterItemClickListener {

    <T> void onItemClick(T item, int position);
}
