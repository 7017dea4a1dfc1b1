/*
 * Tries a list of format-specific readers in turn and returns the first successful decode.
 * setHints builds that list from the POSSIBLE_FORMATS and TRY_HARDER hints and keeps the hints for
 * later decodes. decode always rebuilds the list, while decodeWithState reuses the one built
 * before. The same hints map is passed on to each reader.
 */
package com.syderix.core;

import com.syderix.core.aztec.AztecReader;
import com.syderix.core.datamatrix.DataMatrixReader;
import com.syderix.core.linear.LinearBarcodeReader;
import com.syderix.core.maxicode.MaxiCodeReader;
import com.syderix.core.pdf417.Pdf417Reader;
import com.syderix.core.qrcode.QrCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class CompositeReader implements CodeReader {
    private Map<DecodeHintType, ?> hints;
    private CodeReader[] readers;

    public final void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        // Only the key's presence counts, so TRY_HARDER mapped to false still counts as trying
        // harder.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Unchecked cast: a value of another type here fails with a ClassCastException once it is
        // used.
        Collection<BarcodeFormat> formats = hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<CodeReader> readers = new ArrayList<CodeReader>();
        if (formats != null) {
            // True if any one-dimensional format is requested; one LinearBarcodeReader covers all
            // of them.
            boolean addLinearReader = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8) || formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) || formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14) || formats.contains(BarcodeFormat.RSS_EXPANDED);
            // the linear reader goes first normally, last when trying harder
            if (addLinearReader && !tryHarder) {
                // For example, formats {QR_CODE, EAN_13} give [Linear, QR] without TRY_HARDER and
                // [QR, Linear] with it.
                readers.add(new LinearBarcodeReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QrCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new Pdf417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (addLinearReader && tryHarder) {
                readers.add(new LinearBarcodeReader(hints));
            }
        }
        // Reached with null hints, with no format list, or with formats none of these readers
        // handle, such as an empty collection. All six readers are then used, with the linear
        // reader placed by tryHarder as above.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new LinearBarcodeReader(hints));
            }
            readers.add(new QrCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new Pdf417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new LinearBarcodeReader(hints));
            }
        }
        this.readers = readers.toArray(new CodeReader[readers.size()]);
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image) throws NotFoundException {
        // Clears any earlier hints and rebuilds the whole default reader list on every call.
        setHints(null);
        return decodeInternal(image);
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    /**
     * Builds the default list only if no list exists yet; otherwise the readers and hints from the
     * last setHints are reused.
     */
    public final DecodeResult decodeWithState(BinaryBitmap image) throws NotFoundException {
        if (this.readers == null) {
            setHints(null);
        }
        return decodeInternal(image);
    }

    /**
     * ChecksumException and FormatException from a reader are caught here as ReaderException, so
     * they never reach the caller; any failure moves on to the next reader.
     */
    private DecodeResult decodeInternal(BinaryBitmap image) throws NotFoundException {
        if (this.readers != null) {
            for (CodeReader reader : this.readers) {
                try {
                    return reader.decode(image, this.hints);
                } catch (ReaderException e) {
                }
            }
        }
        // Thrown when every reader fails or no list was ever built.
        throw NotFoundException.getInstance();
    }

    @Override
    public final void reset() {
        // Does nothing if setHints was never called.
        if (this.readers != null) {
            for (CodeReader reader : this.readers) {
                reader.reset();
            }
        }
    }
}
