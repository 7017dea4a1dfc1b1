/*
 * Wraps an ImageBinarizer so decoders can read the image as black/white rows or as a whole matrix.
 * Width and height come from the binarizer's source.
 */
package com.syderix.core;

import com.syderix.core.common.BitArray;
import com.syderix.core.common.BitMatrix;

public final class BinaryBitmap {
    private final ImageBinarizer binarizer;
    private BitMatrix matrix;

    public BinaryBitmap(ImageBinarizer binarizer) {
        this.binarizer = binarizer;
    }

    public final int getWidth() {
        return this.binarizer.getWidth();
    }

    public final int getHeight() {
        return this.binarizer.getHeight();
    }

    /**
     * Not cached; each call goes back to the binarizer, which may fill the passed row.
     */
    public final BitArray getBlackRow(int y, BitArray row) {
        return this.binarizer.getRow(y, row);
    }

    /**
     * Computed on the first call and reused after that, so later calls return the same BitMatrix
     * instance.
     */
    public final BitMatrix getBlackMatrix() {
        if (this.matrix == null) {
            this.matrix = this.binarizer.getMatrix();
        }
        return this.matrix;
    }

    /**
     * Forces the matrix to be computed if it was not yet.
     */
    @Override
    public final String toString() {
        return getBlackMatrix().toString();
    }
}
