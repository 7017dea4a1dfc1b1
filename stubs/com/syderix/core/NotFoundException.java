/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** No code was found in the image. */
public final class NotFoundException extends ReaderException {
    NotFoundException(Throwable cause) {
        super(cause);
    }

    public static NotFoundException getInstance() {
        return new NotFoundException(null);
    }
}
