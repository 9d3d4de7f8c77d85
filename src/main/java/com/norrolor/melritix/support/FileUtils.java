/*
 * Reads and writes whole files as strings, using the platform default charset in both directions.
 */
package com.norrolor.melritix.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    public static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] b;
        try {
            // The whole file goes into one array, so its length must fit in an int. A missing file
            // has already thrown FileNotFoundException from the constructor.
            b = new byte[(int) f.length()];
            f.readFully(b);
        } finally {
            f.close();
        }
        return new String(b);
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file, so each write replaces the previous
        // content.
        FileOutputStream os = new FileOutputStream(file);
        try {
            os.write(content.getBytes());
        } finally {
            os.close();
        }
    }
}
