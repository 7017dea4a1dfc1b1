/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core.linear;

import com.google.zxing.oned.MultiFormatOneDReader;
import com.syderix.core.DecodeHintType;
import com.syderix.core.ZxingReader;

import java.util.Map;

/** Reads the 1D formats that the hints name, or all of them. */
public final class LinearBarcodeReader extends ZxingReader {
    public LinearBarcodeReader(Map<DecodeHintType, ?> hints) {
        super(new MultiFormatOneDReader(toZxing(hints)));
    }
}
