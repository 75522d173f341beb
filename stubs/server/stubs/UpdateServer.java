// Stand-in for the update server, which can't be reached here: it holds one version and answers
// the update check with it when it is newer than the version code the app sends (an empty answer
// otherwise), and serves that version's APK at /app.apk.
package stubs;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateServer {
    private final HttpServer server;
    /** The query of the last update check. */
    public volatile String query;

    public UpdateServer(int versionCode, String versionName, String versionInfo, File apk) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            if (exchange.getRequestURI().getPath().equals("/app.apk")) {
                body = Files.readAllBytes(apk.toPath());
            } else {
                query = exchange.getRequestURI().getQuery();
                String code = "";
                for (String pair : String.valueOf(query).split("&")) {
                    if (pair.startsWith("code=")) code = pair.substring(5);
                }
                Map<String, Object> version = new LinkedHashMap<>();
                if (code.isEmpty() || versionCode > Integer.parseInt(code)) {
                    version.put("versionCode", versionCode);
                    version.put("versionName", versionName);
                    version.put("versionInfo", versionInfo);
                    version.put("downloadUrl", host() + "/app.apk");
                }
                body = (version.isEmpty() ? "" : JSON.toJSONString(version)).getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The value for RemoteHost's "host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
