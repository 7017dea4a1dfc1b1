/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core.pdf417;

import com.syderix.core.ZxingReader;

public final class Pdf417Reader extends ZxingReader {
    public Pdf417Reader() {
        super(new com.google.zxing.pdf417.PDF417Reader());
    }
}
