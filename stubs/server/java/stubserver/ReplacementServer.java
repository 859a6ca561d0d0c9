// Replaces the operator's web service: the form-POST API under /ws/v124/ (Base64 "content" in,
// {"content": Base64 of JSON} out), the language files under /app/languages/v2/, and the images,
// media and promotion pages its answers link to. Loopback only; state starts from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class ReplacementServer {
    private static final String API = "/ws/v124/";
    private static final String LANG = "/app/languages/v2/";

    private final HttpServer http;
    private final Store store;
    private final AccountApi account;
    private final ContentApi content;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ReplacementServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        this.account = new AccountApi(store);
        this.content = new ContentApi(store);
    }

    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer server = new ReplacementServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public String languagesBaseUrl() {
        return "http://127.0.0.1:" + port() + LANG;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.apiBaseUrl());
        System.out.println(server.languagesBaseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API) && "POST".equals(ex.getRequestMethod())) {
                Object answer = api(path.substring(API.length()), readContent(ex));
                byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json", gson.toJson(Map.of("content",
                        Base64.getEncoder().encodeToString(json))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(LANG) && path.endsWith(".json")) {
                String lang = path.substring(LANG.length(), path.length() - 5);
                String text = store.languageText(lang);
                if (text == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String[] part = path.substring(5, path.length() - 4).split("/", 2);
                send(ex, 200, "image/png", png(part[0], store.label(part[0], part.length > 1 ? part[1] : "")));
            } else if (path.startsWith("/media/live/") && path.endsWith(".mkv")) {
                byte[] mkv = store.matroska(path.substring(12, path.length() - 4));
                if (mkv == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "video/x-matroska", mkv);
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "audio/wav", Store.WAV);
            } else if (path.startsWith("/promo/")) {
                String id = path.substring(7).replace(".html", "");
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + store.label("promo", id)
                        + "</h1><p>" + store.promoText(id) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Routes one API call by its path (below /ws/v124/) and its "request" code. */
    private Object api(String path, Req r) {
        if (r == null) return Store.error("E008");
        switch (path) {
            case "ws/mobil/Login.php":
            case "ws/GestionPerfiles.php":
            case "ws/CerrarSesion.php":
            case "ws/SetStatus.php":
            case "ws/SettingsAccount.php":
            case "ws/mobil/GestionControlParental.php":
            case "ws/GestionControlParental.php":
            case "ws/mobil/GestionOrdenCanales.php":
            case "ws_/ManageChannelsProfiles.php":
            case "ws/NewPassword.php":
            case "ws/RecoverPass.php":
                return account.handle(path, r);
            case "ws/GestionCanales.php":
            case "ws/GestionFavoritos.php":
            case "ws/mobil/GetEpg.php":
            case "ws_/ManageVOD.php":
            case "ws_/ManageExtendedInfo.php":
            case "ws_/ManagePlayContent.php":
            case "ws/UpdateVoD.php":
            case "ws/mobil/Recording.php":
            case "ws_/SearchContent.php":
                return content.handle(path, r);
            default:
                return Store.error("E500");
        }
    }

    /** Reads the form field "content" and decodes its Base64 "k=v&k=v" text; null if malformed. */
    private static Req readContent(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0 && field.substring(0, eq).equals("content")) {
                try {
                    String b64 = URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8);
                    return Req.parse(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A placeholder picture: one solid colour per kind and label, with the label written on it. */
    private static byte[] png(String kind, String label) throws IOException {
        boolean tall = kind.equals("poster");
        boolean square = kind.equals("channel") || kind.equals("avatar") || kind.equals("actor") || kind.equals("app");
        int w = square ? 160 : tall ? 200 : 480, h = square ? 160 : tall ? 300 : 270;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(((kind + label).hashCode() & 0xff) / 255f, 0.55f, 0.7f));
        g.fillRect(0, 0, w, h);
        try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
            List<String> lines = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            for (String word : label.split(" ")) {
                if (line.length() > 0 && g.getFontMetrics().stringWidth(line + " " + word) > w - 16) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            lines.add(line.toString());
            int y = (h - lines.size() * 22) / 2 + 16;
            for (String l : lines) {
                g.drawString(l, (w - g.getFontMetrics().stringWidth(l)) / 2, y);
                y += 22;
            }
        } catch (Throwable noFonts) {
            // Without fonts the solid colour alone stays.
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The decoded "content" of a call: "k=v" pairs split on "&" and the first "=", no decoding. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<String>> arrays = new LinkedHashMap<>();

        static Req parse(String text) {
            Req r = new Req();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                if (k.endsWith("[]")) {
                    List<String> list = r.arrays.computeIfAbsent(k.substring(0, k.length() - 2), x -> new ArrayList<>());
                    if (!v.isEmpty()) list.add(v);
                } else if (!k.isEmpty()) {
                    r.p.put(k, v);
                }
            }
            return r;
        }

        String get(String k) {
            return p.getOrDefault(k, "");
        }

        List<String> list(String k) {
            return arrays.getOrDefault(k, List.of());
        }
    }

    static InputStream resource(String name) {
        return ReplacementServer.class.getResourceAsStream("/stubserver/" + name);
    }
}
