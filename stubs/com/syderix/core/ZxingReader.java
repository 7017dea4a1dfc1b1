/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syderix.core.common.BitMatrix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/** A CodeReader that hands the image's black matrix, and the hints, to a ZXing reader. */
public abstract class ZxingReader implements CodeReader {
    private final Reader reader;

    protected ZxingReader(Reader reader) {
        this.reader = reader;
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        try {
            Result result = reader.decode(new com.google.zxing.BinaryBitmap(new MatrixBinarizer(image.getBlackMatrix())),
                    toZxing(hints));
            return new DecodeResult(result.getText(), BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
        } catch (com.google.zxing.NotFoundException e) {
            throw new NotFoundException(e);
        } catch (com.google.zxing.ChecksumException e) {
            throw new ChecksumException(e);
        } catch (com.google.zxing.FormatException e) {
            throw new FormatException(e);
        }
    }

    @Override
    public final void reset() {
        reader.reset();
    }

    /** The same hints under ZXing's names, formats included. */
    protected static Map<com.google.zxing.DecodeHintType, Object> toZxing(Map<DecodeHintType, ?> hints) {
        if (hints == null) {
            return null;
        }
        Map<com.google.zxing.DecodeHintType, Object> result =
                new EnumMap<com.google.zxing.DecodeHintType, Object>(com.google.zxing.DecodeHintType.class);
        for (Map.Entry<DecodeHintType, ?> hint : hints.entrySet()) {
            Object value = hint.getValue();
            if (value instanceof Collection) {
                Collection<com.google.zxing.BarcodeFormat> formats = new ArrayList<com.google.zxing.BarcodeFormat>();
                for (Object format : (Collection<?>) value) {
                    formats.add(com.google.zxing.BarcodeFormat.valueOf(((BarcodeFormat) format).name()));
                }
                value = formats;
            }
            result.put(com.google.zxing.DecodeHintType.valueOf(hint.getKey().name()), value);
        }
        return result;
    }

    /** Gives ZXing the black matrix as it is. */
    private static final class MatrixBinarizer extends Binarizer {
        private final com.google.zxing.common.BitMatrix matrix;

        MatrixBinarizer(BitMatrix black) {
            this(new MatrixSource(black));
        }

        private MatrixBinarizer(MatrixSource source) {
            super(source);
            this.matrix = source.matrix;
        }

        @Override
        public com.google.zxing.common.BitArray getBlackRow(int y, com.google.zxing.common.BitArray row) {
            return matrix.getRow(y, row);
        }

        @Override
        public com.google.zxing.common.BitMatrix getBlackMatrix() {
            return matrix;
        }

        @Override
        public Binarizer createBinarizer(LuminanceSource source) {
            return new HybridBinarizer(source);
        }
    }

    /** The black matrix as luminance: black 0, white 255. */
    private static final class MatrixSource extends LuminanceSource {
        final com.google.zxing.common.BitMatrix matrix;

        MatrixSource(BitMatrix black) {
            super(black.getWidth(), black.getHeight());
            matrix = new com.google.zxing.common.BitMatrix(black.getWidth(), black.getHeight());
            for (int y = 0; y < black.getHeight(); y++) {
                for (int x = 0; x < black.getWidth(); x++) {
                    if (black.get(x, y)) {
                        matrix.set(x, y);
                    }
                }
            }
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            if (row == null || row.length < getWidth()) {
                row = new byte[getWidth()];
            }
            for (int x = 0; x < getWidth(); x++) {
                row[x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
            return row;
        }

        @Override
        public byte[] getMatrix() {
            byte[] result = new byte[getWidth() * getHeight()];
            for (int y = 0; y < getHeight(); y++) {
                System.arraycopy(getRow(y, null), 0, result, y * getWidth(), getWidth());
            }
            return result;
        }
    }
}
