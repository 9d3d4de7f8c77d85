/*
 * Keeps one TAC in a static field backed by the TACHandler file in app-private storage. getTac
 * loads it lazily from the file, and setTac updates both memory and the file.
 */
package com.norrolor.melritix.usermodule.util;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.TAC;
import com.google.gson.Gson;

import java.io.IOException;

public class TacCache {

    private static TAC cache;

    public static TAC getTac(Context context) {
        context = context.getApplicationContext();
        // A null result is not remembered, so each call retries the file until a TAC is loaded or
        // set.
        if (cache == null) {
            cache = loadTac(context);
        }
        return cache;
    }

    public static void setTac(Context context, TAC tac) {
        cache = tac;
        try {
            // Stores cache.toString(), which loadTac parses back with Gson, so both formats must
            // agree.
            FileUtils.writeFile(context.getFileStreamPath("TACHandler"), cache.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static TAC loadTac(Context context) {
        String customer = "";
        try {
            customer = FileUtils.readFile(context.getFileStreamPath("TACHandler"));
        } catch (IOException e) {
        }
        // A read failure is swallowed, leaving customer at its initial value for Gson to parse.
        Gson gson = new Gson();
        return gson.fromJson(customer, TAC.class);
    }

    public static boolean hasTac(Context context) {
        TAC user = TacCache.getTac(context);
        return !(user == null);
    }

    public static TAC replaceTac(Context context, TAC user) {
        // setTac then overwrites cache, so the method returns the TAC passed in.
        if (hasTac(context))
            cache = null;
        setTac(context, user);
        return cache;
    }
}
