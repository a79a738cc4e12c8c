/*
 * Holds one int value, image_drawable, that is read and written only through its getter and
 * setter.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ImageModel {
    int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
