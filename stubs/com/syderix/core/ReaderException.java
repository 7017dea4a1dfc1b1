/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** A failure to read a barcode from an image. */
public abstract class ReaderException extends Exception {
    ReaderException(Throwable cause) {
        super(cause);
    }
}
