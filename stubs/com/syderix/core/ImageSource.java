/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** An image to read codes from; the caller extends it with its own pixels. */
public abstract class ImageSource {
    private final int width;
    private final int height;

    protected ImageSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
