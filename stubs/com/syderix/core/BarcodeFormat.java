/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core;

public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, QR_CODE,
    RSS_14, RSS_EXPANDED, UPC_A, UPC_E
}
