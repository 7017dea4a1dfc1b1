/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

/** The text read from a code, and the code's format. */
public final class DecodeResult {
    private final String text;
    private final BarcodeFormat format;

    public DecodeResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }
}
