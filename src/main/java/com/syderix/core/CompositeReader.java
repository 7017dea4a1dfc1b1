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

    public final void setHints(Map<DecodeHintType, ?> hints2) {
        boolean tryHarder;
        this.hints = hints2;
        if (hints2 == null || !hints2.containsKey(DecodeHintType.TRY_HARDER)) {
            tryHarder = false;
        } else {
            tryHarder = true;
        }
        Collection<BarcodeFormat> formats = hints2 == null ? null : (Collection) hints2.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<CodeReader> readers2 = new ArrayList();
        if (formats != null) {
            boolean addLinearReader = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8) || formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) || formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14) || formats.contains(BarcodeFormat.RSS_EXPANDED);
            // the linear reader goes first normally, last when trying harder
            if (addLinearReader && !tryHarder) {
                readers2.add(new LinearBarcodeReader(hints2));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers2.add(new QrCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers2.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers2.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers2.add(new Pdf417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers2.add(new MaxiCodeReader());
            }
            if (addLinearReader && tryHarder) {
                readers2.add(new LinearBarcodeReader(hints2));
            }
        }
        if (readers2.isEmpty()) {
            if (!tryHarder) {
                readers2.add(new LinearBarcodeReader(hints2));
            }
            readers2.add(new QrCodeReader());
            readers2.add(new DataMatrixReader());
            readers2.add(new AztecReader());
            readers2.add(new Pdf417Reader());
            readers2.add(new MaxiCodeReader());
            if (tryHarder) {
                readers2.add(new LinearBarcodeReader(hints2));
            }
        }
        this.readers = (CodeReader[]) readers2.toArray(new CodeReader[readers2.size()]);
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image) throws NotFoundException {
        setHints((Map) null);
        return decodeInternal(image);
    }

    @Override
    public final DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints2) throws NotFoundException {
        setHints(hints2);
        return decodeInternal(image);
    }

    public final DecodeResult decodeWithState(BinaryBitmap image) throws NotFoundException {
        if (this.readers == null) {
            setHints((Map) null);
        }
        return decodeInternal(image);
    }

    private DecodeResult decodeInternal(BinaryBitmap image) throws NotFoundException {
        if (this.readers != null) {
            for (CodeReader reader : this.readers) {
                try {
                    return reader.decode(image, this.hints);
                } catch (ReaderException e) {
                }
            }
        }
        throw NotFoundException.getInstance();
    }

    @Override
    public final void reset() {
        if (this.readers != null) {
            for (CodeReader reader : this.readers) {
                reader.reset();
            }
        }
    }
}
