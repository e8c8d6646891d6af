/*
 * Stand-in for the voter roll server that data/Search asks, which these machines cannot reach.
 * It answers the three calls of data/Search from a JSON data file (stubs/data/server.json):
 *   GET /search?q=Q     voter records whose name contains Q (ignoring case) or whose voter_id is Q,
 *                       at most 1000
 *   GET /candidate?id=ID  the candidate record with that id (ac_no + sn_no), 404 when unknown
 *   GET /ps?id=ID       {lat, lng} of the polling station of ac_no + part_no, {} when unknown
 * Run alone: java server.SearchServer PORT DATA_FILE
 */
package server;

import com.sun.net.httpserver.HttpExchange;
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
import java.util.Locale;

public class SearchServer {
    static final int MAX_RESULTS = 1000;

    private final JSONArray voters;
    private final JSONObject candidates;
    private final JSONObject pollingStations;

    SearchServer(JSONObject data) throws JSONException {
        voters = data.getJSONArray("voters");
        candidates = data.getJSONObject("candidates");
        pollingStations = data.getJSONObject("polling_stations");
    }

    /** Starts serving the data file on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, String dataFile) throws Exception {
        SearchServer data = new SearchServer(new JSONObject(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try {
                data.answer(exchange);
            } catch (JSONException e) {
                reply(exchange, 500, "{}");
            }
        });
        http.start();
        return http;
    }

    void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/search")) {
            reply(exchange, 200, search(param(exchange, "q")).toString());
        } else if (path.equals("/candidate")) {
            JSONObject candidate = candidates.optJSONObject(param(exchange, "id"));
            if (candidate == null) {
                reply(exchange, 404, "{}");
            } else {
                reply(exchange, 200, candidate.toString());
            }
        } else if (path.equals("/ps")) {
            JSONObject station = pollingStations.optJSONObject(param(exchange, "id"));
            reply(exchange, 200, station == null ? "{}" : station.toString());
        } else {
            reply(exchange, 404, "{}");
        }
    }

    JSONArray search(String query) throws JSONException {
        JSONArray found = new JSONArray();
        String lower = query.toLowerCase(Locale.ROOT);
        for (int i = 0; i < voters.length() && found.length() < MAX_RESULTS; i++) {
            JSONObject voter = voters.getJSONObject(i);
            if (voter.getString("name").toLowerCase(Locale.ROOT).contains(lower)
                    || voter.getString("voter_id").equalsIgnoreCase(query)) {
                found.put(voter);
            }
        }
        return found;
    }

    static String param(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], "UTF-8");
                }
            }
        }
        return "";
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        HttpServer http = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("serving " + args[1] + " on http://127.0.0.1:" + http.getAddress().getPort());
    }
}
