/*
 * Base for turning an ImageSource into black/white data. Subclasses supply a single row and the
 * full matrix; width, height and the source are taken from the wrapped ImageSource.
 */
package com.syderix.core;

import com.syderix.core.common.BitArray;
import com.syderix.core.common.BitMatrix;

public abstract class ImageBinarizer {
    private final ImageSource source;

    protected ImageBinarizer(ImageSource source) {
        this.source = source;
    }

    public abstract BitArray getRow(int y, BitArray row);

    public final int getWidth() {
        return this.source.getWidth();
    }

    public final int getHeight() {
        return this.source.getHeight();
    }

    public final ImageSource getSource() {
        return this.source;
    }

    public abstract BitMatrix getMatrix();
}
