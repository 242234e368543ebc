// Stand-in for the shop's server, which is not rebuilt: a small working HTTP server on 127.0.0.1 that
// answers the paths BaseManager names from in-memory state (users, SMS codes, tokens, files, carts,
// orders, money, ...), seeded from the data file stubs/shop-data.json. Every answer is computed
// from that state and the request. Start it with ShopServer.start(port). In the data
// file "{base}" stands for this server's URL; pictures are served at /files/<name>, H5 pages at /h5/.
package shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer implements HttpHandler {

    /** One group of endpoints; it answers a JSONObject (the reply envelope). */
    public interface Api {
        Object call(Req q) throws Exception;
    }

    /** One request: path, JSON body (or multipart fields), the uploaded file and the token's user. */
    public static class Req {
        public String path;
        public JSONObject body = new JSONObject();
        public User user;
        public byte[] file;
        public String fileName;

        public String str(String k) {
            String v = body.getString(k);
            return v == null ? "" : v.trim();
        }

        public int num(String k, int def) {
            Integer v = body.getInteger(k);
            return v == null ? def : v;
        }
    }

    private final HttpServer http;
    private final String url;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> gated = new HashSet<>();
    /** The data file, with "{base}" replaced by this server's URL. */
    public final JSONObject data;
    public final Map<String, JSONObject> goods = new LinkedHashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** phone -> last SMS code issued for it */
    public final Map<String, String> codes = new HashMap<>();
    /** uploaded files by name, served at /files/<name> */
    public final Map<String, byte[]> files = new HashMap<>();
    /** reviews saved through saveComment */
    public final JSONArray comments = new JSONArray();
    final Random random = new Random();
    private int ids = 1000;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        data = JSON.parseObject(readData().replace("{base}", url), Feature.OrderedField);
        for (Object o : data.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            JSONObject shop = find(data.getJSONArray("shops"), "shopId", g.getString("shopId"));
            g.put("shopName", shop.getString("name"));
            g.put("catalogName", find(data.getJSONArray("catalogues"), "rowId", g.getString("catalogId")).getString("name"));
            goods.put(g.getString("goodsId"), g);
        }
        for (Object o : data.getJSONArray("users")) {
            User u = ((JSONObject) o).toJavaObject(User.class);
            users.add(u);
            if (u.token != null) tokens.put(u.token, u);
        }
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MoneyApi.register(this);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return url;
    }

    /** The data file, read from the project's folder. */
    private static String readData() throws IOException {
        return new String(read(new FileInputStream("stubs/shop-data.json")), StandardCharsets.UTF_8);
    }

    /** Any request may reach this path. */
    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Only a request with a token this server issued reaches this path. */
    public void gate(String path, Api api) {
        routes.put(path, api);
        gated.add(path);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = read(ex.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] b = files.get(name);
                String type = b == null ? "image/png" : URLConnection.guessContentTypeFromName(name);
                reply(ex, type == null ? "application/octet-stream" : type, b != null ? b : png(name));
            } else if (path.startsWith("/h5/")) {
                reply(ex, "text/html; charset=utf-8", h5(URLDecoder.decode(path, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            } else {
                Api api = routes.get(path);
                Object out;
                if (api == null) {
                    out = refuse(path, "unknown path " + path);
                } else {
                    Req q = new Req();
                    q.path = path;
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.startsWith("multipart/")) {
                        multipart(in, type, q);
                    } else {
                        String text = new String(in, StandardCharsets.UTF_8).trim();
                        if (text.startsWith("{")) q.body = JSON.parseObject(text);
                    }
                    q.user = tokens.get(q.str("token"));
                    out = q.user == null && gated.contains(path) ? refuse(path, "请先登录") : api.call(q);
                }
                reply(ex, "application/json; charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    // ---- envelopes

    /** {"status":s,"success":s==0,"msg":msg} for paths outside /manage/ (BaseResponse). */
    public static JSONObject status(int s, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", s);
        o.put("success", s == 0);
        o.put("msg", msg);
        return o;
    }

    public static JSONObject ok(String msg) {
        return status(0, msg);
    }

    /** {"success":true,"msg":"","data":data} for /manage/ paths (BaseGoodBean). */
    public static JSONObject data(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("msg", "");
        o.put("data", data);
        return o;
    }

    /** A refusal in the envelope of the path. */
    public static JSONObject refuse(String path, String msg) {
        if (!path.startsWith("/manage/")) return status(1, msg);
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("msg", msg);
        return o;
    }

    // ---- helpers for the endpoint groups

    public synchronized int nextId() {
        return ++ids;
    }

    public String fileUrl(String file) {
        return url + "/files/" + file;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String money(double d) {
        return String.format("%.2f", d);
    }

    /** The element of list whose key equals value (compared as text), or null. */
    public static JSONObject find(List<?> list, String key, Object value) {
        if (value == null) return null;
        for (Object o : list) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(j.get(key)).equals(String.valueOf(value))) return j;
        }
        return null;
    }

    /** The page asked for by page_count (from 1) and page_size; all of it without page_size. */
    public static JSONArray page(List<?> all, Req q) {
        int size = q.num("page_size", 0);
        int from = size <= 0 ? 0 : (Math.max(q.num("page_count", 1), 1) - 1) * size;
        int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
        JSONArray out = new JSONArray();
        for (int i = from; i < to; i++) out.add(all.get(i));
        return out;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public String issueToken(User u) {
        u.token = "t" + nextId() + Long.toHexString(random.nextLong());
        tokens.put(u.token, u);
        return u.token;
    }

    /** Stores an uploaded file under a new name and answers its URL. */
    public String saveFile(byte[] b, String name) {
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".png";
        String key = "u" + nextId() + ext;
        files.put(key, b);
        return fileUrl(key);
    }

    // ---- request parsing and generated content

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** form-data fields go into q.body as text, the file part into q.file. */
    private static void multipart(byte[] in, String type, Req q) {
        byte[] b = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(in, b, 0);
        while (pos >= 0) {
            int start = pos + b.length + 2;
            int next = indexOf(in, b, start);
            if (next < 0) break;
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(in, headEnd + 4, next - 2);
            if (head.contains("filename=\"")) {
                q.file = value;
                q.fileName = between(head, "filename=\"");
            } else {
                q.body.put(between(head, " name=\""), new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String between(String s, String start) {
        int i = s.indexOf(start) + start.length();
        return s.substring(i, s.indexOf('"', i));
    }

    private static int indexOf(byte[] in, byte[] b, int from) {
        outer:
        for (int i = from; i <= in.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (in[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64x64 PNG in one colour taken from the name, for pictures the data file names. */
    static byte[] png(String name) throws IOException {
        int c = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < 64; y++) {
            z.write(0);
            for (int x = 0; x < 64; x++) {
                z.write(c >> 16);
                z.write(c >> 8);
                z.write(c);
            }
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        o.writeInt(d.length);
        o.write(t);
        o.write(d);
        o.writeInt((int) crc.getValue());
    }

    /** The H5 pages the profile points at: goods detail/reviews/share, tracking, forwarding, show-and-share. */
    private String h5(String path) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (String seg : path.split("/")) {
            JSONObject g = goods.get(seg);
            if (g != null && path.contains("/comment/")) {
                b.append(reviews(seg));
            } else if (g != null) {
                b.append("<h3>").append(g.getString("name")).append("</h3><p>").append(g.getString("drsc")).append("</p>");
                b.append("<img src=\"").append(g.getJSONArray("goodsPhotos").getJSONObject(0).getString("url")).append("\"/>");
            }
        }
        return b.append("<p>").append(path.replace("<", "&lt;")).append("</p></body></html>").toString();
    }

    /** The reviews held for a goods: score, text and photos, or a word that there are none. */
    private String reviews(String goodsId) {
        StringBuilder b = new StringBuilder();
        for (Object o : comments) {
            JSONObject c = (JSONObject) o;
            if (!goodsId.equals(c.getString("goodsId"))) continue;
            b.append("<div><p>").append(c.getString("nickname")).append(" ").append(c.get("score")).append("星 ").append(c.getString("time"))
                    .append("</p><p>").append(c.getString("content").replace("<", "&lt;")).append("</p>");
            for (Object pic : c.getJSONArray("picUrls")) {
                b.append("<img src=\"").append(pic).append("\"/>");
            }
            b.append("</div>");
        }
        return b.length() == 0 ? "<p>暂无评价</p>" : b.toString();
    }
}
