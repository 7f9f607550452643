/*
 * Stand-in for android.net.http.AndroidHttpClient (gone from the SDK since API 23): delegates to Apache HttpClient 4.5.
 * System property "gms.rest.url" (e.g. http://127.0.0.1:8080), when set, replaces the scheme and host of each request.
 */
package android.net.http;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public final class AndroidHttpClient {
    private final CloseableHttpClient client;

    private AndroidHttpClient(String userAgent) {
        client = HttpClients.custom().setUserAgent(userAgent).build();
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        URI uri = request.getURI();
        String base = System.getProperty("gms.rest.url");
        if (base != null && request instanceof HttpRequestBase) {
            ((HttpRequestBase) request).setURI(URI.create(base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())));
        }
        return client.execute(request);
    }

    public void close() {
        try {
            client.close();
        } catch (IOException e) {
        }
    }
}
