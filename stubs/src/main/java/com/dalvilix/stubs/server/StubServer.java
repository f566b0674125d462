/*
 * Answers the SDK's and the ad server's calls from the bundled stub-server/data.json and in-memory
 * lists, with no live service behind it. Each request under /index.php/ goes by its last path
 * segment to answer. Answer wraps every result as a JSON object of code, error and data, and the
 * handler sends it with HTTP status 200 whatever code the body carries, 400 and 402 included.
 * Posted statistics and ad events are kept only in the two synchronized lists and printed, so they
 * are lost when the process stops. Relative urls in the data get this server's own address and
 * port, so the data file needs no port.
 */
package com.dalvilix.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK's server and the PLD ad server (neither can be had here): one small HTTP
 * server on 127.0.0.1 that answers from the data file it ships (stub-server/data.json) and serves
 * the files under stub-server/files/. Endpoints, under http://127.0.0.1:PORT/index.php:
 * <ul>
 * <li>GET getsdkdata?package_name=&amp;channel= : the newest release of that package and channel</li>
 * <li>GET getip : the asking address</li>
 * <li>GET getadswitch?open_id=&amp;version_code=&amp;ip= : the ad switch of open_id for that address</li>
 * <li>POST statistics (form data) : kept; GET statistics lists what was kept</li>
 * <li>GET getCustomAd?ad_type=1|2 : a house ad of that type</li>
 * <li>GET customAdStats?ad_id=&amp;uniqid=&amp;event= : kept; without ad_id it lists what was kept</li>
 * </ul>
 * Files are under http://127.0.0.1:PORT/files/. Run: {@code StubServer [port]} (0 or none: a free port).
 */
public class StubServer {

    private static final String RESOURCES = "/stub-server/";

    private final HttpServer mServer;
    private final JsonObject mData;
    public final List<Map<String, String>> statistics = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> adStats = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public StubServer(int port) throws IOException {
        mData = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream(RESOURCES + "data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/index.php/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
                JsonElement answer = answer(path.substring(path.lastIndexOf('/') + 1), query, exchange);
                byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, body);
            }
        });
        mServer.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/files/".length());
                InputStream in = name.contains("..") ? null : StubServer.class.getResourceAsStream(RESOURCES + "files/" + name);
                if (in == null) {
                    send(exchange, 404, new byte[0]);
                    return;
                }
                send(exchange, 200, readAll(in));
            }
        });
    }

    public StubServer start() {
        mServer.start();
        System.out.println("StubServer on " + getBaseUrl());
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The base URL of the endpoints: the value of the wd_server_url and pld_server_url settings.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/index.php";
    }

    private JsonElement answer(String endpoint, Map<String, String> query, HttpExchange exchange) throws IOException {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        switch (endpoint) {
            case "getsdkdata":
                for (JsonElement release : newestFirst(mData.getAsJsonArray("releases"))) {
                    JsonObject r = release.getAsJsonObject();
                    if (r.get("package_name").getAsString().equals(query.get("package_name"))
                            && r.get("channel_name").getAsString().equals(query.get("channel"))) {
                        JsonObject data = r.deepCopy();
                        data.addProperty("url_update", absolute(r.get("url_update").getAsString()));
                        return result(200, "", data);
                    }
                }
                return result(402, "no release for this package and channel", JsonNull.INSTANCE);
            case "getip": {
                JsonObject data = new JsonObject();
                data.addProperty("ip", address);
                return result(200, "", data);
            }
            case "getadswitch":
                // A non-empty ip query value replaces the caller's address, so a test can check
                // the blocked list for any address without connecting from it.
                return result(200, "", adSwitch(query.get("open_id"), query.containsKey("ip") && !query.get("ip").isEmpty() ? query.get("ip") : address));
            case "statistics":
                if ("POST".equals(exchange.getRequestMethod())) {
                    Map<String, String> post = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    post.put("address", address);
                    statistics.add(post);
                    System.out.println("StubServer statistics " + post);
                    return result(200, "", JsonNull.INSTANCE);
                }
                return result(200, "", new Gson().toJsonTree(statistics));
            case "getCustomAd":
                return customAd(query.get("ad_type"));
            case "customAdStats":
                if (!query.containsKey("ad_id")) {
                    return result(200, "", new Gson().toJsonTree(adStats));
                }
                adStats.add(query);
                System.out.println("StubServer customAdStats " + query);
                return result(200, "", JsonNull.INSTANCE);
            default:
                return result(400, "unknown endpoint " + endpoint, JsonNull.INSTANCE);
        }
    }

    /**
     * The switch of openId for one address: off ("free") when openId is unknown or switched off;
     * not shown when the address is one of the switch's blocked addresses.
     */
    private JsonObject adSwitch(String openId, String address) {
        JsonObject switches = mData.getAsJsonObject("ad_switches");
        JsonObject s = openId != null && switches.has(openId) ? switches.getAsJsonObject(openId) : null;
        JsonObject data = new JsonObject();
        data.addProperty("free", s == null || !s.get("on").getAsBoolean());
        data.addProperty("show_open", s == null || !s.getAsJsonArray("blocked_ips").contains(new Gson().toJsonTree(address)));
        data.addProperty("show_rate", s == null ? 1 : s.get("show_rate").getAsFloat());
        data.addProperty("hide", s != null && s.get("hide").getAsBoolean());
        data.addProperty("click_open", s != null && s.get("click_open").getAsBoolean());
        data.addProperty("click_rate", s == null ? 0 : s.get("click_rate").getAsFloat());
        data.addProperty("open_time", System.currentTimeMillis());
        return data;
    }

    private JsonObject customAd(String adType) {
        int type;
        try {
            type = Integer.parseInt(adType);
        } catch (NumberFormatException e) {
            return result(400, "ad_type must be 1 or 2", JsonNull.INSTANCE);
        }
        for (JsonElement ad : mData.getAsJsonArray("custom_ads")) {
            JsonObject a = ad.getAsJsonObject();
            if (a.get("ad_type").getAsInt() == type) {
                JsonObject data = a.deepCopy();
                data.remove("ad_type");
                data.addProperty("img_url", absolute(a.get("img_url").getAsString()));
                data.addProperty("exec_url", absolute(a.get("exec_url").getAsString()));
                return result(200, "", data);
            }
        }
        return result(402, "no ad of type " + type, JsonNull.INSTANCE);
    }

    private List<JsonElement> newestFirst(JsonArray releases) {
        List<JsonElement> list = new ArrayList<>();
        releases.forEach(list::add);
        // Sorts by version_code, highest first: codes 3, 7 and 5 are tried as 7, 5, 3, so the
        // first match in getsdkdata is the newest release.
        list.sort((a, b) -> b.getAsJsonObject().get("version_code").getAsInt() - a.getAsJsonObject().get("version_code").getAsInt());
        return list;
    }

    private String absolute(String url) {
        return url.startsWith("/") ? "http://127.0.0.1:" + getPort() + url : url;
    }

    private static JsonObject result(int code, String error, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("error", error);
        result.add("data", data);
        return result;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
    }
}
