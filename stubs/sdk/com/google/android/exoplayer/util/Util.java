// Stand-in for ExoPlayer r1's Util (com.google.android.exoplayer.util; not served).
package com.google.android.exoplayer.util;

import android.os.Build;

import java.util.List;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static int[] toArray(List<Integer> list) {
        if (list == null) {
            return null;
        }
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
