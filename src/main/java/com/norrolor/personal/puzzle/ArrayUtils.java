/*
 * Swaps two array elements in place when both indices are in range; otherwise it leaves them, and
 * it returns the same array.
 */
package com.norrolor.personal.puzzle;

public class ArrayUtils {

    public static Object[] swap(Object[] array, int i, int j) {

        if(i < array.length && j < array.length && i >=0 && j >=0) {
            Object temp = array[i];
            temp = array[i];
            array[i] = array[j];
            array[j] = temp;
        }

        return array;
    }
}
