// Replaces the operator's web service: login and session, profiles, settings (language,
// passwords), parental control, channel order and the channels of each profile.
package stubserver;

import stubserver.ReplacementServer.Req;
import stubserver.Store.Channel;
import stubserver.Store.Profile;
import stubserver.Store.Session;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static stubserver.Store.error;
import static stubserver.Store.obj;
import static stubserver.Store.ok;

final class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    Object handle(String path, Req r) {
        String request = r.get("request");
        if (path.equals("ws/mobil/Login.php") && request.equals("login")) return login(r);
        if (path.equals("ws/RecoverPass.php") && request.equals("recoverPass")) return recoverPass(r);
        Session s = store.session(r);
        if (s == null) return error("E402");
        Profile p = store.profile(s, r);
        String lang = Store.lang(r);
        switch (path + " " + request) {
            case "ws/mobil/Login.php l_p":
                return loadProfile(s, r);
            case "ws/GestionPerfiles.php init":
                return profiles(s, lang);
            case "ws/GestionPerfiles.php f_s":
                List<Object> avatares = new ArrayList<>();
                for (Store.Avatar a : store.seed.avatars) {
                    avatares.add(obj("id", a.id, "name", a.name, "img", store.img("avatar", a.id), "selected", false));
                }
                return obj("perfiles", List.of(obj("step", obj(), "avatares", avatares)), "error", false, "message", "ok");
            case "ws/GestionPerfiles.php c_p":
                return createProfile(s, r);
            case "ws/GestionPerfiles.php edit_profile":
                if (!r.get("nombre").isBlank()) {
                    for (Profile o : s.user.perfiles) {
                        if (o != p && o.nombre.equalsIgnoreCase(r.get("nombre").trim())) return error("E700");
                    }
                    p.nombre = r.get("nombre").trim();
                }
                if (!r.get("img").isEmpty()) p.img = r.get("img");
                return ok("ok");
            case "ws/GestionPerfiles.php delete_profile":
                if (p == s.user.perfiles.get(0)) return error("E703");
                s.user.perfiles.remove(p);
                for (Session o : store.sessions.values()) {
                    if (o.user == s.user && p.id.equals(o.profileId)) o.profileId = s.user.perfiles.get(0).id;
                }
                return ok("M702");
            case "ws/GestionPerfiles.php privatizar_perfil":
                if (r.get("privado").equals("true") || r.get("privado").equals("1")) {
                    if (!r.get("pin").matches("\\d{4}")) return error("E008");
                    p.pin = r.get("pin");
                    return ok("M703");
                }
                p.pin = "";
                return ok("M704");
            case "ws/CerrarSesion.php d_u":
                store.sessions.remove(s.token);
                return ok("ok");
            case "ws/SetStatus.php setStatus":
                return ok("ok");
            case "ws/SettingsAccount.php c_l":
                if (store.languageText(r.get("newLanguage")) == null) return error("E120");
                p.idioma = r.get("newLanguage");
                return ok("ok");
            case "ws/GestionControlParental.php cp_cp":
                return r.get("passCP").equals(p.cpPin) ? ok("M007") : error("E017");
            case "ws/GestionControlParental.php c_pass_cp":
                if (!r.get("passCP").equals(p.cpPin)) return error("E017");
                if (!r.get("newPassCP").matches("\\d{4}")) return error("E008");
                p.cpPin = r.get("newPassCP");
                return ok("M001");
            case "ws/mobil/GestionControlParental.php t_cp":
                if (!r.get("passCP").equals(p.cpPin)) return error("E017");
                p.cpEnabled = !p.cpEnabled;
                return ok(p.cpEnabled ? "M009" : "M012");
            case "ws/mobil/GestionControlParental.php t_c_cp":
                if (!r.get("passCP").equals(p.cpPin)) return error("E017");
                if (!store.channels.containsKey(r.get("id"))) return error("E008");
                if (!p.blocked.remove(r.get("id"))) p.blocked.add(r.get("id"));
                return ok("ok");
            case "ws/mobil/GestionControlParental.php b_c":
            case "ws/mobil/GestionControlParental.php l_c":
                if (!r.get("passCP").equals(p.cpPin)) return error("E017");
                p.blocked.clear();
                if (request.equals("b_c")) p.blocked.addAll(p.channels);
                return ok("ok");
            case "ws/mobil/GestionOrdenCanales.php s_O":
                List<String> order = r.list("channelOrder");
                if (order.size() != p.channels.size() || !new HashSet<>(order).equals(new HashSet<>(p.channels))) {
                    return error("E029");
                }
                p.channels = new ArrayList<>(order);
                return ok("M017");
            case "ws_/ManageChannelsProfiles.php getChannelsUser":
            case "ws_/ManageChannelsProfiles.php setChannelsProfile":
            case "ws_/ManageChannelsProfiles.php unsetChannelsProfile":
                return manageChannels(s, r, request, lang);
            case "ws/NewPassword.php cambiarPasswordNuevo":
                if (!r.get("pass").equalsIgnoreCase(s.user.pass)) return error("E009");
                if (!newPassOk(r)) return error("E111");
                s.user.pass = r.get("newPass1").toLowerCase();
                return ok("M006");
            default:
                return error("E500");
        }
    }

    private Object login(Req r) {
        User u = store.user(r.get("usuario"));
        if (u == null || !u.pass.equalsIgnoreCase(r.get("pass"))) return error("E008");
        Session s = store.login(u);
        Profile main = u.perfiles.get(0);
        Channel current = store.channels.get(main.current);
        String color = "#1E88E5";
        return obj("message", "ok", "error", false, "fatalError", false, "showError", false,
                "login", obj("token", s.token, "idioma", main.idioma, "usuario", u.usuario, "idPerfil", main.id,
                        "nombre", main.nombre, "img", main.img, "plataforma", "TV", "tipoPlataforma", "",
                        "hasProfiles", u.perfiles.size() > 1, "canales", store.canales(s, main),
                        "canal_actual", obj("isFavorito", main.favoritos.contains(main.current),
                                "url", current == null ? "" : store.media("live", current.id)),
                        "perfil", obj("accesos", obj("flagPD", false, "flagAXN", false, "flagAMC", u.flagAMC,
                                "flagMiPlataforma", false, "flagNotificaciones", false, "flagUsuarioPremium", false,
                                "flagPerfilInfantil", u.perfiles.stream().anyMatch(Profile::kids))),
                        "sleepTime", 14400, "color", color, "futureContents", List.of(), "recordings", List.of(),
                        "showedContents", List.of(),
                        "lookAndFeel", obj("logo", store.img("app", "logo"), "icon", store.img("app", "icon"),
                                "colorPlatform", color, "colors", obj("backgroundColor", "#101418",
                                        "textColor", "#FFFFFF", "textColorPlatform", "#FFFFFF"),
                                "color", color, "textColorPlatform", "#FFFFFF"),
                        "layout", obj("backgroundColor", "#101418")),
                "formato", obj("lookAndFeel", obj("logo", store.img("app", "logo"), "img", store.img("app", "icon"),
                        "sideBar", obj())));
    }

    private Object loadProfile(Session s, Req r) {
        Profile p = store.profile(s.user, r.get("idPerfil"));
        if (p == null) return error("E008");
        if (!p.pin.isEmpty() && !p.pin.equals(r.get("pin"))) return error("E017");
        s.profileId = p.id;
        s.unlocked.clear();
        boolean en = "en".equals(p.idioma);
        Channel c = store.channels.get(p.current);
        List<Object> espacio = new ArrayList<>();
        for (Store.Promo promo : store.seed.promos) {
            espacio.add(obj("id", promo.id, "titulo", promo.titulo, "descripcion", promo.descripcion,
                    "img", store.img("promo", promo.id), "url", store.base + "/promo/" + promo.id + ".html"));
        }
        String[][] menu = {{"search", "Buscar", "Search"}, {"channels", "Canales", "Channels"}, {"epg", "Guía", "Guide"},
                {"mylist", "Mi lista", "My list"}, {"vod", "A la carta", "On demand"}, {"vodamc", "AMC", "AMC"},
                {"tools", "Ajustes", "Settings"}, {"logout", "Cerrar sesión", "Log out"}};
        List<Object> items = new ArrayList<>();
        for (String[] m : menu) {
            items.add(obj("Label", en ? m[2] : m[1], "Icon", store.img("app", "menu-" + m[0]), "Action", m[0],
                    "Visible", !m[0].equals("vodamc") || s.user.flagAMC));
        }
        Map<String, Object> perfil = obj("idPerfil", p.id, "hasProfiles", s.user.perfiles.size() > 1,
                "plataforma", "TV", "img", p.img, "nombre", p.nombre, "tipo", p.tipo,
                "flag_bloqueo_parental", p.cpEnabled, "flag_pin", !p.pin.isEmpty());
        return obj("error", false, "fatalError", false, "message", "ok",
                "login", obj("token", s.token, "idioma", p.idioma, "usuario", s.user.usuario, "perfil", perfil,
                        "idPerfil", p.id, "nombre", p.nombre, "img", p.img, "plataforma", "TV",
                        "hasProfiles", s.user.perfiles.size() > 1, "canales", store.canales(s, p),
                        "currentChannel", c == null ? obj() : store.canal(s, p, c), "sleepTime", 14400,
                        "futureContents", List.of(), "recordings", List.of(), "showedContents", List.of(),
                        "espacioOperador", espacio, "menu", items));
    }

    private Object profiles(Session s, String lang) {
        boolean en = lang.equals("en");
        List<Object> options = new ArrayList<>();
        for (Profile p : s.user.perfiles) {
            boolean online = store.sessions.values().stream().anyMatch(o -> o.user == s.user && p.id.equals(o.profileId));
            options.add(obj("icon", p.img, "title", p.nombre, "subtitle", p.kids() ? (en ? "Kids" : "Infantil") : "",
                    "function", "perfil", "request", p.id, "selected", p.id.equals(s.profileId),
                    "private", !p.pin.isEmpty(), "active", online, "device", online ? "Android" : "", "lastLogin", 0));
        }
        return obj("error", false, "fatalError", false, "message", "ok",
                "perfiles", obj("title", en ? "Who is watching?" : "¿Quién está viendo?", "backgroundColor", "#101418",
                        "textColor", "#FFFFFF", "textOnline", en ? "Online" : "En línea", "options", options,
                        "textPIN", en ? "Enter the profile PIN" : "Introduce el PIN del perfil",
                        "limite_perfiles", s.user.limitePerfiles));
    }

    private Object createProfile(Session s, Req r) {
        User u = s.user;
        String nombre = r.get("nombre").trim();
        boolean withPin = r.get("flag_pin").equals("true") || r.get("flag_pin").equals("1");
        if (nombre.isEmpty() || (withPin && !r.get("pin").matches("\\d{4}"))) return error("E008");
        int allowed = u.limitePerfiles + (u.perfiles.stream().anyMatch(p -> p.nombre.equals("Kids")) ? 1 : 0);
        if (u.perfiles.size() >= allowed) return error("E701");
        if (u.perfiles.stream().anyMatch(p -> p.nombre.equalsIgnoreCase(nombre))) return error("E700");
        Profile main = u.perfiles.get(0);
        Profile p = new Profile();
        int max = 0;
        for (Profile o : u.perfiles) max = Math.max(max, Integer.parseInt(o.id));
        p.id = String.valueOf(max + 1);
        p.nombre = nombre;
        p.pin = withPin ? r.get("pin") : "";
        p.img = r.get("img").isEmpty() ? store.img("avatar", "1") : r.get("img");
        p.cpPin = main.cpPin;
        p.idioma = main.idioma;
        p.channels = new ArrayList<>();
        for (String id : r.list("canales")) if (store.channels.containsKey(id) && !p.channels.contains(id)) p.channels.add(id);
        if (p.channels.isEmpty()) {
            for (Channel c : store.seed.channels) if (!c.adult) p.channels.add(c.id);
        }
        p.current = p.channels.get(0);
        u.perfiles.add(p);
        return ok("ok");
    }

    private Object manageChannels(Session s, Req r, String request, String lang) {
        Profile target = store.profile(s.user, r.get("idPerfilChange"));
        if (target == null) target = store.profile(s, r);
        boolean en = lang.equals("en");
        if (request.equals("getChannelsUser")) {
            List<Object> lista = new ArrayList<>();
            for (Channel c : store.seed.channels) lista.add(store.canal(s, target, c));
            return obj("lista", lista, "error", false, "message", "ok");
        }
        List<String> ids = r.list("idChannels");
        if (ids.isEmpty() || !store.channels.keySet().containsAll(ids)) return error("E008");
        if (request.equals("setChannelsProfile")) {
            for (String id : ids) if (!target.channels.contains(id)) target.channels.add(id);
            return ok(en ? "Channels added to the profile" : "Canales añadidos al perfil");
        }
        if (target.channels.size() <= new HashSet<>(ids).stream().filter(target.channels::contains).count()) {
            return error("E008");
        }
        target.channels.removeAll(ids);
        target.favoritos.removeAll(ids);
        if (!target.channels.contains(target.current)) target.current = target.channels.get(0);
        return ok(en ? "Channels removed from the profile" : "Canales quitados del perfil");
    }

    private Object recoverPass(Req r) {
        User u = store.user(r.get("usuario"));
        if (u == null || !u.email.equalsIgnoreCase(r.get("email").trim())) return error("E110");
        if (!newPassOk(r)) return error("E111");
        u.pass = r.get("newPass1").toLowerCase();
        return ok("M021");
    }

    /** Both new passwords (md5 hex) agree and are not the md5 of an empty text. */
    private static boolean newPassOk(Req r) {
        String a = r.get("newPass1");
        return a.matches("[0-9a-fA-F]{32}") && a.equalsIgnoreCase(r.get("newPass2"))
                && !a.equalsIgnoreCase("d41d8cd98f00b204e9800998ecf8427e");
    }
}
