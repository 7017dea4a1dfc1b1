/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.b.a;

import java.util.Arrays;

/** Puts an element at index size, growing the array when it is full. */
final class d {
    static int[] a(int[] array, int size, int element) {
        if (size + 1 > array.length) {
            array = Arrays.copyOf(array, size <= 4 ? 8 : size * 2);
        }
        array[size] = element;
        return array;
    }

    static <T> T[] a(T[] array, int size, T element) {
        if (size + 1 > array.length) {
            array = Arrays.copyOf(array, size <= 4 ? 8 : size * 2);
        }
        array[size] = element;
        return array;
    }
}
