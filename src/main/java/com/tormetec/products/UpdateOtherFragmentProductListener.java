/*
 * Generic callback passing one updated value of a caller-chosen type.
 */
package com.tormetec.products;

public interface UpdateOtherFragmentProductListener {
    <T> void onUpdateProduct(T modal);
}
