/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** A code was found but its checksum did not match. */
public final class ChecksumException extends ReaderException {
    ChecksumException(Throwable cause) {
        super(cause);
    }
}
