// Replaces the operator's web service: its data and state (accounts, sessions, profiles, channels,
// programme guide, video-on-demand catalogue, lists and progress), loaded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int PAST_DAYS = 4, FUTURE_DAYS = 3, PAGE = 12;
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter HORA = DateTimeFormatter.ofPattern("HH:mm").withZone(ZONE);
    static final byte[] WAV = wav(8000, 20);

    // ---- seed.json shapes (Gson fills these; field initialisers are the defaults) ----
    static final class Seed {
        List<User> users;
        List<Channel> channels;
        List<Avatar> avatars;
        List<Title> titles;
        List<Section> sections;
        List<Promo> promos;
    }

    static final class User {
        String usuario, pass, email, idioma = "es";
        boolean flagAMC;
        int limitePerfiles = 4;
        List<Profile> perfiles = new ArrayList<>();
    }

    static final class Profile {
        String id, nombre, avatar = "1", img, pin = "", tipo = "", cpPin = "0000", idioma, current;
        boolean cpEnabled;
        List<String> channels, favoritos = new ArrayList<>(), blocked = new ArrayList<>(), myList = new ArrayList<>();
        LinkedHashMap<String, Integer> progress = new LinkedHashMap<>();

        boolean kids() {
            return "infantil".equals(tipo);
        }
    }

    static final class Channel {
        String id, nombre, genero;
        boolean adult, kids, grabable = true;
        List<Show> programas;
        List<String> audio = new ArrayList<>(); // languages of the live stream's audio tracks; none: the WAV clip
        final transient List<Programme> guide = new ArrayList<>();
    }

    static final class Show {
        String titulo, genero, sinopsis;
        int duracion = 60;
    }

    static final class Avatar {
        String id, name;
    }

    static final class Title {
        String id, title, type = "movie", provider = "OTT", rating = "TP", overview;
        int year, duration;
        List<Integer> genres = new ArrayList<>();
        List<String> actors = new ArrayList<>();
        List<Season> seasons = new ArrayList<>();

        boolean series() {
            return "series".equals(type);
        }
    }

    static final class Season {
        String name;
        int duration = 45;
        List<String> chapters;
    }

    static final class Section {
        String id, type = "", cardType = "PER_02", filtersId = "", provider = "", filter = "";
        Map<String, String> title;
        List<String> items = new ArrayList<>();
    }

    static final class Promo {
        String id, titulo, descripcion;
    }

    /** One broadcast in the guide, generated relative to the day the server started. */
    static final class Programme {
        String id, titulo, genero, sinopsis;
        Channel channel;
        LocalDate day;
        long start, end;
    }

    /** One episode of a series; its id is the series id, the season number and two digits. */
    static final class Chapter {
        String id, title;
        Title series;
        int season, number, duration;
    }

    static final class Session {
        final String token;
        final User user;
        String profileId;
        final Set<String> unlocked = new HashSet<>();

        Session(String token, User user) {
            this.token = token;
            this.user = user;
        }
    }

    final String base;
    final Seed seed;
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, Title> titles = new LinkedHashMap<>();
    final Map<String, Chapter> chapters = new LinkedHashMap<>();
    final Map<String, Programme> programmes = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> languageFiles = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        this.seed = new Gson().fromJson(read("seed.json"), Seed.class);
        for (Channel c : seed.channels) channels.put(c.id, c);
        for (Title t : seed.titles) {
            titles.put(t.id, t);
            for (int s = 0; s < t.seasons.size(); s++) {
                Season season = t.seasons.get(s);
                for (int e = 0; e < season.chapters.size(); e++) {
                    Chapter ch = new Chapter();
                    ch.id = t.id + (s + 1) + String.format("%02d", e + 1);
                    ch.title = season.chapters.get(e);
                    ch.series = t;
                    ch.season = s + 1;
                    ch.number = e + 1;
                    ch.duration = season.duration;
                    chapters.put(ch.id, ch);
                }
            }
        }
        for (User u : seed.users) {
            for (Profile p : u.perfiles) {
                if (p.channels == null) {
                    p.channels = new ArrayList<>();
                    for (Channel c : seed.channels) if (!p.kids() || c.kids) p.channels.add(c.id);
                }
                if (p.current == null) p.current = p.channels.isEmpty() ? "" : p.channels.get(0);
                if (p.idioma == null) p.idioma = u.idioma;
                p.img = img("avatar", p.avatar);
            }
        }
        buildGuide();
    }

    /** Programmes for every channel from PAST_DAYS-1 days ago to FUTURE_DAYS days ahead. */
    private void buildGuide() {
        LocalDate today = LocalDate.now(ZONE);
        int next = 500001, ci = 0;
        for (Channel c : seed.channels) {
            for (int d = -(PAST_DAYS - 1); d <= FUTURE_DAYS; d++) {
                LocalDate day = today.plusDays(d);
                long t = day.atStartOfDay(ZONE).toEpochSecond(), dayEnd = day.plusDays(1).atStartOfDay(ZONE).toEpochSecond();
                for (int i = 0; t < dayEnd; i++) {
                    Show s = c.programas.get(Math.floorMod(i + d + ci, c.programas.size()));
                    Programme p = new Programme();
                    p.id = String.valueOf(next++);
                    p.titulo = s.titulo;
                    p.genero = s.genero;
                    p.sinopsis = s.sinopsis;
                    p.channel = c;
                    p.day = day;
                    p.start = t;
                    p.end = Math.min(t + s.duracion * 60L, dayEnd);
                    t = p.end;
                    c.guide.add(p);
                    programmes.put(p.id, p);
                }
            }
            ci++;
        }
    }

    // ---- sessions, users and profiles ----

    Session login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        Session s = new Session(token.toString(), u);
        s.profileId = u.perfiles.get(0).id;
        sessions.put(s.token, s);
        return s;
    }

    User user(String usuario) {
        for (User u : seed.users) if (u.usuario.equalsIgnoreCase(usuario)) return u;
        return null;
    }

    /** The session the call's "usuario" and "token" name, or null (the app then hears E402). */
    Session session(ReplacementServer.Req r) {
        Session s = sessions.get(r.get("token"));
        return s != null && s.user.usuario.equalsIgnoreCase(r.get("usuario")) ? s : null;
    }

    Profile profile(User u, String id) {
        for (Profile p : u.perfiles) if (p.id.equals(id)) return p;
        return null;
    }

    /** The profile the call names in "idPerfil" if it is the user's, else the session's. */
    Profile profile(Session s, ReplacementServer.Req r) {
        Profile p = profile(s.user, r.get("idPerfil"));
        if (p == null) p = profile(s.user, s.profileId);
        return p != null ? p : s.user.perfiles.get(0);
    }

    static String lang(ReplacementServer.Req r) {
        return "en".equals(r.get("idioma")) ? "en" : "es";
    }

    // ---- guide ----

    Programme now(Channel c) {
        long now = Instant.now().getEpochSecond();
        for (Programme p : c.guide) if (p.start <= now && now < p.end) return p;
        return null;
    }

    List<Programme> guide(Channel c, LocalDate day) {
        List<Programme> out = new ArrayList<>();
        for (Programme p : c.guide) if (p.day.equals(day)) out.add(p);
        return out;
    }

    boolean locked(Profile p, Channel c) {
        return c.adult || (p.cpEnabled && p.blocked.contains(c.id));
    }

    /** A channel as the app's Canal reads it, with the programme on air now. */
    Map<String, Object> canal(Session s, Profile p, Channel c) {
        boolean unlocked = s.unlocked.contains(c.id);
        Programme now = now(c);
        Map<String, Object> m = obj("id_canal", c.id, "nombre", c.nombre, "logo_canal", img("channel", c.id),
                "genero", c.genero, "url", locked(p, c) && !unlocked ? "" : media("live", c.id),
                "isFavourite", p.favoritos.contains(c.id), "isRecording", now != null && p.myList.contains(now.id),
                "bloqueo_parental", p.blocked.contains(c.id), "isAdult", c.adult,
                "desbloqueo_temporal", unlocked,
                "active", false, "add", p.channels.contains(c.id));
        if (now != null) {
            m.putAll(obj("id", now.id, "titulo", now.titulo, "genero", now.genero, "sinopsis", now.sinopsis,
                    "imagen_url", img("programme", now.id),
                    "info_ampliada", true, "duracion", (int) ((now.end - now.start) / 60),
                    "h_inicio", hora(now.start), "h_inicio_unix", now.start, "h_final", hora(now.end), "h_final_unix", now.end));
        }
        return m;
    }

    List<Object> canales(Session s, Profile p) {
        List<Object> out = new ArrayList<>();
        for (String id : p.channels) out.add(canal(s, p, channels.get(id)));
        return out;
    }

    // ---- catalogue ----

    boolean visible(User u, Profile p, Title t) {
        if (t.provider.equals("AMC") && !u.flagAMC) return false;
        return !p.kids() || t.rating.equals("TP") || t.rating.equals("+7");
    }

    /** Seconds watched of a movie, or of the last chapter watched of a series (0 if none). */
    int progress(Profile p, Title t) {
        if (!t.series()) return p.progress.getOrDefault(t.id, 0);
        Chapter last = lastChapter(p, t);
        return last == null ? 0 : p.progress.getOrDefault(last.id, 0);
    }

    Chapter lastChapter(Profile p, Title t) {
        Chapter last = null;
        for (String id : p.progress.keySet()) {
            Chapter ch = chapters.get(id);
            if (ch != null && ch.series == t) last = ch;
        }
        return last;
    }

    float percent(int seconds, int minutes) {
        return minutes <= 0 ? 0f : Math.min(100f, seconds * 100f / (minutes * 60f));
    }

    /** Genre labels as the language file for lang names them (core.genres). */
    Map<String, String> genreLabels(String lang) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonElement genres = JsonParser.parseString(languageText(lang)).getAsJsonObject()
                .getAsJsonObject("core").get("genres");
        for (JsonElement g : genres.getAsJsonArray()) {
            JsonObject o = g.getAsJsonObject();
            out.put(o.get("value").getAsString(), o.get("label").getAsString());
        }
        return out;
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    // ---- languages, images and links ----

    /** The language file for lang with its links pointing at this server, or null if none. */
    String languageText(String lang) {
        if (!lang.matches("[a-z]{2}")) return null;
        return languageFiles.computeIfAbsent(lang, l -> {
            String text = read("languages/" + l + ".json");
            return text == null ? null : text.replace("@BASE@", base);
        });
    }

    String img(String kind, String key) {
        return base + "/img/" + kind + "/" + key + ".png";
    }

    String media(String kind, String key) {
        boolean tracks = kind.equals("live") && channels.containsKey(key) && !channels.get(key).audio.isEmpty();
        return base + "/media/" + kind + "/" + key + (tracks ? ".mkv" : ".wav");
    }

    /** The text written on a placeholder image. */
    String label(String kind, String key) {
        switch (kind) {
            case "channel":
                return channels.containsKey(key) ? channels.get(key).nombre : key;
            case "poster":
            case "banner":
                return titles.containsKey(key) ? titles.get(key).title
                        : chapters.containsKey(key) ? chapters.get(key).title : key;
            case "programme":
                return programmes.containsKey(key) ? programmes.get(key).titulo : key;
            case "avatar":
                for (Avatar a : seed.avatars) if (a.id.equals(key)) return a.name;
                return key;
            case "genre":
                return genreLabels("es").getOrDefault(key, key);
            case "actor":
                int dash = key.lastIndexOf('-');
                Title t = dash < 0 ? null : titles.get(key.substring(0, dash));
                int i = dash < 0 ? -1 : Integer.parseInt(key.substring(dash + 1));
                return t != null && i >= 0 && i < t.actors.size() ? t.actors.get(i) : key;
            case "promo":
                for (Promo p : seed.promos) if (p.id.equals(key)) return p.titulo;
                return key;
            default:
                return key;
        }
    }

    String promoText(String id) {
        for (Promo p : seed.promos) if (p.id.equals(id)) return p.descripcion;
        return "";
    }

    // ---- JSON helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message) {
        return obj("error", false, "fatalError", false, "message", message);
    }

    static Map<String, Object> error(String code) {
        return obj("error", true, "fatalError", false, "message", code);
    }

    static String hora(long epochSecond) {
        return HORA.format(Instant.ofEpochSecond(epochSecond));
    }

    private static String read(String name) {
        try (InputStream in = ReplacementServer.resource(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A live channel's stream with one audio track per language of its "audio" list: Matroska, 2 s
     * of a quiet tone per track (a pitch each) as 16-bit mono PCM at 8 kHz; null if it has none.
     */
    byte[] matroska(String channelId) {
        Channel c = channels.get(channelId);
        if (c == null || c.audio.isEmpty()) return null;
        int rate = 8000, step = rate / 4; // four blocks a second
        java.io.ByteArrayOutputStream tracks = new java.io.ByteArrayOutputStream(), cluster = new java.io.ByteArrayOutputStream();
        for (int t = 1; t <= c.audio.size(); t++) {
            tracks.writeBytes(ebml(0xAE, ebml(0xD7, uint(t)), ebml(0x73C5, uint(t)), ebml(0x83, uint(2)),
                    ebml(0x86, "A_PCM/INT/LIT".getBytes()), ebml(0x22B59C, c.audio.get(t - 1).getBytes()),
                    ebml(0xE1, ebml(0xB5, dbl(rate)), ebml(0x9F, uint(1)), ebml(0x6264, uint(16)))));
        }
        cluster.writeBytes(ebml(0xE7, uint(0)));
        for (int i = 0; i < 2 * rate; i += step) {
            for (int t = 1; t <= c.audio.size(); t++) {
                java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(4 + 2 * step).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                b.put((byte) (0x80 | t)).put((byte) (i * 1000 / rate >> 8)).put((byte) (i * 1000 / rate)).put((byte) 0x80);
                for (int j = i; j < i + step; j++) b.putShort((short) (800 * Math.sin(2 * Math.PI * 220 * (t + 1) * j / rate)));
                cluster.writeBytes(ebml(0xA3, b.array()));
            }
        }
        return concat(ebml(0x1A45DFA3, ebml(0x4282, "matroska".getBytes()), ebml(0x4287, uint(4)), ebml(0x4285, uint(2))),
                ebml(0x18538067, ebml(0x1549A966, ebml(0x2AD7B1, uint(1_000_000)), ebml(0x4489, dbl(2000))),
                        ebml(0x1654AE6B, tracks.toByteArray()), ebml(0x1F43B675, cluster.toByteArray())));
    }

    /** One EBML element: its id's bytes, its size as an 8-byte number, its content. */
    private static byte[] ebml(int id, byte[]... content) {
        byte[] body = concat(content);
        int idBytes = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(idBytes + 8 + body.length);
        for (int i = idBytes - 1; i >= 0; i--) b.put((byte) (id >> 8 * i));
        return b.putLong(0x0100_0000_0000_0000L | body.length).put(body).array();
    }

    private static byte[] uint(long v) {
        return java.nio.ByteBuffer.allocate(8).putLong(v).array();
    }

    private static byte[] dbl(double v) {
        return java.nio.ByteBuffer.allocate(8).putDouble(v).array();
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    /** A quiet 440 Hz tone as 8-bit mono PCM WAV, served for every other stream. */
    private static byte[] wav(int rate, int seconds) {
        int n = rate * seconds;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 12 * Math.sin(2 * Math.PI * 440 * i / rate));
        return b;
    }
}
