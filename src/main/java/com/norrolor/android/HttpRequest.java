package com.norrolor.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking HTTP request over HttpURLConnection. Call execute off the main thread, then read
 * the status code and the body (the error body for a non-2xx answer).
 */
public class HttpRequest {

    private final String url;
    private int statusCode = -1;
    private String responseBody;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void execute(HttpClient2.HttpMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            statusCode = connection.getResponseCode();
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            responseBody = in == null ? null : read(in);
        } finally {
            connection.disconnect();
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
