/*
 * Encodes text as a 200×200 QR code with ZXing's QRCodeWriter and copies it pixel by pixel into
 * this package's BitMatrix. Bits wraps that matrix so CompositeReader decodes data that is already
 * black and white. One test reads the text back as QR_CODE. The other limits POSSIBLE_FORMATS to
 * EAN_13, so no reader finds the code and NotFoundException is expected.
 */
package com.syderix.core;

import static org.junit.Assert.assertEquals;

import com.google.zxing.qrcode.QRCodeWriter;
import com.syderix.core.common.BitArray;
import com.syderix.core.common.BitMatrix;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class CompositeReaderTest {
    /** A caller's binarizer over an image that is already black and white. */
    private static final class Bits extends ImageBinarizer {
        private final BitMatrix matrix;

        Bits(final BitMatrix matrix) {
            // The source only carries the matrix's size; rows and the whole matrix are served from
            // the matrix itself.
            super(new ImageSource(matrix.getWidth(), matrix.getHeight()) { });
            this.matrix = matrix;
        }

        @Override
        public BitArray getRow(int y, BitArray row) {
            // A fresh row is built on each call rather than filling the one passed in.
            row = new BitArray(matrix.getWidth());
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    row.set(x);
                }
            }
            return row;
        }

        @Override
        public BitMatrix getMatrix() {
            return matrix;
        }
    }

    private static BinaryBitmap qrCode(String text) throws Exception {
        // Fully qualified names keep ZXing's types apart from this package's BitMatrix and
        // BarcodeFormat.
        com.google.zxing.common.BitMatrix code = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        BitMatrix matrix = new BitMatrix(code.getWidth(), code.getHeight());
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return new BinaryBitmap(new Bits(matrix));
    }

    @Test
    public void decodesQrCode() throws Exception {
        DecodeResult result = new CompositeReader().decode(qrCode("CFe35170912345678000190590001234560000123456789|x"));
        assertEquals("CFe35170912345678000190590001234560000123456789|x", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test(expected = NotFoundException.class)
    public void possibleFormatsLimitTheReaders() throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        new CompositeReader().decode(qrCode("texto"), hints);
    }
}
