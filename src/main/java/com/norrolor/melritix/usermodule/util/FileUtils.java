/*
 * Reads and writes whole files as Strings, using the platform default charset on both sides, so
 * text written by writeFile reads back the same on that device.
 */
package com.norrolor.melritix.usermodule.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    public static String readFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        byte[] buffer;
        try {
            // The whole file goes into one array, so its length must fit in an int.
            buffer = new byte[(int) raf.length()];
            raf.readFully(buffer);
        } finally {
            raf.close();
        }
        return new String(buffer);
    }

    public static void writeFile(File file, String str) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(str.getBytes());
        } finally {
            fos.close();
        }
    }
}
