/*
 * Stand-in for the app's cloud service, which can't be had here: a small HTTP server over the
 * data file stubs/server/data.json (users, the area tree, devices with their readings, the
 * latest app version). Readings are kept as ages, minutes before the server starts, so that
 * "now", the last 2 hours, 24 hours and 7 days hold data whenever it runs. Every answer is
 * computed from that data and the request, in the app's RResult form {code, msg, data, user}.
 * Settings: -Dcloud.port (default 8080), -Dcloud.data (default stubs/server/data.json).
 * Alone: mvn -q test-compile exec:java
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class CloudServer {
    private static final long MINUTE = 60000;
    private static final String[] BANDS = {"gt24", "22~24", "20~22", "18~20", "16~18", "lt16"};
    private static final double[] BAND_LOWER = {24, 22, 20, 18, 16, Double.NEGATIVE_INFINITY};

    /** The data file as loaded; tests may change the version in it. */
    public static JSONObject data;
    /** What the app uploaded: crash reports and feedback, newest last. */
    public static final List<JSONObject> bugReports = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static long startTime;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("cloud server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server once, on the port and data file the settings give. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("cloud.data", "stubs/server/data.json"))), StandardCharsets.UTF_8));
        for (Object device : data.getJSONArray("devices")) {
            ((JSONObject) device).getJSONArray("readings").sort(Comparator.comparingLong(r -> ((JSONArray) r).getLongValue(0)));
        }
        startTime = System.currentTimeMillis();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.parseInt(System.getProperty("cloud.port", "8080"))), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", CloudServer::handle);
        server.start();
    }

    /** Stops the server, as when the connection is lost; start brings it back. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (body == null) {
                body = new JSONObject();
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            switch (path) {
                case "/app/download":
                    send(exchange, 200, "application/vnd.android.package-archive", apk());
                    return;
                case "/examine":
                    send(exchange, 200, "text/html; charset=utf-8", examinePage().getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    JSONObject result = answer(path, body, query, exchange);
                    if (result == null) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "application/json; charset=utf-8",
                                JSON.toJSONString(result, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject answer(String path, JSONObject body, Map<String, String> query, HttpExchange exchange) {
        String nodeId = body.getString("n_id");
        String deviceId = body.getString("d_id");
        switch (path) {
            case "/login":
                for (Object o : data.getJSONArray("users")) {
                    JSONObject user = (JSONObject) o;
                    if (user.getString("username").equals(body.getString("username"))
                            && user.getString("password").equals(body.getString("password"))) {
                        String token = UUID.randomUUID().toString();
                        tokens.put(token, user.getString("username"));
                        JSONObject who = new JSONObject();
                        who.put("id", user.getString("id"));
                        who.put("realname", user.getString("realname"));
                        return result(5000, "登录成功", token, who);
                    }
                }
                return result(5001, "用户名或密码错误", null, null);
            case "/navigation/tree":
                return ok(children(""));
            case "/navigation/temRecent":
                return ok(figures(devicesUnder(nodeId), true));
            case "/navigation/census":
                return ok(census(devicesUnder(nodeId)));
            case "/navigation/hourCircular":
                return ok(bands(devicesUnder(nodeId)));
            case "/navigation/pieDetail":
                return ok(page(rows(devicesUnder(nodeId), body.getDouble("lower"), true, body.getDouble("upper"), false, null),
                        "cf", body));
            case "/navigation/ranking":
                return ok(page(stations(nodeId), "avg", body));
            case "/device/list":
                Integer lowerSymbol = body.getInteger("lower_symbol");
                Integer upperSymbol = body.getInteger("upper_symbol");
                return ok(page(rows(devicesUnder(nodeId), body.getDouble("lower"), lowerSymbol == null || lowerSymbol == 1,
                        body.getDouble("upper"), upperSymbol != null && upperSymbol == 1, body.getString("v_aa")), "cf", body));
            case "/device/realTime":
                JSONArray newest = readingsSince(deviceId, Long.MAX_VALUE);
                return ok(newest.isEmpty() ? null : reading(newest.getJSONArray(0), "cf", "ca"));
            case "/device/twoHours":
                return ok(oldestFirst(deviceId, 120, 1, "ca", "cf"));
            case "/device/day":
                return ok(oldestFirst(deviceId, 24 * 60, 60, "es", "ca", "cf"));
            case "/device/week":
                return ok(week(deviceId));
            case "/app/version":
                JSONObject version = data.getJSONObject("version");
                JSONObject info = new JSONObject();
                info.put("versionCode", version.getInteger("versionCode"));
                info.put("versionName", version.getString("versionName"));
                info.put("force", version.getBooleanValue("force"));
                info.put("updateUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app/download");
                return ok(info);
            case "/app/bug":
                JSONObject report = new JSONObject();
                report.put("content", body.getString("content"));
                report.put("file", query.get("file"));
                bugReports.add(report);
                return ok(null);
            case "/app/feedback":
                String content = body.getString("content");
                if (content == null || content.trim().isEmpty()) {
                    return result(400, "反馈内容不能为空", null, null);
                }
                JSONObject feedback = new JSONObject();
                feedback.put("content", content);
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                feedback.put("username", token == null ? null : tokens.get(token));
                feedbacks.add(feedback);
                return ok(null);
            default:
                return null;
        }
    }

    // ---- the area tree ----

    private static JSONArray children(String parentId) {
        JSONArray nodes = new JSONArray();
        for (Object o : data.getJSONArray("areas")) {
            JSONObject area = (JSONObject) o;
            if (parentId.equals(area.getString("pid"))) {
                JSONObject node = new JSONObject(new LinkedHashMap<String, Object>(area));
                node.put("children", children(area.getString("id")));
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** The ids of the node and of every node below it. */
    private static Set<String> subtree(String nodeId) {
        Set<String> ids = new HashSet<>();
        ids.add(nodeId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Object o : data.getJSONArray("areas")) {
                JSONObject area = (JSONObject) o;
                if (ids.contains(area.getString("pid")) && ids.add(area.getString("id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private static List<JSONObject> devicesUnder(String nodeId) {
        Set<String> ids = subtree(nodeId);
        List<JSONObject> devices = new ArrayList<>();
        for (Object o : data.getJSONArray("devices")) {
            JSONObject device = (JSONObject) o;
            if (ids.contains(device.getString("station")) && !device.getJSONArray("readings").isEmpty()) {
                devices.add(device);
            }
        }
        return devices;
    }

    // ---- readings: [age in minutes, cf, seconds from ca to es] ----

    /** start sorts every device's readings newest first. */
    private static JSONArray newest(JSONObject device) {
        return device.getJSONArray("readings").getJSONArray(0);
    }

    private static double cf(JSONArray reading) {
        return reading.getDoubleValue(1);
    }

    private static long ca(JSONArray reading) {
        return startTime - reading.getLongValue(0) * MINUTE;
    }

    private static long es(JSONArray reading) {
        return ca(reading) + reading.getLongValue(2) * 1000;
    }

    private static JSONObject reading(JSONArray reading, String... fields) {
        JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
        for (String field : fields) {
            row.put(field, field.equals("cf") ? (Object) cf(reading) : field.equals("ca") ? ca(reading) : es(reading));
        }
        return row;
    }

    /** The readings of the device with that id not older than the given minutes, newest first. */
    private static JSONArray readingsSince(String deviceId, long minutes) {
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("devices")) {
            JSONObject device = (JSONObject) o;
            if (device.getString("id").equals(deviceId)) {
                for (Object r : device.getJSONArray("readings")) {
                    if (((JSONArray) r).getLongValue(0) <= minutes) {
                        found.add(r);
                    }
                }
            }
        }
        return found;
    }

    /** The newest reading of each slot of slotMinutes over the last minutes, oldest first. */
    private static JSONArray oldestFirst(String deviceId, long minutes, long slotMinutes, String... fields) {
        JSONArray rows = new JSONArray();
        long lastSlot = -1;
        for (Object o : readingsSince(deviceId, minutes)) {
            JSONArray r = (JSONArray) o;
            if (r.getLongValue(0) / slotMinutes != lastSlot) {
                lastSlot = r.getLongValue(0) / slotMinutes;
                rows.add(0, reading(r, fields));
            }
        }
        return rows;
    }

    /** A row for each of the last 7 calendar days: es the day's start, max, min and avg. */
    private static JSONArray week(String deviceId) {
        Map<Long, List<Double>> days = new LinkedHashMap<>();
        JSONArray readings = readingsSince(deviceId, 7 * 24 * 60);
        for (int i = readings.size() - 1; i >= 0; i--) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(ca(readings.getJSONArray(i)));
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            days.computeIfAbsent(day.getTimeInMillis(), k -> new ArrayList<>()).add(cf(readings.getJSONArray(i)));
        }
        JSONArray rows = new JSONArray();
        int skip = days.size() - 7;
        for (Map.Entry<Long, List<Double>> day : days.entrySet()) {
            if (skip-- > 0) {
                continue;
            }
            JSONObject row = stats(day.getValue());
            row.put("es", day.getKey());
            rows.add(row);
        }
        return rows;
    }

    private static JSONObject stats(List<Double> values) {
        JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
        if (!values.isEmpty()) {
            double sum = 0;
            for (double v : values) {
                sum += v;
            }
            row.put("avg", sum / values.size());
            row.put("max", Collections.max(values));
            row.put("min", Collections.min(values));
        } else {
            row.put("avg", null);
            row.put("max", null);
            row.put("min", null);
        }
        return row;
    }

    // ---- figures over the newest readings of many devices ----

    /** avg, max, min of the devices' newest readings, with es the newest statistics time; null for no devices. */
    private static JSONObject figures(List<JSONObject> devices, boolean withEs) {
        if (devices.isEmpty() && withEs) {
            return null;
        }
        List<Double> values = new ArrayList<>();
        long newestEs = 0;
        for (JSONObject device : devices) {
            JSONArray newest = newest(device);
            values.add(cf(newest));
            newestEs = Math.max(newestEs, es(newest));
        }
        JSONObject figures = stats(values);
        if (withEs) {
            figures.put("es", newestEs);
        }
        return figures;
    }

    /** total; onLine, a reading in the last hour; signalInstability, online with es a minute or more after ca. */
    private static JSONObject census(List<JSONObject> devices) {
        int online = 0, unstable = 0;
        for (JSONObject device : devices) {
            JSONArray r = newest(device);
            if (r.getLongValue(0) < 60) {
                online++;
                if (r.getLongValue(2) >= 60) {
                    unstable++;
                }
            }
        }
        JSONObject census = new JSONObject();
        census.put("total", devices.size());
        census.put("onLine", online);
        census.put("signalInstability", unstable);
        return census;
    }

    private static int band(double cf) {
        int band = 0;
        while (cf < BAND_LOWER[band]) {
            band++;
        }
        return band;
    }

    private static JSONObject bands(List<JSONObject> devices) {
        int[] counts = new int[BANDS.length];
        for (JSONObject device : devices) {
            counts[band(cf(newest(device)))]++;
        }
        JSONArray datas = new JSONArray();
        for (int i = 0; i < BANDS.length; i++) {
            JSONObject slice = new JSONObject();
            slice.put("name", BANDS[i]);
            slice.put("value", counts[i]);
            datas.add(slice);
        }
        JSONObject result = new JSONObject();
        JSONObject figures = figures(devices, true);
        result.put("time", figures == null ? null : figures.get("es"));
        result.put("datas", datas);
        return result;
    }

    /** Device rows whose newest cf lies between the bounds (a null bound is open), address holding keyword. */
    private static List<JSONObject> rows(List<JSONObject> devices, Double lower, boolean lowerIncluded,
                                         Double upper, boolean upperIncluded, String keyword) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject device : devices) {
            JSONArray readings = device.getJSONArray("readings");
            double cf = cf(newest(device));
            if ((lower != null && (lowerIncluded ? cf < lower : cf <= lower))
                    || (upper != null && (upperIncluded ? cf > upper : cf >= upper))
                    || (keyword != null && !(device.getString("v_aa") + device.getString("am")).contains(keyword))) {
                continue;
            }
            JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
            for (String field : new String[]{"id", "v_aa", "am", "iz"}) {
                row.put(field, device.getString(field));
            }
            row.put("cf", cf);
            row.put("ca", ca(newest(device)));
            row.put("trend", readings.size() < 2 ? 0 : (int) Math.signum(cf - cf(readings.getJSONArray(1))));
            rows.add(row);
        }
        return rows;
    }

    /** The stations under the node (or the node itself) with the figures of their devices. */
    private static List<JSONObject> stations(String nodeId) {
        Set<String> ids = subtree(nodeId);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : data.getJSONArray("areas")) {
            JSONObject area = (JSONObject) o;
            if ("2".equals(area.getString("ac")) && ids.contains(area.getString("id"))) {
                JSONObject row = figures(devicesUnder(area.getString("id")), false);
                row.put("id", area.getString("id"));
                row.put("aa", area.getString("aa"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sorted by key (sort 1 descending, else ascending, empty values last), then page pageNo of pageSize. */
    private static JSONObject page(List<JSONObject> rows, final String key, JSONObject request) {
        final boolean descending = request.getIntValue("sort") == 1;
        rows.sort((a, b) -> {
            Double x = a.getDouble(key), y = b.getDouble(key);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            return descending ? Double.compare(y, x) : Double.compare(x, y);
        });
        int pageSize = Math.max(1, request.getIntValue("pageSize"));
        int pageNo = Math.max(1, request.getIntValue("pageNo"));
        JSONObject page = new JSONObject();
        page.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        page.put("datas", rows.subList(Math.min(rows.size(), (pageNo - 1) * pageSize), Math.min(rows.size(), pageNo * pageSize)));
        return page;
    }

    // ---- pages and files ----

    private static String examinePage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>检查报告</title></head><body>");
        for (Object o : children("")) {
            JSONObject top = (JSONObject) o;
            JSONObject census = census(devicesUnder(top.getString("id")));
            html.append("<h3>").append(top.getString("aa")).append("</h3><p>安装 ").append(census.get("total"))
                    .append(" 台, 在线 ").append(census.get("onLine")).append(" 台, 信号不稳 ")
                    .append(census.get("signalInstability")).append(" 台</p><table border=\"1\"><tr><th>换热站</th><th>平均</th><th>最高</th><th>最低</th></tr>");
            for (JSONObject station : stations(top.getString("id"))) {
                html.append("<tr><td>").append(station.getString("aa")).append("</td>");
                for (String key : new String[]{"avg", "max", "min"}) {
                    Double value = station.getDouble(key);
                    html.append("<td>").append(value == null ? "--" : String.format("%.1f", value)).append("</td>");
                }
                html.append("</tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    /** The update file: apkSize bytes made from the version name. */
    private static byte[] apk() {
        JSONObject version = data.getJSONObject("version");
        byte[] name = ("roomtemperaturecloud " + version.getString("versionName") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[version.getIntValue("apkSize")];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        return apk;
    }

    // ---- HTTP ----

    private static JSONObject ok(Object data) {
        return result(200, "成功", data, null);
    }

    private static JSONObject result(int code, String msg, Object data, Object user) {
        JSONObject result = new JSONObject(new LinkedHashMap<String, Object>());
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        result.put("user", user);
        return result;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
