/*
 * Performs a single HTTP GET on the given url and reads the whole body into a UTF-8 string.
 * cancel() may run on another thread and disconnects the open connection.
 */
package app.vod.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET of one url; the body is returned whatever the status.
 */
public class HttpClientHelper {
    private final String url;
    /**
     * Volatile so that cancel() on another thread sees the connection that execute() opened.
     */
    private volatile HttpURLConnection connection;

    public HttpClientHelper(String url) {
        this.url = url;
    }

    public String execute() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        // A status of 400 or more reads the error stream, and that stream can be null, in which
        // case null is returned.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // Decoded as UTF-8 no matter what charset the response headers declare.
        return out.toString("UTF-8");
    }

    public void cancel() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
