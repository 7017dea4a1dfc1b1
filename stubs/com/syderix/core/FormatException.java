/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** A code was found but its content could not be decoded. */
public final class FormatException extends ReaderException {
    FormatException(Throwable cause) {
        super(cause);
    }
}
