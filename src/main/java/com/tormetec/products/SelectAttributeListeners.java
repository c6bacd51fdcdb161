/*
 * Callback receiving an updated ProductModal.Attribute and an earlier selected position.
 */
package com.tormetec.products;

public interface SelectAttributeListeners {

    void onUpdateAttribute(ProductModal.Attribute attribute, int earlierSelectedPosition);
}
