// Stand-in for the movie database web API (v3), served on this machine from a catalogue file.
package moviedb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in for the movie database web API (v3), which cannot be reached from here. It serves, on
 * this machine, the requests that the app makes, each answer computed from a catalogue JSON file of
 * movies and TV shows (see catalogue.json beside this file) and from the request itself:
 * <ul>
 * <li>/3/movie/{now_playing,upcoming,popular,top_rated} and /3/tv/{popular,top_rated,airing_today,on_the_air},
 * 20 titles a page;</li>
 * <li>/3/movie/{id}, /3/movie/{id}/{similar,credits,reviews}, /3/tv/{id} (with append_to_response=videos),
 * /3/tv/{id}/{similar,credits,videos}; an unknown id answers 404;</li>
 * <li>/t/p/{size}/{file} and /vi/{key}/0.jpg: a small plain PNG whose colour comes from the path.</li>
 * </ul>
 * Start it with: {@code MovieDbStub <port> <catalogue.json>}; tests start it in-process.
 */
public class MovieDbStub {
    private static final int PAGE_SIZE = 20;
    /** Keys of the catalogue that belong to other answers than a title's details. */
    private static final String[] EXTRAS = {"cast", "reviews", "videos", "episode_air_dates"};

    private final HttpServer server;
    private final Map<String, List<JsonObject>> titles = new HashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private MovieDbStub(int port, Reader catalogue) throws IOException {
        JsonObject root = JsonParser.parseReader(catalogue).getAsJsonObject();
        for (String kind : new String[]{"movie", "tv"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement title : root.getAsJsonArray(kind)) {
                list.add(title.getAsJsonObject());
            }
            titles.put(kind, list);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static MovieDbStub start(int port, Reader catalogue) throws IOException {
        return new MovieDbStub(port, catalogue);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The path of every request served so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: MovieDbStub <port> <catalogue.json>");
            System.exit(2);
        }
        try (Reader catalogue = Files.newBufferedReader(Paths.get(args[1]))) {
            MovieDbStub stub = start(Integer.parseInt(args[0]), catalogue);
            System.out.println("movie database stand-in on http://127.0.0.1:" + stub.port() + "/3");
        }
    }

    /**
     * The api_key and language parameters are never read, so a request without a key still gets an
     * answer. The real API answers 401 when the key is missing or invalid.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        String[] segments = path.substring(1).split("/");
        try {
            if (segments[0].equals("t") || segments[0].equals("vi")) {
                send(exchange, 200, "image/png", image(path));
            } else {
                JsonObject answer = segments[0].equals("3") && segments.length >= 3
                        ? answer(segments, query) : null;
                if (answer == null) {
                    answer = new JsonObject();
                    answer.addProperty("status_code", 34);
                    answer.addProperty("status_message", "The resource you requested could not be found.");
                    send(exchange, 404, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer to /3/{kind}/..., or null when nothing matches. */
    private JsonObject answer(String[] segments, Map<String, String> query) {
        String kind = segments[1];
        List<JsonObject> all = titles.get(kind);
        if (all == null) {
            return null;
        }
        // A page of 0 or less is served as page 1. A page past the end gives empty results with
        // the totals still filled in. The real API answers an error when the page is below 1.
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        LocalDate today = LocalDate.now();
        String name = segments[2];
        if (segments.length == 3 && !name.matches("\\d+")) {
            return list(all, name, today, page);
        }
        JsonObject title = find(all, name);
        if (title == null) {
            return null;
        }
        if (segments.length == 3) {
            JsonObject details = withoutExtras(title);
            // append_to_response is honoured only for TV details and only for videos. The real API
            // also accepts it on movie details and for other appended parts.
            if (kind.equals("tv") && query.getOrDefault("append_to_response", "").contains("videos")) {
                details.add("videos", results(title, "videos"));
            }
            return details;
        }
        switch (segments[3]) {
            case "similar":
                List<JsonObject> similar = filter(all, other -> other != title && sharesGenre(title, other));
                similar.sort(by("popularity").reversed());
                return page(similar, page);
            case "credits":
                // Only the catalogue's cast is returned, renamed from results to cast. The real
                // credits answer also carries a crew array.
                JsonObject credits = results(title, "cast");
                credits.add("cast", credits.remove("results"));
                return credits;
            case "reviews":
                List<JsonObject> reviews = new ArrayList<>();
                for (JsonElement review : array(title, "reviews")) {
                    reviews.add(review.getAsJsonObject());
                }
                return page(reviews, page);
            case "videos":
                return kind.equals("tv") ? results(title, "videos") : null;
            default:
                return null;
        }
    }

    private JsonObject list(List<JsonObject> all, String name, LocalDate today, int page) {
        List<JsonObject> chosen;
        switch (name) {
            case "popular":
                chosen = filter(all, title -> true);
                chosen.sort(by("popularity").reversed());
                break;
            case "top_rated":
                chosen = filter(all, title -> true);
                chosen.sort(by("vote_average").reversed());
                break;
            case "now_playing":
                chosen = filter(all, title -> !date(title, "release_date").isAfter(today)
                        && date(title, "release_date").isAfter(today.minusWeeks(6)));
                chosen.sort(by("popularity").reversed());
                break;
            case "upcoming":
                chosen = filter(all, title -> date(title, "release_date").isAfter(today));
                chosen.sort(Comparator.comparing(title -> date(title, "release_date")));
                break;
            case "airing_today":
                chosen = filter(all, title -> airsBetween(title, today, today));
                chosen.sort(by("popularity").reversed());
                break;
            case "on_the_air":
                chosen = filter(all, title -> airsBetween(title, today, today.plusWeeks(1)));
                chosen.sort(by("popularity").reversed());
                break;
            default:
                return null;
        }
        List<JsonObject> summaries = new ArrayList<>();
        for (JsonObject title : chosen) {
            summaries.add(withoutExtras(title));
        }
        // The now_playing and upcoming answers carry only page, totals and results. The real API
        // adds a dates range to those two lists.
        return page(summaries, page);
    }

    private static JsonObject page(List<JsonObject> all, int page) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            results.add(all.get(i));
        }
        answer.addProperty("page", page);
        answer.addProperty("total_pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("total_results", all.size());
        answer.add("results", results);
        return answer;
    }

    private static JsonObject find(List<JsonObject> all, String id) {
        for (JsonObject title : all) {
            if (title.get("id").getAsString().equals(id)) {
                return title;
            }
        }
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> rule) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject title : all) {
            if (rule.test(title)) {
                chosen.add(title);
            }
        }
        return chosen;
    }

    private static Comparator<JsonObject> by(String number) {
        return Comparator.comparingDouble(title -> title.has(number) ? title.get(number).getAsDouble() : 0);
    }

    private static JsonArray array(JsonObject title, String key) {
        return title.has(key) ? title.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject results(JsonObject title, String key) {
        JsonObject answer = new JsonObject();
        answer.add("id", title.get("id"));
        answer.add("results", array(title, key));
        return answer;
    }

    private static JsonObject withoutExtras(JsonObject title) {
        JsonObject copy = title.deepCopy();
        for (String extra : EXTRAS) {
            copy.remove(extra);
        }
        return copy;
    }

    private static LocalDate date(JsonObject title, String key) {
        return title.has(key) ? LocalDate.parse(title.get(key).getAsString()) : LocalDate.MIN;
    }

    private static boolean airsBetween(JsonObject title, LocalDate from, LocalDate to) {
        for (JsonElement day : array(title, "episode_air_dates")) {
            LocalDate date = LocalDate.parse(day.getAsString());
            if (!date.isBefore(from) && !date.isAfter(to)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sharesGenre(JsonObject title, JsonObject other) {
        for (JsonElement genre : array(title, "genres")) {
            for (JsonElement otherGenre : array(other, "genres")) {
                if (genre.getAsJsonObject().get("id").equals(otherGenre.getAsJsonObject().get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A plain PNG, sized from a "w342" size segment, in a colour taken from the path. */
    private static byte[] image(String path) throws IOException {
        String[] segments = path.split("/");
        int width = 40;
        if (segments.length > 3 && segments[3].matches("w\\d+")) {
            width = Math.max(4, Integer.parseInt(segments[3].substring(1)) / 10);
        }
        BufferedImage image = new BufferedImage(width, width * 3 / 2, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
