/*
 * Stand-in for android.net.http.AndroidHttpClient (gone from the SDK since API 23): does the request with
 * HttpURLConnection and answers an org.apache.http response. System property "gms.rest.url" (e.g.
 * http://127.0.0.1:8080), when set, replaces the scheme and host of each request; unset, the request's own host is used.
 */
package android.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

public final class AndroidHttpClient {
    private final String userAgent;

    private AndroidHttpClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        URI uri = request.getURI();
        String base = System.getProperty("gms.rest.url");
        // execute buffers the whole body into a byte entity before returning, while the platform
        // client returns an entity that streams from the connection.
        URL url = base == null ? uri.toURL() : new URL(base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod(request.getMethod());
        con.setRequestProperty("User-Agent", userAgent);
        for (Header header : request.getAllHeaders()) {
            con.setRequestProperty(header.getName(), header.getValue());
        }
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            con.setDoOutput(true);
            ((HttpEntityEnclosingRequest) request).getEntity().writeTo(con.getOutputStream());
        } else if (request.getMethod().equals("POST")) {
            con.setDoOutput(true);
            con.getOutputStream().close();
        }
        int code = con.getResponseCode();
        InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) != -1;) {
            body.write(buffer, 0, n);
        }
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, con.getResponseMessage());
        response.setEntity(new ByteArrayEntity(body.toByteArray()));
        return response;
    }

    /**
     * Does nothing here; the platform client shuts down its connection manager and cannot execute
     * afterwards.
     */
    public void close() {
    }
}
