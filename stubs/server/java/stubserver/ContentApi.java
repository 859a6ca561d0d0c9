// Replaces the operator's web service: live channels and favourites, the programme guide, the
// video-on-demand catalogue, extended info, playback, watch progress, My List and search.
package stubserver;

import stubserver.ReplacementServer.Req;
import stubserver.Store.Channel;
import stubserver.Store.Chapter;
import stubserver.Store.Profile;
import stubserver.Store.Programme;
import stubserver.Store.Section;
import stubserver.Store.Session;
import stubserver.Store.Title;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.error;
import static stubserver.Store.obj;
import static stubserver.Store.ok;

final class ContentApi {
    private final Store store;

    ContentApi(Store store) {
        this.store = store;
    }

    Object handle(String path, Req r) {
        Session s = store.session(r);
        if (s == null) return error("E402");
        Profile p = store.profile(s, r);
        String request = r.get("request"), lang = Store.lang(r);
        boolean en = lang.equals("en");
        switch (path + " " + request) {
            case "ws/GestionCanales.php c_l": {
                List<Integer> all = new ArrayList<>(), fav = new ArrayList<>();
                for (String id : p.channels) {
                    all.add(Integer.valueOf(id));
                    if (p.favoritos.contains(id)) fav.add(Integer.valueOf(id));
                }
                Channel last = store.channels.get(p.current);
                Map<String, Object> info = obj("listas", List.of(obj("titulo", en ? "All channels" : "Todos los canales",
                                "channels", all), obj("titulo", en ? "Favourites" : "Favoritos", "channels", fav)),
                        "canales", store.canales(s, p), "ultimoCanal", last == null ? obj() : store.canal(s, p, last));
                return obj("infoCanal", info, "error", false, "fatalError", false, "message", "ok");
            }
            case "ws/GestionCanales.php c_c": {
                String id = r.get("channel").isEmpty() ? p.current : r.get("channel");
                Channel c = store.channels.get(id);
                if (c == null || !p.channels.contains(id)) return error("E008");
                if (store.locked(p, c) && !r.get("pin").isEmpty() && r.get("pin").equals(p.cpPin)) s.unlocked.add(id);
                p.current = id;
                return obj("infoCanal", store.canal(s, p, c), "error", false, "fatalError", false, "message", "ok");
            }
            case "ws/GestionFavoritos.php l_f_p":
                return favourites(s, p, true);
            case "ws/GestionFavoritos.php t_f":
                if (!p.channels.contains(r.get("idCanal"))) return error("E008");
                if (!p.favoritos.remove(r.get("idCanal"))) p.favoritos.add(r.get("idCanal"));
                return favourites(s, p, false);
            case "ws/mobil/GetEpg.php getEpg":
            case "ws/mobil/GetEpg.php getEpgCanal": {
                LocalDate day;
                try {
                    day = LocalDate.parse(r.get("dia"), Store.DIA);
                } catch (DateTimeParseException e) {
                    return error("E008");
                }
                Object epg;
                if (request.equals("getEpg")) {
                    List<Object> list = new ArrayList<>();
                    for (String id : p.channels) list.add(epgModel(store.channels.get(id), day));
                    epg = list;
                } else {
                    Channel c = store.channels.get(r.get("idCanal"));
                    if (c == null) return error("E008");
                    epg = epgModel(c, day);
                }
                return obj("epg", epg, "error", false, "fatalError", false, "message", "ok", "lookAndFeel", epgLook(en));
            }
            case "ws_/ManageVOD.php i_S":
                return obj("data", sections(s, p, r.get("provider"), r.get("section"), lang), "error", false, "message", "ok");
            case "ws_/ManageVOD.php g_L": {
                Section sec = null;
                for (Section o : store.seed.sections) if (o.id.equals(r.get("id"))) sec = o;
                if (sec == null) return error("C502");
                int page = r.get("page").matches("\\d+") ? Integer.parseInt(r.get("page")) : 0;
                return obj("data", section(s, p, sec, page, r.get("filters[genres]"), lang), "error", false, "message", "ok");
            }
            case "ws_/ManageExtendedInfo.php i_C":
                return extendedInfo(s, p, r.get("idContent"), lang);
            case "ws_/ManagePlayContent.php p_C":
                return playContent(p, r.get("idContent"), en);
            case "ws/UpdateVoD.php setShowedTime": {
                String id = r.get("idContent");
                if (!store.titles.containsKey(id) && !store.chapters.containsKey(id) && !store.programmes.containsKey(id)
                        || !r.get("showedTime").matches("\\d+")) {
                    return error("E008");
                }
                p.progress.remove(id);
                p.progress.put(id, Integer.parseInt(r.get("showedTime")));
                return ok("ok");
            }
            case "ws/mobil/Recording.php r_P":
            case "ws/mobil/Recording.php d_R": {
                String id = r.get("idContent");
                if (store.chapters.containsKey(id)) id = store.chapters.get(id).series.id;
                if (!store.titles.containsKey(id) && !store.programmes.containsKey(id)) return error("E008");
                if (request.equals("d_R")) {
                    if (!p.myList.remove(id)) return error("E502");
                } else if (!p.myList.contains(id)) {
                    p.myList.add(0, id);
                }
                return obj("infoRecording", obj("idRecorded", id), "error", false, "fatalError", false,
                        "message", request.equals("r_P") ? "M022" : "M023");
            }
            case "ws_/SearchContent.php s_S":
                return search(s, p, r, lang);
            default:
                return error("E500");
        }
    }

    private Object favourites(Session s, Profile p, boolean emptyIsError) {
        List<Object> list = new ArrayList<>();
        for (String id : p.channels) {
            if (!p.favoritos.contains(id)) continue;
            Channel c = store.channels.get(id);
            list.add(obj("id_canal", c.id, "nombre", c.nombre, "logo_canal", store.img("channel", c.id),
                    "favorito", true, "bloqueo_parental", p.blocked.contains(c.id),
                    "desbloqueo_temporal", s.unlocked.contains(c.id), "isAdult", c.adult));
        }
        boolean empty = list.isEmpty() && emptyIsError;
        return obj("favoritos", list, "error", empty, "fatalError", false, "message", empty ? "E016" : "ok");
    }

    // ---- guide ----

    private Map<String, Object> programa(Programme g) {
        long now = Instant.now().getEpochSecond();
        return obj("info_ampliada", true, "id", g.id, "ini", Store.hora(g.start), "fin", Store.hora(g.end),
                "h_inicio_unix", g.start, "h_final_unix", g.end, "programa", g.titulo, "genero", g.genero,
                "img", store.img("programme", g.id), "duracion", (int) ((g.end - g.start) / 60),
                "canal", g.channel.nombre, "reproducible", g.channel.grabable && g.start <= now,
                "grabable", g.channel.grabable, "habilitado", true, "logo_canal", store.img("channel", g.channel.id));
    }

    private Map<String, Object> epgModel(Channel c, LocalDate day) {
        List<Object> data = new ArrayList<>();
        for (Programme g : store.guide(c, day)) data.add(programa(g));
        return obj("canal", c.nombre, "id_canal", c.id, "logo_canal", store.img("channel", c.id),
                "dia", day.format(Store.DIA), "data", data, "grabable", c.grabable, "habilitado", true);
    }

    private static Map<String, Object> epgLook(boolean en) {
        return obj("titulo", en ? "TV guide" : "Guía de TV", "color", "#FFFFFF", "colorHora", "#1E88E5",
                "backgroundColor", "#101418", "borderColor", "#2A2F36", "futureDays", Store.FUTURE_DAYS,
                "pastDays", Store.PAST_DAYS, "separador", "#2A2F36", "fondo1", "#161B22", "fondo2", "#1C222A",
                "textoNoEPG", en ? "No guide for this channel" : "Sin programación para este canal",
                "textoSetDay", en ? "Choose day" : "Elegir día", "textSelectDay", en ? "Select a day" : "Selecciona un día",
                "textoAyer", en ? "Yesterday" : "Ayer", "textoHoy", en ? "Today" : "Hoy",
                "textoManana", en ? "Tomorrow" : "Mañana", "textoDias", en ? "days" : "días",
                "colorSubText", "#A0A7B0", "header", obj("backgroundColor", "#000000", "opacity", 80));
    }

    // ---- catalogue ----

    private Map<String, Object> movie(Profile p, Title t) {
        List<Object> actors = new ArrayList<>();
        for (int i = 0; i < t.actors.size(); i++) {
            actors.add(obj("name", t.actors.get(i), "gender", 0, "image", store.img("actor", t.id + "-" + i),
                    "popularity", 0, "character", ""));
        }
        Chapter last = t.series() ? store.lastChapter(p, t) : null;
        int minutes = last != null ? last.duration : t.series() ? t.seasons.get(0).duration : t.duration;
        return obj("id", t.id, "title", t.title, "actors", actors, "banner", store.img("banner", t.id),
                "contentType", t.series() ? 2 : 1, "duration", minutes, "genres", t.genres, "idRef", t.id,
                "overview", t.overview, "poster", store.img("poster", t.id), "rating", obj("text", t.rating),
                "imagesQualities", obj("low_banner", store.img("banner", t.id), "low_poster", store.img("poster", t.id)),
                "showedPercentageTime", store.percent(store.progress(p, t), minutes));
    }

    private Map<String, Object> movie(Programme g) {
        int minutes = (int) ((g.end - g.start) / 60);
        return obj("id", g.id, "title", g.titulo, "banner", store.img("programme", g.id), "contentType", 3,
                "duration", minutes, "genres", List.of(), "idRef", g.id, "overview", g.sinopsis,
                "poster", store.img("programme", g.id), "rating", obj("text", "TP"),
                "imagesQualities", obj("low_banner", store.img("programme", g.id), "low_poster", store.img("programme", g.id)),
                "showedPercentageTime", 0f);
    }

    /** The entries of a section, computed from the catalogue and the profile's state. */
    private List<Map<String, Object>> items(Session s, Profile p, Section sec, String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        switch (sec.filter.isEmpty() ? sec.type : sec.filter) {
            case "genres":
                for (Map.Entry<String, String> g : store.genreLabels(lang).entrySet()) {
                    int value = Integer.parseInt(g.getKey());
                    boolean used = store.titles.values().stream()
                            .anyMatch(t -> t.genres.contains(value) && store.visible(s.user, p, t) && !t.provider.equals("AMC"));
                    if (used) out.add(obj("id", g.getKey(), "title", g.getValue(), "banner", store.img("genre", g.getKey()),
                            "poster", store.img("genre", g.getKey()), "genres", List.of(value), "rating", obj("text", "")));
                }
                return out;
            case "myList":
                for (String id : p.myList) {
                    Title t = store.titles.get(id);
                    if (t != null && store.visible(s.user, p, t)) out.add(movie(p, t));
                    else if (store.programmes.containsKey(id)) out.add(movie(store.programmes.get(id)));
                }
                return out;
            case "keepWatching": {
                List<String> ids = new ArrayList<>(p.progress.keySet());
                for (int i = ids.size() - 1; i >= 0; i--) {
                    String id = ids.get(i);
                    Title t = store.chapters.containsKey(id) ? store.chapters.get(id).series : store.titles.get(id);
                    if (t == null || !store.visible(s.user, p, t) || out.stream().anyMatch(m -> m.get("id").equals(t.id))) continue;
                    Map<String, Object> m = movie(p, t);
                    float pct = (float) m.get("showedPercentageTime");
                    if (pct > 0 && pct < 95) out.add(m);
                }
                return out;
            }
            default:
                for (Title t : store.titles.values()) {
                    boolean in = sec.filter.equals("movies") ? !t.series() && t.provider.equals("OTT")
                            : sec.filter.equals("series") ? t.series() && t.provider.equals("OTT")
                            : sec.filter.equals("amc") ? t.provider.equals("AMC") : sec.items.contains(t.id);
                    if (in && store.visible(s.user, p, t)) out.add(movie(p, t));
                }
                if (!sec.items.isEmpty()) out.sort((a, b) -> sec.items.indexOf(a.get("id")) - sec.items.indexOf(b.get("id")));
                return out;
        }
    }

    private Map<String, Object> section(Session s, Profile p, Section sec, int page, String genre, String lang) {
        List<Map<String, Object>> all = items(s, p, sec, lang);
        if (genre.matches("\\d+")) all.removeIf(m -> !((List<?>) m.get("genres")).contains(Integer.valueOf(genre)));
        int from = Math.min(page * Store.PAGE, all.size()), to = Math.min(from + Store.PAGE, all.size());
        String title = sec.title.getOrDefault(lang, sec.title.get("es"));
        return obj("title", title, "content", all.subList(from, to), "cardType", sec.cardType, "id", sec.id,
                "filters", "", "type", sec.type, "filtersId", sec.filtersId,
                "pagination", obj("page", page, "total", Math.max(0, (all.size() - 1) / Store.PAGE)));
    }

    /** i_S: the AMC tab when provider is "AMC", one section when section names it, else the home rows. */
    private List<Object> sections(Session s, Profile p, String provider, String sectionId, String lang) {
        List<Object> out = new ArrayList<>();
        for (Section sec : store.seed.sections) {
            boolean amc = sec.provider.equals("AMC");
            boolean wanted = provider.equals("AMC") ? amc && s.user.flagAMC
                    : store.seed.sections.stream().anyMatch(o -> o.id.equals(sectionId)) ? sec.id.equals(sectionId) : !amc;
            if (!wanted) continue;
            Map<String, Object> m = section(s, p, sec, 0, "", lang);
            if (!((List<?>) m.get("content")).isEmpty() || sec.type.isEmpty()) out.add(m);
        }
        return out;
    }

    private Object extendedInfo(Session s, Profile p, String id, String lang) {
        if (store.chapters.containsKey(id)) id = store.chapters.get(id).series.id;
        Programme g = store.programmes.get(id);
        Title t = store.titles.get(id);
        if (g == null && (t == null || !store.visible(s.user, p, t))) return error("C201");
        long now = Instant.now().getEpochSecond();
        boolean inList = p.myList.contains(id);
        if (g != null) {
            List<Object> others = new ArrayList<>();
            for (Programme o : g.channel.guide) {
                if (o.start > g.start && o.titulo.equals(g.titulo) && others.size() < 6) {
                    others.add(obj("id", o.id, "title", o.titulo + " · " + o.day.format(Store.DIA) + " " + Store.hora(o.start),
                            "banner", store.img("programme", o.id), "poster", store.img("programme", o.id), "idPlataforma", g.channel.id));
                }
            }
            int watched = p.progress.getOrDefault(g.id, 0);
            Map<String, Object> detail = obj("id", g.id, "actors", List.of(), "banner", store.img("programme", g.id),
                    "channelId", g.channel.id, "duration", (int) ((g.end - g.start) / 60), "enabledDate", g.start,
                    "genres", List.of(), "metadataId", g.id, "overview", g.sinopsis, "poster", store.img("programme", g.id),
                    "provider", "OTT", "rating", obj("text", "TP"), "releaseDate", g.day.getYear(),
                    "expirationDate", g.channel.grabable ? g.day.plusDays(Store.PAST_DAYS).atStartOfDay(Store.ZONE).toEpochSecond() : 0,
                    "miLista", inList, "reproducible", g.channel.grabable && g.start <= now, "grabable", g.channel.grabable,
                    "title", g.titulo, "titleContent", g.channel.nombre, "trailer", "",
                    "urlContent", store.media("catchup", g.id),
                    "showedList", obj("favourite", inList, "seguirViendo", obj("metadataid", g.id, "time", watched)),
                    "showedListChapter", List.of(), "ultimoCapitulo", obj("id", g.id, "time", watched),
                    "imagesQualities", obj("low_banner", store.img("programme", g.id), "low_poster", store.img("programme", g.id)));
            return obj("error", false, "fatalError", false, "message", "ok",
                    "data", obj("extendedInfo", detail, "relatedContent", List.of(), "programas", others));
        }
        Map<String, Object> m = movie(p, t);
        List<Object> seasons = new ArrayList<>(), watchedChapters = new ArrayList<>();
        Chapter last = store.lastChapter(p, t), first = null;
        for (Chapter ch : store.chapters.values()) {
            if (ch.series != t) continue;
            if (first == null) first = ch;
            if (seasons.size() < ch.season) {
                Store.Season season = t.seasons.get(ch.season - 1);
                seasons.add(obj("name", season.name, "overview", t.overview, "seasonNumber", ch.season,
                        "episodesCount", season.chapters.size(), "chapters", new ArrayList<>()));
            }
            int time = p.progress.getOrDefault(ch.id, 0);
            if (time > 0) watchedChapters.add(obj("id", ch.id, "tiempo", time));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) ((Map<String, Object>) seasons.get(ch.season - 1)).get("chapters");
            list.add(obj("id", ch.id, "banner", store.img("banner", ch.id), "duration", ch.duration,
                    "episodeNumber", ch.number, "overview", t.overview, "seasonNumber", ch.season, "title", ch.title,
                    "seguirViendo", time > 0, "time", time, "showedPercentageTime", store.percent(time, ch.duration)));
        }
        String playId = t.series() ? (last != null ? last.id : first.id) : t.id;
        int time = p.progress.getOrDefault(playId, 0);
        List<Object> related = new ArrayList<>();
        for (Title o : store.titles.values()) {
            if (o != t && related.size() < 8 && store.visible(s.user, p, o) && o.genres.stream().anyMatch(t.genres::contains)) {
                related.add(obj("id", o.id, "banner", store.img("banner", o.id), "poster", store.img("poster", o.id), "title", o.title));
            }
        }
        Map<String, Object> detail = obj("id", t.id, "actors", m.get("actors"), "banner", m.get("banner"), "channelId", "",
                "duration", m.get("duration"), "enabledDate", 0, "genres", t.genres, "metadataId", t.id,
                "overview", t.overview, "poster", m.get("poster"), "provider", t.provider, "rating", m.get("rating"),
                "releaseDate", t.year, "expirationDate", LocalDate.now(Store.ZONE).plusDays(90).atStartOfDay(Store.ZONE).toEpochSecond(),
                "miLista", inList, "reproducible", true, "grabable", !t.provider.equals("AMC"), "seasons", seasons,
                "title", t.title, "titleContent", t.title, "trailer", store.media("trailer", t.id),
                "urlContent", store.media("vod", playId),
                "showedList", obj("favourite", inList, "seguirViendo", obj("metadataid", playId, "time", time)),
                "showedListChapter", watchedChapters, "ultimoCapitulo", obj("id", playId, "time", time),
                "imagesQualities", m.get("imagesQualities"));
        return obj("error", false, "fatalError", false, "message", "ok",
                "data", obj("extendedInfo", detail, "relatedContent", related, "programas", List.of()));
    }

    private Object playContent(Profile p, String id, boolean en) {
        Map<String, Object> look = obj("textBackPrevious", en ? "Back" : "Volver", "textFordward", en ? "+30 s" : "+30 s",
                "textRewind", en ? "-10 s" : "-10 s");
        Programme g = store.programmes.get(id);
        if (g != null) {
            if (!g.channel.grabable || g.start > Instant.now().getEpochSecond()) return error("E510");
            return obj("error", false, "fatalError", false, "message", "ok", "data", obj("playContent",
                    obj("id", g.id, "type", 2, "provider", "OTT", "title", g.titulo, "startDateUnix", g.start,
                            "endDateUnix", g.end, "enabledDate", g.start, "contentType", 3, "genre", List.of(),
                            "channelId", g.channel.id, "overview", g.sinopsis, "poster", store.img("programme", g.id),
                            "duration", (int) ((g.end - g.start) / 60), "releaseDate", g.day.getYear(),
                            "rating", obj("text", "TP"), "urlContent", store.media("catchup", g.id), "metadataId", g.id),
                    "lookAndFeel", look));
        }
        Title t = store.titles.get(id);
        Chapter ch = store.chapters.get(id);
        if (t != null && t.series()) {
            Chapter last = store.lastChapter(p, t);
            for (Chapter c : store.chapters.values()) if (last == null && c.series == t) last = c;
            ch = last;
        }
        if (ch != null) t = ch.series;
        if (t == null) return error("C201");
        String playId = ch != null ? ch.id : t.id;
        String title = ch != null ? t.title + " T" + ch.season + " E" + ch.number + " · " + ch.title : t.title;
        return obj("error", false, "fatalError", false, "message", "ok", "data", obj("playContent",
                obj("id", playId, "type", 1, "provider", t.provider, "title", title, "startDateUnix", 0, "endDateUnix", 0,
                        "enabledDate", 0, "contentType", t.series() ? 2 : 1, "genre", t.genres, "channelId", "",
                        "overview", t.overview, "poster", store.img("poster", t.id),
                        "duration", ch != null ? ch.duration : t.duration, "releaseDate", t.year,
                        "rating", obj("text", t.rating), "urlContent", store.media("vod", playId), "metadataId", playId),
                "lookAndFeel", look));
    }

    /** s_S: text, genre, year, movies ("id1") or series ("id2"), section and provider, page by page. */
    private Object search(Session s, Profile p, Req r, String lang) {
        String text = Store.fold(r.get("text").trim()), genre = r.get("filter[genre]"), year = r.get("filter[year]");
        String filterId = r.get("filterId"), provider = r.get("provider"), sectionId = r.get("section");
        Section sec = null;
        for (Section o : store.seed.sections) if (o.id.equals(sectionId)) sec = o;
        List<String> inSection = new ArrayList<>();
        if (sec != null) for (Map<String, Object> m : items(s, p, sec, lang)) inSection.add((String) m.get("id"));
        List<Object> found = new ArrayList<>();
        for (Title t : store.titles.values()) {
            if (!store.visible(s.user, p, t)) continue;
            if (!provider.isEmpty() && !t.provider.equals(provider)) continue;
            if (filterId.equals("id1") && t.series() || filterId.equals("id2") && !t.series()) continue;
            if (sec != null && !inSection.contains(t.id)) continue;
            if (genre.matches("\\d+") && !t.genres.contains(Integer.parseInt(genre))) continue;
            if (year.matches("\\d{4}") && t.year != Integer.parseInt(year)) continue;
            if (!text.isEmpty() && !Store.fold(t.title).contains(text)
                    && t.actors.stream().noneMatch(a -> Store.fold(a).contains(text))) continue;
            found.add(movie(p, t));
        }
        int page = r.get("page").matches("\\d+") ? Integer.parseInt(r.get("page")) : 0;
        int from = Math.min(page * Store.PAGE, found.size()), to = Math.min(from + Store.PAGE, found.size());
        return obj("error", false, "fatalError", false, "message", "ok", "data", obj("content", found.subList(from, to),
                "pagination", obj("page", page, "total", Math.max(0, (found.size() - 1) / Store.PAGE))));
    }
}
