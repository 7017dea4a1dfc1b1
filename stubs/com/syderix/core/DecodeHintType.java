/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

public enum DecodeHintType {
    /** Spend more time to find a code. */
    TRY_HARDER,
    /** A collection of the BarcodeFormats to look for. */
    POSSIBLE_FORMATS
}
