/*
 * Fetches a page over HTTP and saves each absolute src resource under its last path segment in
 * dir. It then rewrites those URLs in the page to the bare names and writes the page as fileName.
 * Any error stops the work and sets the flag read by hasFailed, which is only meaningful after
 * download.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Downloads a page and the files its src="http..." attributes name into one folder, the page pointing at the copies
final class HTMLResourceDownloader {
    final String url;
    final String dir;
    final String fileName;
    private boolean failed = false;

    HTMLResourceDownloader(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    void download() {
        try {
            new File(dir).mkdirs();
            String page = new String(get(url), "UTF-8");
            String cached = page;
            Matcher matcher = Pattern.compile("src=\"(http[^\"]*/([^\"/?]+))\"").matcher(page);
            while (matcher.find()) {
                write(matcher.group(2), get(matcher.group(1)));
                // The replacement covers the whole text, so every occurrence of that URL changes,
                // not only the matched attribute.
                cached = cached.replace(matcher.group(1), matcher.group(2));
            }
            write(fileName, cached.getBytes("UTF-8"));
        } catch (Exception e) {
            // Files written before the failure are left in place.
            failed = true;
        }
    }

    boolean hasFailed() {
        return failed;
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 aborts the whole download through the catch in download.
        if (conn.getResponseCode() != 200)
            throw new IOException("HTTP " + conn.getResponseCode());
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at end of stream; the loop stops on any value that is not positive.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void write(String name, byte[] data) throws IOException {
        // name comes from the URL, so equal last segments from different URLs overwrite the same
        // file.
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }
}
