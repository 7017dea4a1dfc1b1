package com.syderix.core;

import java.util.Map;

/**
 * Common contract for barcode readers: decode a BinaryBitmap, optionally with hints, and reset
 * internal state.
 */
public interface CodeReader {
    DecodeResult decode(BinaryBitmap binaryBitmap) throws ChecksumException, FormatException, NotFoundException;

    DecodeResult decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws ChecksumException, FormatException, NotFoundException;

    void reset();
}
