/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core.aztec;

import com.syderix.core.ZxingReader;

public final class AztecReader extends ZxingReader {
    public AztecReader() {
        super(new com.google.zxing.aztec.AztecReader());
    }
}
