/*
 * Builds the whole catalogue once in the constructor, numbering pictures from 1 in line order and
 * drawing a solid-colour thumbnail and full picture for each into memory, so file only looks up
 * the text after the last slash of the path. Each API POST is decoded by form and answered by the
 * synchronized answer, which pages lists ten at a time and treats a missing, unparsable or below-1
 * page as page 1. After construction, answer is where the catalogue state changes: an active
 * report is appended to activations, and collect raises a picture's heat, which reorders later
 * hottest lists and can change set heats and category covers.
 */
package com.lemon.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's wallpaper server, which can't be had here. It answers the client's POSTs
 * under /wallpaper/wp/ (form fields in, JSON with "code" out) from the catalogue file
 * catalogue.tsv beside it, and serves the pictures under /wallpaper/pic/ as PNG files drawn at
 * start: t&lt;n&gt;.png is a thumbnail, p&lt;n&gt;.png the full picture.
 * Run alone: java com.lemon.stub.WallpaperServer [port], then point the app at it with
 * -Dlemon.baseUrl=http://127.0.0.1:port/wallpaper/wp/
 */
public final class WallpaperServer {
    private static final int PAGE = 10;

    private static final class Picture {
        int id;
        String name;
        String category;
        int heat;
        String set;
    }

    /** Catalogue order: a later line is a newer picture. */
    private final List<Picture> pictures = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> activations = new ArrayList<>();
    private final int port;
    private HttpServer http;

    public WallpaperServer(int port) throws IOException {
        this.port = port;
        InputStream in = WallpaperServer.class.getResourceAsStream("/catalogue.tsv");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Picture p = new Picture();
            p.id = pictures.size() + 1;
            p.name = cells[0];
            p.category = cells[1];
            p.heat = Integer.parseInt(cells[2]);
            p.set = cells[3];
            pictures.add(p);
            Color color = Color.getHSBColor(p.id / 25f, 0.6f, 0.9f);
            files.put("t" + p.id + ".png", png(120, 180, color));
            files.put("p" + p.id + ".png", png(360, 640, color));
        }
        reader.close();
    }

    private static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/wallpaper/wp/", this::api);
        http.createContext("/wallpaper/pic/", this::file);
        http.start();
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** The activation reports received so far, each as its form fields. */
    public synchronized List<Map<String, String>> activations() {
        return new ArrayList<>(activations);
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = files.get(path.substring(path.lastIndexOf('/') + 1));
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, data);
        }
        exchange.close();
    }

    private void api(HttpExchange exchange) throws IOException {
        String command = exchange.getRequestURI().getPath().substring("/wallpaper/wp/".length());
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String picBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wallpaper/pic/";
        String json = answer(command, form, picBase);
        if (json == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, json.getBytes(StandardCharsets.UTF_8));
        }
        exchange.close();
    }

    private static void send(HttpExchange exchange, byte[] data) throws IOException {
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private synchronized String answer(String command, Map<String, String> form, String picBase) {
        StringBuilder json = new StringBuilder("{\"code\":200");
        switch (command) {
            case "active":
                activations.add(form);
                break;
            case "index":
                json.append(",\"banners\":").append(list(page(hottest(), 1).subList(0, 3), picBase));
                json.append(",\"latest\":").append(list(page(newest(), 1), picBase));
                json.append(",\"hottest\":").append(list(page(hottest(), 1), picBase));
                json.append(",\"setpics\":").append(sets(1, picBase));
                break;
            case "category":
                json.append(",\"categories\":").append(categories(picBase));
                break;
            case "more":
                json.append(",\"results\":").append(more(form.get("cmd"), number(form.get("page")), picBase));
                break;
            case "search":
                String condition = form.getOrDefault("condition", "");
                List<Picture> found = new ArrayList<>();
                for (Picture p : newest()) {
                    if (p.name.contains(condition) || p.category.contains(condition)) {
                        found.add(p);
                    }
                }
                json.append(",\"results\":").append(list(page(found, number(form.get("page"))), picBase));
                break;
            case "schtips":
                List<String> tips = new ArrayList<>();
                for (Picture p : pictures) {
                    for (String word : new String[] {p.category, p.set}) {
                        if (!word.isEmpty() && !tips.contains(word)) {
                            tips.add(word);
                        }
                    }
                }
                json.append(",\"tips\":[");
                for (int i = 0; i < tips.size(); i++) {
                    json.append(i == 0 ? "" : ",").append(quote(tips.get(i)));
                }
                json.append(']');
                break;
            case "collect":
                Picture collected = byFile(form.getOrDefault("path", ""));
                if (collected == null) {
                    return "{\"code\":404}";
                }
                collected.heat++;
                break;
            default:
                return null;
        }
        return json.append('}').toString();
    }

    private String more(String cmd, int page, String picBase) {
        if ("latest.more".equals(cmd)) {
            return list(page(newest(), page), picBase);
        } else if ("hottest.more".equals(cmd)) {
            return list(page(hottest(), page), picBase);
        } else if ("setpic.more".equals(cmd)) {
            return sets(page, picBase);
        }
        List<Picture> inCategory = new ArrayList<>();
        for (Picture p : newest()) {
            if (("category." + p.category).equals(cmd)) {
                inCategory.add(p);
            }
        }
        return list(page(inCategory, page), picBase);
    }

    private List<Picture> newest() {
        List<Picture> list = new ArrayList<>(pictures);
        Collections.reverse(list);
        return list;
    }

    private List<Picture> hottest() {
        List<Picture> list = new ArrayList<>(pictures);
        list.sort(Comparator.comparingInt((Picture p) -> p.heat).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * PAGE);
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private Picture byFile(String url) {
        String file = url.substring(url.lastIndexOf('/') + 1);
        for (Picture p : pictures) {
            if (file.equals("p" + p.id + ".png")) {
                return p;
            }
        }
        return null;
    }

    /** Sets in order of their newest picture; a set shows as its first picture with all of them below. */
    private String sets(int page, String picBase) {
        Map<String, List<Picture>> sets = new LinkedHashMap<>();
        for (Picture p : newest()) {
            if (!p.set.isEmpty()) {
                sets.computeIfAbsent(p.set, k -> new ArrayList<>()).add(0, p);
            }
        }
        StringBuilder json = new StringBuilder("[");
        for (String name : page(new ArrayList<>(sets.keySet()), page)) {
            List<Picture> members = sets.get(name);
            int heat = 0;
            for (Picture p : members) {
                heat += p.heat;
            }
            Picture cover = members.get(0);
            json.append(json.length() > 1 ? "," : "");
            json.append(object(name, cover.category, heat, cover, picBase))
                    .append(",\"subPictures\":").append(list(members, picBase)).append('}');
        }
        return json.append(']').toString();
    }

    /** Categories in catalogue order, each with its command and its hottest picture's thumbnail as cover. */
    private String categories(String picBase) {
        Map<String, Picture> covers = new LinkedHashMap<>();
        for (Picture p : pictures) {
            covers.merge(p.category, p, (a, b) -> a.heat >= b.heat ? a : b);
        }
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, Picture> e : covers.entrySet()) {
            json.append(json.length() > 1 ? "," : "");
            json.append("{\"name\":").append(quote(e.getKey()))
                    .append(",\"command\":").append(quote("category." + e.getKey()))
                    .append(",\"picUrl\":").append(quote(picBase + "t" + e.getValue().id + ".png")).append('}');
        }
        return json.append(']').toString();
    }

    private static String list(List<Picture> list, String picBase) {
        StringBuilder json = new StringBuilder("[");
        for (Picture p : list) {
            json.append(json.length() > 1 ? "," : "").append(object(p.name, p.category, p.heat, p, picBase)).append('}');
        }
        return json.append(']').toString();
    }

    /** A picture object left open, so that a set can add its sub pictures. */
    private static String object(String name, String category, int heat, Picture image, String picBase) {
        return "{\"name\":" + quote(name) + ",\"category\":" + quote(category) + ",\"heat\":" + heat
                + ",\"url\":" + quote(picBase + "t" + image.id + ".png")
                + ",\"picUrl\":" + quote(picBase + "p" + image.id + ".png");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18093;
        new WallpaperServer(port).start();
        System.out.println("wallpaper stand-in at http://127.0.0.1:" + port + "/wallpaper/wp/");
    }
}
