// Stand-in for the app's backend server: a small local server that serves the app's endpoints (the
// eight Retrofit interfaces in de.selnodor.traderradar.backend) from the data folder it ships,
// stubs/backend-data. The .php endpoints, the monthly DE trades, the EDGAR file list, the dashboard
// and the per-index symbol files are computed from that data. Paths are relative to the base URL
// http://127.0.0.1:PORT/ (see getBaseUrl()).
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    private static final String NEWS_DATE = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
    private static final DateTimeFormatter NEWS_DAY = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.US);
    private static final Pattern DATES = Pattern.compile("\\b20\\d\\d-\\d\\d-\\d\\d\\b|\\b[A-Z][a-z]{2}, \\d\\d [A-Z][a-z]{2} \\d{4}\\b");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path data;
    private final Map<String, String> favoritesByUser = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private volatile String lastFavoritesRequest;
    /** Days added to every date the data holds, so that its newest date (the newest EDGAR file's) is yesterday. */
    private final long shift;

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        List<Path> files = edgarFiles();
        shift = ChronoUnit.DAYS.between(LocalDate.parse(files.get(files.size() - 1).getFileName().toString().substring(0, 10)), LocalDate.now().minusDays(1));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backendstub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = a free one) with the shipped data folder. */
    public static BackendServer start(int port) throws IOException {
        String dir = System.getProperty("backendstub.data", "stubs/backend-data");
        return start(port, Paths.get(dir));
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) throw new IOException("no data folder: " + dataDir.toAbsolutePath());
        return new BackendServer(port, dataDir);
    }

    public int getPort() { return http.getAddress().getPort(); }

    /** The base URL for every interface, with the trailing slash Retrofit needs. */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The body of the last update_user_favorites.php request, or null. */
    public String getLastFavoritesRequest() { return lastFavoritesRequest; }

    /** The last favorites body received per firebaseUserId. */
    public Map<String, String> getFavoritesByUser() { return new HashMap<>(favoritesByUser); }

    /** How often a path (without leading slash or query) was requested. */
    public int getRequestCount(String path) { AtomicInteger n = hits.get(path); return n == null ? 0 : n.get(); }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : System.getProperty("backendstub.data", "stubs/backend-data")));
        System.out.println("Backend stand-in serving " + server.data.toAbsolutePath() + " at " + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        int code = 200;
        String body;
        try {
            boolean post = path.equals("favorites/update_user_favorites.php");
            if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) throw new UnsupportedOperationException();
            body = route(ex, path, query(ex.getRequestURI().getRawQuery()));
        } catch (NoSuchElementException | IOException e) {
            code = 404; body = error("not found: " + path);
        } catch (IllegalArgumentException | JsonParseException e) {
            code = 400; body = error(e.getMessage());
        } catch (UnsupportedOperationException e) {
            code = 405; body = error("method not allowed");
        } catch (RuntimeException e) {
            code = 500; body = error(String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.endsWith(".html") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private String route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "bafin/all_trades.json":
            case "symbols/json/all.json":
                return read(path);
            case "bafin/monthly_trades.json": return monthlyTrades();
            case "edgar/json/list.json": return fileList();
            case "edgar/chart/chart_entries.php": return relatedTrades(need(q, "ticker"));
            case "edgar/dashboard/json/dashboard.json": return dashboard();
            case "favorites/update_user_favorites.php": return favorites(ex);
            case "charts/history.php": return chart(need(q, "ticker"), true);
            case "charts/intraday.php": return chart(need(q, "ticker"), false);
            case "news/gnews.php": return news(need(q, "search"), q.get("lang"), host(ex));
            case "yahoo/stock_profile.php": return GSON.toJson(byTicker(json("yahoo/profiles.json"), need(q, "ticker")));
            case "history": need(q, "api_token"); return history(need(q, "symbol"), q.get("sort"));
            case "history_multi_single_day": need(q, "api_token"); return singleDay(need(q, "symbol"), q.get("date"));
            default:
        }
        if (path.matches("edgar/json/[\\w.-]+\\.json")) return read(shift(path, -shift));
        if (path.matches("symbols/json/\\w+\\.json")) return indexSymbols(path.substring(13, path.length() - 5));
        if (path.matches("news/articles/\\w+\\.html")) return article(path.substring(14, path.length() - 5));
        throw new NoSuchElementException(path);
    }

    // ---- data access

    private String read(String rel) throws IOException { return shift(Files.readString(data.resolve(rel)), shift); }

    /** The text with each yyyy-MM-dd date and news-form day ("Tue, 17 Nov 2026") moved by the given days. */
    private static String shift(String text, long days) {
        return DATES.matcher(text).replaceAll(m -> m.group().contains(",") ? NEWS_DAY.format(LocalDate.parse(m.group(), NEWS_DAY).plusDays(days))
                : LocalDate.parse(m.group()).plusDays(days).toString());
    }

    private JsonObject json(String rel) throws IOException { return JsonParser.parseString(read(rel)).getAsJsonObject(); }

    private static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException("missing query parameter " + name);
        return v.trim();
    }

    /** Tickers match case-insensitively, with or without an exchange suffix (KSW.DE, TWRB.NSE). */
    private static List<String> tickerKeys(String ticker) {
        String t = ticker.toUpperCase(Locale.ROOT);
        return t.contains(".") ? List.of(t, t.substring(0, t.indexOf('.'))) : List.of(t);
    }

    private static JsonObject byTicker(JsonObject map, String ticker) {
        for (String k : tickerKeys(ticker)) if (map.has(k)) return map.getAsJsonObject(k);
        throw new NoSuchElementException(ticker);
    }

    private JsonObject chartData(String ticker) throws IOException {
        for (String k : tickerKeys(ticker)) {
            if (k.matches("[A-Z0-9]+") && Files.exists(data.resolve("charts/" + k + ".json"))) return json("charts/" + k + ".json");
        }
        throw new NoSuchElementException(ticker);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }

    private static LocalDate day(JsonObject o, String key) { return LocalDate.parse(str(o, key).substring(0, 10)); }

    private static String error(String message) { JsonObject o = new JsonObject(); o.addProperty("error", message); return GSON.toJson(o); }

    private static JsonObject entry(String key, String name, double volume) {
        JsonObject o = new JsonObject(); o.addProperty(key, name); o.addProperty("volume", volume); return o;
    }

    private List<Path> edgarFiles() throws IOException {
        try (Stream<Path> s = Files.list(data.resolve("edgar/json"))) {
            return s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
    }

    /** All EDGAR files merged into one update (filings, trades, reporters, ...). */
    private JsonObject allFilings() throws IOException {
        JsonObject all = new JsonObject();
        for (Path p : edgarFiles()) {
            JsonObject f = JsonParser.parseString(read(data.relativize(p).toString())).getAsJsonObject();
            for (String k : f.keySet()) {
                if (!all.has(k)) all.add(k, new JsonArray());
                all.getAsJsonArray(k).addAll(f.getAsJsonArray(k));
            }
        }
        return all;
    }

    // ---- endpoints

    /** DE trades activated within 30 days of the newest one. */
    private String monthlyTrades() throws IOException {
        List<JsonObject> trades = list(json("bafin/all_trades.json"), "trades");
        LocalDate from = trades.stream().map(t -> day(t, "activationDate")).max(Comparator.naturalOrder()).orElse(LocalDate.MIN).minusDays(30);
        JsonArray out = new JsonArray();
        trades.stream().filter(t -> day(t, "activationDate").isAfter(from)).forEach(out::add);
        JsonObject o = new JsonObject(); o.add("trades", out);
        return GSON.toJson(o);
    }

    private String fileList() throws IOException {
        JsonArray out = new JsonArray();
        for (Path p : edgarFiles()) {
            String name = shift(p.getFileName().toString(), shift);
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            long modified = name.matches("\\d{4}-\\d{2}-\\d{2}\\.json")
                    ? LocalDate.parse(name.substring(0, 10)).atTime(18, 0).atZone(NEW_YORK).toEpochSecond()
                    : Files.getLastModifiedTime(p).toMillis() / 1000;
            o.addProperty("lastModified", modified);
            o.addProperty("filesize", Files.size(p));
            out.add(o);
        }
        return GSON.toJson(out);
    }

    /** The ticker's EDGAR trades as date -> BUY / SELL / OTHER (OTHER where a day has both). */
    private String relatedTrades(String ticker) throws IOException {
        JsonObject all = allFilings();
        List<String> keys = tickerKeys(ticker);
        Set<String> ids = list(all, "filings").stream().filter(f -> keys.contains(str(f, "tickerSymbol").toUpperCase(Locale.ROOT)))
                .map(f -> str(f, "id")).collect(Collectors.toSet());
        TreeMap<String, String> out = new TreeMap<>();
        for (JsonObject t : list(all, "trades")) {
            if (!ids.contains(str(t, "filingId"))) continue;
            String flag = str(t, "adFlag"), action = flag.equals("A") ? "BUY" : flag.equals("D") ? "SELL" : "OTHER";
            out.merge(day(t, "transactionDate").toString(), action, (a, b) -> a.equals(b) ? a : "OTHER");
        }
        return GSON.toJson(out);
    }

    /** Insider report for 7/30/90/365 days back from the newest EDGAR trade. */
    private String dashboard() throws IOException {
        JsonObject all = allFilings();
        Map<String, String> issuer = new HashMap<>(), reporter = new HashMap<>();
        list(all, "filings").forEach(f -> issuer.put(str(f, "id"), str(f, "issuer")));
        list(all, "reporters").forEach(r -> reporter.putIfAbsent(str(r, "filingId"), str(r, "reporterName")));
        List<JsonObject> trades = list(all, "trades");
        LocalDate newest = trades.stream().map(t -> day(t, "transactionDate")).max(Comparator.naturalOrder()).orElse(LocalDate.now());
        JsonObject report = new JsonObject();
        for (int days : new int[]{7, 30, 90, 365}) {
            LocalDate from = newest.minusDays(days);
            TreeMap<LocalDate, double[]> activity = new TreeMap<>();
            Map<String, Double> net = new HashMap<>(), gross = new HashMap<>(), byReporter = new HashMap<>();
            double[] sum = new double[4]; // buyVolume, numberBuy, sellVolume, numberSell
            int count = 0;
            for (JsonObject t : trades) {
                LocalDate d = day(t, "transactionDate");
                if (!d.isAfter(from)) continue;
                double volume = t.get("amount").getAsDouble() * t.get("price").getAsDouble();
                String flag = str(t, "adFlag"), name = issuer.get(str(t, "filingId"));
                count++;
                // days for week and month, Monday weeks for the quarter, months for the year
                LocalDate bucket = days == 90 ? d.with(DayOfWeek.MONDAY) : days == 365 ? d.withDayOfMonth(1) : d;
                double[] a = activity.computeIfAbsent(bucket, k -> new double[2]);
                a[0]++; a[1] += volume;
                gross.merge(name, volume, Double::sum);
                byReporter.merge(reporter.getOrDefault(str(t, "filingId"), ""), volume, Double::sum);
                if (flag.equals("A") || flag.equals("D")) {
                    int i = flag.equals("A") ? 0 : 2;
                    sum[i] += volume; sum[i + 1]++;
                    net.merge(name, flag.equals("A") ? volume : -volume, Double::sum);
                }
            }
            JsonObject period = new JsonObject(), act = new JsonObject(), sentiment = new JsonObject();
            JsonArray entries = new JsonArray();
            activity.forEach((d, a) -> {
                JsonObject e = new JsonObject();
                e.addProperty("firstDate", d.atStartOfDay(NEW_YORK).toEpochSecond());
                e.addProperty("totalTrades", (long) a[0]);
                e.addProperty("totalVolume", a[1]);
                entries.add(e);
            });
            act.add("entries", entries);
            period.add("insiderActivity", act);
            sentiment.addProperty("buyVolume", sum[0]); sentiment.addProperty("numberBuy", (long) sum[1]);
            sentiment.addProperty("sellVolume", sum[2]); sentiment.addProperty("numberSell", (long) sum[3]);
            period.add("insiderSentiment", sentiment);
            period.add("netWinners", volumes(filter(net, 1), "issuerName", -1, count, sum));
            period.add("netLosers", volumes(filter(net, -1), "issuerName", 1, count, sum));
            period.add("topIssuers", volumes(gross, "issuerName", -1, count, sum));
            period.add("topInsiders", volumes(byReporter, "reporterName", -1, count, sum));
            report.add(days + "days", period);
        }
        return GSON.toJson(report);
    }

    private static Map<String, Double> filter(Map<String, Double> values, int sign) {
        return values.entrySet().stream().filter(e -> Math.signum(e.getValue()) == sign).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /** Top five of the map, ordered by value (order -1 descending, 1 ascending), with the period's totals. */
    private static JsonObject volumes(Map<String, Double> values, String key, int order, int count, double[] sum) {
        JsonArray entries = new JsonArray();
        values.entrySet().stream().sorted((a, b) -> order * Double.compare(a.getValue(), b.getValue())).limit(5)
                .forEach(e -> entries.add(entry(key, e.getKey(), e.getValue())));
        JsonObject o = new JsonObject();
        o.add("entries", entries);
        o.addProperty("totalTrades", count);
        o.addProperty("totalVolume", sum[0] + sum[2]);
        o.addProperty("sellVolume", sum[2]);
        o.addProperty("buyVolume", sum[0]);
        return o;
    }

    private String favorites(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement request = JsonParser.parseString(body);
        String user = request.isJsonObject() ? str(request.getAsJsonObject(), "firebaseUserId") : "";
        if (user.isEmpty()) throw new IllegalArgumentException("missing firebaseUserId");
        favoritesByUser.put(user, body);
        lastFavoritesRequest = body;
        return "";
    }

    /** Alpha Vantage-style series: daily, or intraday in 30-minute bars. */
    private String chart(String ticker, boolean daily) throws IOException {
        JsonObject c = chartData(ticker), series = new JsonObject(), meta = new JsonObject(), out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject(daily ? "daily" : "intraday").entrySet()) {
            series.add(e.getKey(), bar(e.getValue().getAsJsonArray(), "1. open", "2. high", "3. low", "4. close", "5. volume"));
        }
        meta.addProperty("2. Symbol", str(c, "symbol"));
        out.add("Meta Data", meta);
        out.add(daily ? "Time Series (Daily)" : "Time Series (30min)", series);
        return GSON.toJson(out);
    }

    /** A stored [open, high, low, close, volume] row under the given names. */
    private static JsonObject bar(JsonArray a, String... names) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < names.length; i++) o.add(names[i], a.get(i));
        return o;
    }

    private static JsonObject ohlcv(JsonArray a) { return bar(a, "open", "high", "low", "close", "volume"); }

    /** World Trading Data-style daily history, newest first unless sort is oldest/asc. */
    private String history(String symbol, String sort) throws IOException {
        List<Map.Entry<String, JsonElement>> days = new ArrayList<>(chartData(symbol).getAsJsonObject("daily").entrySet());
        days.sort(Map.Entry.comparingByKey());
        if (!"oldest".equalsIgnoreCase(sort) && !"asc".equalsIgnoreCase(sort)) Collections.reverse(days);
        JsonObject history = new JsonObject(), out = new JsonObject();
        days.forEach(e -> history.add(e.getKey(), ohlcv(e.getValue().getAsJsonArray())));
        out.addProperty("name", symbol);
        out.add("history", history);
        return GSON.toJson(out);
    }

    /** One day's prices for each comma-separated symbol; the newest day when no date is given. */
    private String singleDay(String symbols, String date) throws IOException {
        JsonObject found = new JsonObject(), out = new JsonObject();
        String day = date;
        for (String s : symbols.split(",")) {
            JsonObject daily = chartData(s.trim()).getAsJsonObject("daily");
            if (day == null) day = Collections.max(daily.keySet());
            if (daily.has(day)) found.add(s.trim(), ohlcv(daily.getAsJsonArray(day)));
        }
        out.addProperty("date", day);
        out.add("data", found);
        return GSON.toJson(out);
    }

    /** Articles in the language whose issuer or title holds every word of the search, newest first. */
    private String news(String search, String lang, String host) throws IOException {
        String[] words = search.toLowerCase(Locale.ROOT).split("\\s+");
        SimpleDateFormat format = new SimpleDateFormat(NEWS_DATE, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(read("news/news.json")).getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            String text = (str(n, "issuer") + " " + str(n, "title")).toLowerCase(Locale.ROOT);
            if ((lang == null || lang.equalsIgnoreCase(str(n, "lang"))) && Arrays.stream(words).allMatch(text::contains)) found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> {
            try { return format.parse(str(n, "date")); } catch (java.text.ParseException ex) { return new Date(0); }
        }).reversed());
        JsonArray articles = new JsonArray();
        for (JsonObject n : found) {
            JsonObject a = new JsonObject();
            a.addProperty("title", str(n, "title"));
            a.addProperty("description", str(n, "teaser"));
            a.addProperty("url", "http://" + host + "/news/articles/" + str(n, "slug") + ".html");
            a.addProperty("date", str(n, "date"));
            articles.add(a);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalArticles", articles.size());
        out.add("articles", articles);
        return GSON.toJson(out);
    }

    /** The page a news link opens, with the meta tags the app's link preview reads. */
    private String article(String slug) throws IOException {
        for (JsonElement e : JsonParser.parseString(read("news/news.json")).getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "slug").equals(slug)) continue;
            String title = html(str(n, "title")), teaser = html(str(n, "teaser"));
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                    + "<meta property=\"og:title\" content=\"" + title + "\"><meta property=\"og:description\" content=\"" + teaser + "\">"
                    + "</head><body><h1>" + title + "</h1><p>" + teaser + "</p></body></html>";
        }
        throw new NoSuchElementException(slug);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Symbols of the index named by the file (dax.json -> DAX) from the companies in all.json. */
    private String indexSymbols(String index) throws IOException {
        JsonObject all = json("symbols/json/all.json");
        JsonArray out = new JsonArray();
        for (String market : all.keySet()) {
            for (JsonObject c : list(all, market)) {
                for (JsonElement i : c.getAsJsonArray("indexes")) if (i.getAsString().equalsIgnoreCase(index)) out.add(str(c, "tickerSymbol"));
            }
        }
        if (out.size() == 0) throw new NoSuchElementException(index);
        return GSON.toJson(out);
    }

    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "127.0.0.1:" + getPort();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
