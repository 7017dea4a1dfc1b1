/* Stands in for the missing part of the com.syderix.core barcode library; the decoding is handed on to ZXing core. */
package com.syderix.core.common;

/** A row of bits; a set bit is black. */
public final class BitArray {
    private final boolean[] bits;

    public BitArray(int size) {
        bits = new boolean[size];
    }

    public int getSize() {
        return bits.length;
    }

    public boolean get(int i) {
        return bits[i];
    }

    public void set(int i) {
        bits[i] = true;
    }
}
