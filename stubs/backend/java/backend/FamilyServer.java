/*
 * Stand-in for the family's backend server, which can't be had here. A small working HTTP server
 * (the JDK's com.sun.net.httpserver and Gson) on 127.0.0.1 that answers the app's endpoints from
 * data kept in memory: loaded at start from stubs/backend/seed.json (or the file named by the system
 * property backend.seed) and changed by the requests it gets. Images (seeded solid-colour
 * placeholders and uploads) are files in a temp folder, served by GET /images/<name>.
 *
 * Start it by hand from /work/main:  mvn -q test-compile exec:java   (port 8089)
 *                               or:  mvn -q test-compile exec:java -Dexec.args=PORT
 * Sign in with user "john" / password "secret123" (John Miller, id 101); the other members
 * (mary, peter, anna, susan, lily) are in the seed file with their passwords.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class FamilyServer {

    /** A refused request: answered with status "false" and this message. */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** One request: its fields (JSON body or multipart text parts) and its file parts by name. */
    private record Req(JsonObject fields, Map<String, FilePart> files) {
        Req(JsonObject fields) {
            this(fields, new LinkedHashMap<>());
        }
    }

    private record FilePart(String fileName, byte[] bytes) {
    }

    private final HttpServer http;
    private final Path imageDir;
    private final String imageBase;
    private final JsonObject root;
    private final Map<String, Function<Req, JsonObject>> endpoints = new HashMap<>();
    private int nextId = 1000;

    private FamilyServer(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        imageDir = Files.createTempDirectory("family-images");
        for (Map.Entry<String, JsonElement> image : root.getAsJsonObject("images").entrySet()) {
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, Integer.parseInt(image.getValue().getAsString(), 16));
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ImageIO.write(img, "png", imageDir.resolve(image.getKey()).toFile());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        imageBase = "http://localhost:" + http.getAddress().getPort() + "/images/";
        http.createContext("/", this::handle);
        registerEndpoints();
        http.start();
    }

    /** Starts a server on 127.0.0.1:port with fresh data from the seed file. */
    public static FamilyServer start(int port) throws IOException {
        return new FamilyServer(port);
    }

    /** Stops at once, freeing the port, and deletes the image folder. */
    public void stop() {
        http.stop(0);
        File[] files = imageDir.toFile().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        imageDir.toFile().delete();
    }

    /** A copy of everything the server holds (members, albums with photos, likes and comments). */
    public synchronized JsonObject data() {
        return root.deepCopy();
    }

    /** A copy of the member with this id as the server holds it, or null. */
    public synchronized JsonObject member(String id) {
        JsonObject m = findMember(id);
        return m == null ? null : m.deepCopy();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        FamilyServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Family server on http://127.0.0.1:" + port + "/ (sign in: john / secret123)");
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            Path file = imageDir.resolve(Paths.get(path.substring(8)).getFileName().toString());
            if (!Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            }
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Function<Req, JsonObject> endpoint = endpoints.get(path.substring(1));
            if (endpoint == null) {
                throw new Refused("Unknown endpoint " + path);
            }
            JsonObject data = endpoint.apply(readRequest(ex));
            reply.addProperty("status", "true");
            reply.addProperty("msg", data.has("msg") ? data.remove("msg").getAsString() : "Success");
            reply.add("data", data);
        } catch (Refused r) {
            reply.addProperty("status", "false");
            reply.addProperty("msg", r.getMessage());
            reply.add("data", new JsonObject());
        } catch (RuntimeException e) {
            reply.addProperty("status", "false");
            reply.addProperty("msg", "Bad request: " + e);
            reply.add("data", new JsonObject());
        }
        send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new Req(new JsonObject());
            }
            JsonElement json;
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Refused("The body is not JSON");
            }
            if (!json.isJsonObject()) {
                throw new Refused("The body is not a JSON object");
            }
            return new Req(json.getAsJsonObject());
        }
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        String boundary;
        if (bm.find()) {
            boundary = bm.group(1);
        } else {
            // No boundary in the header: the body's first line is "--" + boundary.
            String head = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
            boundary = head.substring(2, Math.max(2, head.indexOf("\r\n")));
        }
        return parseMultipart(body, boundary);
    }

    private static Req parseMultipart(byte[] body, String boundary) {
        Req req = new Req(new JsonObject());
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                throw new Refused("Broken multipart body");
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    req.files.put(name.group(1), new FilePart(fileName.group(1), content));
                } else {
                    req.fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return req;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    /** The field's text ("" when absent or null). */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** The request field's text; refused when it is missing or blank. */
    private static String need(Req req, String key) {
        String v = s(req.fields, key).trim();
        if (v.isEmpty()) {
            throw new Refused(key + " is missing");
        }
        return v;
    }

    private String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : imageBase + file;
    }

    /** Saves an uploaded file under a new name, prefix + id + "_" + its own name. */
    private String saveFile(FilePart part, String prefix, int id) {
        String name = prefix + id + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(imageDir.resolve(name), part.bytes);
        } catch (IOException e) {
            throw new Refused("Could not save " + part.fileName + ": " + e.getMessage());
        }
        return name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keysAndValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else {
                o.addProperty((String) keysAndValues[i], String.valueOf(v));
            }
        }
        return o;
    }

    private List<JsonObject> members() {
        List<JsonObject> list = new ArrayList<>();
        root.getAsJsonArray("members").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject findMember(String id) {
        for (JsonObject m : members()) {
            if (s(m, "ID").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The member named by the request field; refused when unknown. */
    private JsonObject member(Req req, String key) {
        JsonObject m = findMember(need(req, key));
        if (m == null) {
            throw new Refused("Unknown " + key + " " + s(req.fields, key));
        }
        return m;
    }

    private JsonObject spouseOf(JsonObject m) {
        return findMember(s(m, "spouse_id"));
    }

    private List<JsonObject> childrenOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : members()) {
            String parent = s(c, "parent_id");
            if (parent.equals(s(m, "ID")) || (spouseOf(m) != null && parent.equals(s(m, "spouse_id")))) {
                list.add(c);
            }
        }
        return list;
    }

    private static String name(JsonObject m) {
        return (s(m, "first_name") + " " + s(m, "last_name")).trim();
    }

    private List<JsonObject> albums() {
        List<JsonObject> list = new ArrayList<>();
        root.getAsJsonArray("albums").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject album(Req req) {
        String id = need(req, "event_gallery_id");
        for (JsonObject a : albums()) {
            if (s(a, "event_id").equals(id)) {
                return a;
            }
        }
        throw new Refused("Unknown event_gallery_id " + id);
    }

    private JsonObject photo(Req req) {
        String id = need(req, "image_id");
        for (JsonObject a : albums()) {
            for (JsonElement p : a.getAsJsonArray("photos")) {
                if (s(p.getAsJsonObject(), "ID").equals(id)) {
                    return p.getAsJsonObject();
                }
            }
        }
        throw new Refused("Unknown image_id " + id);
    }

    // ---- answers' shapes ----

    /** SonDaughterProfilePojo / ImmediateFamilyPojo keys. */
    private JsonObject brief(JsonObject m) {
        return obj("ID", m.get("ID").getAsInt(), "user_firstname", s(m, "first_name"), "user_lastname", s(m, "last_name"),
                "user_email", s(m, "user_email"), "display_name", name(m), "profile_picture", url(s(m, "profile_photo")));
    }

    /** FamilyCommonDataModal keys. */
    private JsonObject profile(JsonObject m, String selfId) {
        JsonObject p = obj("user_self_id", selfId, "queried_profile", s(m, "ID"));
        for (String key : new String[]{"first_name", "last_name", "user_email", "residential_address", "office_address",
                "residence_city", "landline_number", "mobile_number", "office_number", "qualification",
                "occupationbusiness_details", "dob", "dom"}) {
            p.addProperty(key, s(m, key));
        }
        p.add("profile_picture", obj("thumbnail", url(s(m, "profile_photo"))));
        JsonObject parent = findMember(s(m, "parent_id"));
        p.addProperty("sondaughter_of", parent == null ? "" : name(parent));
        JsonObject spouse = spouseOf(m);
        p.add("spouse_details", spouse == null ? new JsonObject() : obj("spouse_id", s(spouse, "ID"),
                "spouse_first_name", s(spouse, "first_name"), "spouse_last_name", s(spouse, "last_name"),
                "spouse_email", s(spouse, "user_email"), "spouse_mobile", s(spouse, "mobile_number"),
                "spouse_dob", s(spouse, "dob"), "spouse_profession", s(spouse, "occupationbusiness_details"),
                "spouse_photo", obj("thumbnail", url(s(spouse, "profile_photo")))));
        JsonArray children = new JsonArray();
        for (JsonObject c : childrenOf(m)) {
            children.add(obj("profile_id", brief(c)));
        }
        p.add("sons_and_daughters", children);
        return p;
    }

    /** GalleryPojo keys. */
    private JsonObject albumJson(JsonObject a) {
        JsonArray photos = a.getAsJsonArray("photos");
        String cover = s(a, "cover_image");
        if (cover.isEmpty() && photos.size() > 0) {
            cover = s(photos.get(0).getAsJsonObject(), "file");
        }
        String date = s(a, "date");
        return obj("event_id", a.get("event_id").getAsInt(), "event_title", s(a, "event_title"), "date", date,
                "event_date", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6),
                "no_of_photos", photos.size(), "featured_photo_thumb", url(cover), "featured_photo_full", url(cover));
    }

    /** GalleryImageInfoPojo keys, the like flag for userId. */
    private JsonObject photoJson(JsonObject p, String userId) {
        String u = url(s(p, "file"));
        boolean liked = false;
        for (JsonElement l : p.getAsJsonArray("likes")) {
            liked |= s(l.getAsJsonObject(), "like_user_ID").equals(userId);
        }
        return obj("ID", p.get("ID").getAsInt(), "title", s(p, "title"), "url", u, "large", u, "medium", u, "thumbnail", u,
                "filesize", (int) imageDir.resolve(s(p, "file")).toFile().length(),
                "no_of_likes", p.getAsJsonArray("likes").size(),
                "no_of_comments", String.valueOf(p.getAsJsonArray("comments").size()),
                "have_i_liked_this_flag", liked ? "yes" : "no");
    }

    private JsonObject albumPhotos(JsonObject a, String userId) {
        JsonArray photos = new JsonArray();
        for (JsonElement p : a.getAsJsonArray("photos")) {
            photos.add(photoJson(p.getAsJsonObject(), userId));
        }
        return obj("gallery_photos", obj("photos", photos));
    }

    /** The stored likes (or comments) with the names of their members and the image id. */
    private JsonArray people(JsonObject p, String listKey, String userKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray(listKey)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonObject m = findMember(s(o, userKey));
            o.addProperty("user_first_name", m == null ? "" : s(m, "first_name"));
            o.addProperty("user_last_name", m == null ? "" : s(m, "last_name"));
            if (listKey.equals("comments")) {
                o.addProperty("comment_post_ID", s(p, "ID"));
                o.addProperty("comment_author", m == null ? "" : name(m));
                o.addProperty("comment_author_email", m == null ? "" : s(m, "user_email"));
            }
            out.add(o);
        }
        return out;
    }

    private static String yyyyMMdd(Req req, String key) {
        String v = s(req.fields, key).trim();
        if (!v.isEmpty() && !v.matches("\\d{8}")) {
            throw new Refused(key + " must be yyyyMMdd");
        }
        return v;
    }

    // ---- endpoints ----

    private void registerEndpoints() {
        endpoints.put("login", req -> {
            String login = need(req, "user_login");
            String password = need(req, "user_password");
            for (JsonObject m : members()) {
                if (s(m, "user_login").equalsIgnoreCase(login)) {
                    if (!s(m, "user_password").equals(password)) {
                        throw new Refused("Wrong password");
                    }
                    m.addProperty("device_id", s(req.fields, "device_id"));
                    m.addProperty("device_type", s(req.fields, "device_type"));
                    JsonObject u = obj("userId", m.get("ID").getAsInt(), "profile_photo", url(s(m, "profile_photo")),
                            "about_family", s(root, "about_family"), "ValidUser", "true", "msg", "Signed in as " + name(m));
                    for (String key : new String[]{"first_name", "last_name", "user_email", "dob", "mobile_number",
                            "landline_number", "office_number", "office_address", "residential_address", "qualification",
                            "occupationbusiness_details", "inlawsparents_name_address", "device_id", "device_type"}) {
                        u.addProperty(key, s(m, key));
                    }
                    JsonArray companies = new JsonArray();
                    for (JsonElement c : root.getAsJsonArray("companies")) {
                        JsonObject co = c.getAsJsonObject().deepCopy();
                        co.addProperty("company_logo", url(s(co, "company_logo")));
                        companies.add(co);
                    }
                    u.add("companies", companies);
                    return u;
                }
            }
            throw new Refused("Unknown user name " + login);
        });
        endpoints.put("getProfile", req -> profile(member(req, "user_self_id"), s(req.fields, "user_self_id")));
        endpoints.put("family_tree_api", req -> {
            member(req, "user_self_id");
            return profile(member(req, "get_profile_of"), s(req.fields, "user_self_id"));
        });
        endpoints.put("edit_profile_api", req -> {
            JsonObject m = member(req, "user_self_id");
            String dob = yyyyMMdd(req, "dob");
            String dom = yyyyMMdd(req, "dom");
            for (String key : new String[]{"mobile_number", "landline_number", "residential_address", "office_address",
                    "office_number", "residence_city", "inlawsparents_name_address", "qualification", "occupationbusiness_details"}) {
                if (req.fields.has(key)) {
                    m.addProperty(key, s(req.fields, key).trim());
                }
            }
            if (req.fields.has("email")) {
                m.addProperty("user_email", s(req.fields, "email").trim());
            }
            if (req.fields.has("dob")) {
                m.addProperty("dob", dob);
            }
            if (req.fields.has("dom")) {
                m.addProperty("dom", dom);
                JsonObject spouse = spouseOf(m);
                if (spouse != null) {
                    spouse.addProperty("dom", dom);
                }
            }
            return obj("msg", "Profile updated");
        });
        endpoints.put("change_password_api", req -> {
            String login = need(req, "user_login");
            String old = need(req, "user_password");
            String fresh = need(req, "new_password");
            for (JsonObject m : members()) {
                if (s(m, "user_login").equalsIgnoreCase(login)) {
                    if (!s(m, "user_password").equals(old)) {
                        throw new Refused("Old password is wrong");
                    }
                    m.addProperty("user_password", fresh);
                    return obj("msg", "Password changed");
                }
            }
            throw new Refused("Unknown user name " + login);
        });
        endpoints.put("change_profile_pic", req -> {
            JsonObject m = member(req, "user_self_id");
            FilePart part = req.files.get("profile_photo");
            if (part == null || part.bytes.length == 0) {
                throw new Refused("profile_photo is missing");
            }
            m.addProperty("profile_photo", saveFile(part, "p", nextId++));
            return obj("profile_photo", url(s(m, "profile_photo")), "msg", "Profile photo updated");
        });
        endpoints.put("contacts_api", req -> {
            member(req, "user_self_id");
            List<JsonObject> sorted = members();
            sorted.sort(Comparator.comparing(m -> s(m, "first_name").toLowerCase(Locale.ROOT)));
            JsonArray contacts = new JsonArray();
            for (JsonObject m : sorted) {
                String first = s(m, "first_name");
                contacts.add(obj("user_id", s(m, "ID"), "first_name", first, "last_name", s(m, "last_name"),
                        "first_letter_for_sorting", first.isEmpty() ? "" : first.substring(0, 1).toUpperCase(Locale.ROOT),
                        "residence_city", s(m, "residence_city"), "profile_picture", url(s(m, "profile_photo"))));
            }
            return obj("user_self_id", s(req.fields, "user_self_id"), "all_contacts", contacts, "msg", contacts.size() + " contacts");
        });
        endpoints.put("contacts_detail_api", req -> {
            member(req, "user_self_id");
            JsonObject m = member(req, "get_details_of");
            JsonObject family = spouseOf(m) != null ? spouseOf(m) : findMember(s(m, "parent_id"));
            JsonObject d = obj("ID", s(m, "ID"), "first_name", s(m, "first_name"), "last_name", s(m, "last_name"),
                    "email_id", s(m, "user_email"), "mobile_number", s(m, "mobile_number"),
                    "landline_number", s(m, "landline_number"), "residential_address", s(m, "residential_address"),
                    "perofession", s(m, "occupationbusiness_details"), "dob", s(m, "dob"),
                    "profile_picture", url(s(m, "profile_photo")));
            if (family != null) {
                d.add("immidiate_family", brief(family));
            }
            return obj("user_self_id", s(req.fields, "user_self_id"), "contact_details", d);
        });
        endpoints.put("event_gallery", req -> {
            member(req, "user_self_id");
            List<JsonObject> sorted = albums();
            sorted.sort(Comparator.comparing((JsonObject a) -> s(a, "date")).reversed());
            JsonArray all = new JsonArray();
            sorted.forEach(a -> all.add(albumJson(a)));
            return obj("all_galleries", all);
        });
        endpoints.put("create_album_api", req -> {
            JsonObject m = member(req, "user_self_id");
            String title = need(req, "gallery_title");
            String shown = need(req, "Gallery_date");
            String date = shown;
            if (!shown.matches("\\d{8}")) {
                try {
                    SimpleDateFormat in = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    in.setLenient(false);
                    date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(in.parse(shown));
                } catch (java.text.ParseException e) {
                    throw new Refused("Gallery_date must be like 05 Dec 2026");
                }
            }
            FilePart cover = req.files.get("cover_image");
            JsonObject a = obj("event_id", nextId++, "event_title", title, "date", date, "user_id", m.get("ID").getAsInt(),
                    "cover_image", cover != null ? saveFile(cover, "c", nextId++) : s(req.fields, "cover_image").trim(), "photos", new JsonArray());
            root.getAsJsonArray("albums").add(a);
            JsonObject answer = albumJson(a);
            answer.addProperty("msg", "Album created");
            return answer;
        });
        endpoints.put("event_gallery_album_images", req ->
                albumPhotos(album(req), s(member(req, "user_self_id"), "ID")));
        endpoints.put("gallery_image_upload_api", req -> {
            String userId = s(member(req, "user_self_id"), "ID");
            JsonObject a = album(req);
            if (req.files.isEmpty()) {
                throw new Refused("No upload_file parts");
            }
            for (FilePart part : req.files.values()) {
                int id = nextId++;
                a.getAsJsonArray("photos").add(obj("ID", id, "title", part.fileName, "file", saveFile(part, "u", id),
                        "likes", new JsonArray(), "comments", new JsonArray()));
            }
            JsonObject answer = albumPhotos(a, userId);
            answer.addProperty("msg", req.files.size() + " photo(s) uploaded");
            return answer;
        });
        endpoints.put("get_comment_and_like_api", req -> {
            String userId = s(member(req, "user_self_id"), "ID");
            JsonObject p = photo(req);
            return obj("image_id", s(p, "ID"), "user_self_id", userId, "total_likes", p.getAsJsonArray("likes").size(),
                    "comments", people(p, "comments", "user_id"), "likes", people(p, "likes", "like_user_ID"));
        });
        endpoints.put("hit_like_api", req -> {
            String userId = s(member(req, "user_self_id"), "ID");
            JsonObject p = photo(req);
            String like = need(req, "like_photo");
            if (!like.equals("1") && !like.equals("0")) {
                throw new Refused("like_photo must be 1 or 0");
            }
            JsonArray likes = p.getAsJsonArray("likes");
            boolean had = false;
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (s(likes.get(i).getAsJsonObject(), "like_user_ID").equals(userId)) {
                    had = true;
                    if (like.equals("0")) {
                        likes.remove(i);
                    }
                }
            }
            if (like.equals("1") && !had) {
                likes.add(obj("like_ID", String.valueOf(nextId++), "like_user_ID", userId, "like_date", now()));
            }
            return obj("likes", people(p, "likes", "like_user_ID"), "msg", like.equals("1") ? "Liked" : "Unliked");
        });
        endpoints.put("hit_comment_api", req -> {
            String userId = s(member(req, "user_self_id"), "ID");
            JsonObject p = photo(req);
            String text = need(req, "comment_content");
            SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            p.getAsJsonArray("comments").add(obj("comment_ID", String.valueOf(nextId++), "user_id", userId,
                    "comment_content", text, "comment_date", now(), "comment_date_gmt", gmt.format(new Date())));
            return obj("comments", people(p, "comments", "user_id"), "msg", "Comment posted");
        });
        endpoints.put("event_calendar", req -> {
            member(req, "user_self_id");
            int month;
            int year;
            try {
                month = Integer.parseInt(need(req, "query_month"));
                year = Integer.parseInt(need(req, "query_year"));
            } catch (NumberFormatException e) {
                throw new Refused("query_month and query_year must be numbers");
            }
            if (month < 1 || month > 12) {
                throw new Refused("query_month must be 1-12");
            }
            String mm = String.format("%02d", month);
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject m : members()) {
                String dob = s(m, "dob");
                if (dob.length() == 8 && dob.substring(4, 6).equals(mm)) {
                    events.add(obj("event_title", "Birthday of " + name(m), "date", dob,
                            "event_date", year + "-" + mm + "-" + dob.substring(6)));
                }
                String dom = s(m, "dom");
                JsonObject spouse = spouseOf(m);
                boolean listedWithSpouse = spouse != null && s(spouse, "dom").equals(dom)
                        && s(spouse, "ID").compareTo(s(m, "ID")) < 0;
                if (dom.length() == 8 && dom.substring(4, 6).equals(mm) && !listedWithSpouse) {
                    events.add(obj("event_title", "Wedding anniversary of " + name(m) + (spouse == null ? "" : " & " + name(spouse)),
                            "date", dom, "event_date", year + "-" + mm + "-" + dom.substring(6)));
                }
            }
            events.sort(Comparator.comparing(e -> s(e, "event_date")));
            JsonArray all = new JsonArray();
            events.forEach(all::add);
            return obj("all_events", all, "msg", all.size() + " events");
        });
    }
}
