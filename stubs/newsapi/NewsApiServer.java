// Stand-in for the newsapi.org server, which can't be had here. It answers
// GET /v2/top-headlines?apiKey=&pageSize=&language=&sources=&q= in newsapi's JSON shape with the
// articles of stubs/newsapi/articles.json: only those of the given sources, with q only those whose
// title or description holds the phrase (case-insensitive), at most pageSize of them.
package newsapi;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsApiServer {

    /** Starts the server on a free loopback port and returns its base url, e.g. "http://127.0.0.1:40123". */
    public static String start() throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/newsapi/articles.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/top-headlines", exchange -> {
            byte[] body;
            try {
                body = topHeadlines(all, query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static JSONObject topHeadlines(JSONArray all, Map<String, String> params) throws JSONException {
        // With no sources parameter the list holds only an empty string, so nothing matches and q
        // alone returns no articles, unlike newsapi.org, which accepts q alone here.
        List<String> sources = Arrays.asList(params.getOrDefault("sources", "").split(","));
        String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        // apiKey and language are parsed but never read, so any key or none gets status ok, unlike
        // newsapi.org, which returns an error for a missing or invalid key.
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        JSONArray articles = new JSONArray();
        int total = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject article = all.getJSONObject(i);
            String text = (article.getString("title") + "\n" + article.optString("description")).toLowerCase(Locale.ROOT);
            if (sources.contains(article.getJSONObject("source").getString("id")) && text.contains(q)) {
                if (total++ < pageSize) {
                    articles.put(article);
                }
            }
        }
        return new JSONObject().put("status", "ok").put("totalResults", total).put("articles", articles);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }
}
