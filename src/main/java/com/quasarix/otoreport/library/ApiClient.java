/*
 * Builds a URL-encoded form from eleven caller fields plus the installed versionCode, POSTs it to
 * the address that setting reads, and parses the whole reply body as one JSON object. Any I/O or
 * parse failure becomes null, so callers can only tell a JSON reply from no reply at all.
 */
package com.quasarix.otoreport.library;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests to the transaction server named by {@link setting} and reads its JSON replies.
 */
public class ApiClient {
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * POSTs the strings as form fields, with the app's versionCode, and returns the reply, or
     * null when the server can't be reached or the reply isn't JSON.
     */
    public JSONObject sendRequest(String idmem, String regid, String cmd, String data1, String tipe,
            String data2, String data3, String cellid, String lac, String mcc, String mnc) {
        String[][] fields = {{"idmem", idmem}, {"regid", regid}, {"cmd", cmd}, {"data1", data1},
                {"tipe", tipe}, {"data2", data2}, {"data3", data3}, {"cellid", cellid},
                {"lac", lac}, {"mcc", mcc}, {"mnc", mnc}, {"versi", String.valueOf(versionCode())}};
        try {
            StringBuilder form = new StringBuilder();
            for (String[] field : fields) {
                // Pairs are joined with '&' in array order. A null value becomes an empty field,
                // so a missing regid is sent as "regid=".
                if (form.length() > 0) form.append('&');
                form.append(field[0]).append('=')
                        .append(URLEncoder.encode(field[1] == null ? "" : field[1], "UTF-8"));
            }
            // A new setting is read on every request, so a changed "server" preference applies
            // from the next call.
            HttpURLConnection connection = (HttpURLConnection) new URL(new setting(context).server).openConnection();
            // Waits at most 15 s to connect and 30 s between reads; a timeout is an IOException
            // and ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws IOException for an error status (400 and above), so error
            // pages also return null. The finally block releases the connection on both paths.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Whether a reply's 0101 text carries anything. */
    public boolean isValidMessage(String msg) {
        // Null, empty and whitespace-only texts all count as carrying nothing.
        return msg != null && !msg.trim().isEmpty();
    }

    private int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
