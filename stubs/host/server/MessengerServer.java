// Stand-in for the https://messenger.example web server: a local HTTP server that the JVM's https URLs for that host reach.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessengerServer {
    // JVM-wide, since each Robolectric sandbox loads its own copy of this class.
    static final String PORT = "ombre.messenger.port";
    static HttpServer server;
    // path -> {status, body bytes, header name/value pairs}
    static final Map<String, Object[]> responses = new ConcurrentHashMap<>();

    /** Answers GET/POST on the path (no query) with status, body and "name", "value" header pairs; other paths get 404. */
    public static void respond(String path, int status, String body, String... headers) {
        start();
        responses.put(path, new Object[] {status, body.getBytes(StandardCharsets.UTF_8), headers});
    }

    public static void reset() {
        responses.clear();
    }

    /** Starts this copy's server, points the https handler at it, and installs the handler once per JVM. */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", exchange -> {
                Object[] answer = responses.getOrDefault(exchange.getRequestURI().getPath(), new Object[] {404, new byte[0], new String[0]});
                String[] headers = (String[]) answer[2];
                for (int i = 0; i + 1 < headers.length; i += 2) {
                    exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
                }
                byte[] body = (byte[]) answer[1];
                exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        synchronized (System.class) {
            if (System.getProperty(PORT + ".installed") == null) {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Https() : null);
                System.setProperty(PORT + ".installed", "true");
            }
        }
    }

    /** https://messenger.example/... goes to the local server over plain http; other https hosts are unreachable. */
    static final class Https extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT);
            if (port == null || !"messenger.example".equals(url.getHost())) {
                throw new UnknownHostException(url.getHost());
            }
            return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(port), url.getFile()).openConnection();
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
