// Stand-in for the five number sites, which can't be reached here: a local web server that serves
// the pages of a folder holding one sub-folder per site host, and a URL handler that sends those
// hosts' http and https URLs to it, so the sources keep their addresses.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Arrays;

public class Sites {
    /** "address host host ..." of the running stand-in; read at each connection, JVM-wide. */
    private static final String ROUTE = "stubs.sites";
    private final HttpServer server;

    /** Serves folder/host/path[?query] (a folder's index.html for a folder) at a local port. */
    public Sites(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isDirectory()) file = new File(file, "index.html");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) file = new File(file.getPath() + "?" + query);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ROUTE, "127.0.0.1:" + server.getAddress().getPort() + " " + String.join(" ", folder.list()));
        route();
    }

    public void stop() {
        server.stop(0);
    }

    /** Installs the URL handler once per JVM; other hosts keep the JDK's own handlers. */
    private static synchronized void route() throws IOException {
        URL http = new URL("http://127.0.0.1/");
        URL https = new URL("https://127.0.0.1/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https")
                    ? new Router(protocol.equals("http") ? http : https, http) : null);
        } catch (Error alreadyInstalled) {
            // an earlier run in this JVM installed it; it reads the route of this one
        }
    }

    private static final class Router extends URLStreamHandler {
        private final URL own;
        private final URL http;

        Router(URL own, URL http) {
            this.own = own;
            this.http = http;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String[] route = System.getProperty(ROUTE, "").split(" ");
            if (Arrays.asList(route).subList(1, route.length).contains(url.getHost())) {
                String query = url.getQuery() == null ? "" : "?" + url.getQuery();
                // Every URL of a listed host goes to the local server over plain http, even an
                // https one, so no TLS handshake or certificate check takes place, which real
                // https always involves.
                return new URL(http, "http://" + route[0] + "/" + url.getHost() + url.getPath() + query).openConnection();
            }
            return new URL(own, url.toExternalForm()).openConnection();
        }
    }
}
