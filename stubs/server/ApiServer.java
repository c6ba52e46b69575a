// Stand-in for the scheme's API server, run on 127.0.0.1 by the start class and the tests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ApiServer {
    /** The shared key: AES-256 key and HMAC-SHA256 key, as UTF-8 bytes. */
    public static final String KEY = "OUGnmlFX9ZGLk830CjHZrWjwFUNPL9xC";
    private static final String[] REQUIRED = {"phone", "name", "dob", "district_code", "ifsc", "account_no"};

    public volatile boolean closed;
    public volatile String versionCode = "1";
    /** phone -> the last OTP sent to it. */
    public final Map<String, String> otps = new ConcurrentHashMap<String, String>();
    /** phone -> the fields of its application. */
    public final Map<String, Map<String, String>> applications = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, String> received = new ConcurrentHashMap<String, String>();
    private HttpServer server;
    private byte[] banner;

    public ApiServer start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
            }
        });
        server.start();
        return this;
    }

    public void stop() { server.stop(0); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/img/banner.png")) {
            sendBytes(ex, 200, "image/png", banner());
            return;
        }
        if (!path.startsWith("/api/public/")) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        String[] p = path.substring(12).split("/");
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> form = "POST".equals(ex.getRequestMethod()) ? multipart(ex) : new LinkedHashMap<String, String>();
        switch (p[0]) {
            case "genOtp": {
                String phone = decrypt(form.get("phone")), code = decrypt(form.get("code"));
                otps.put(phone, code);
                System.out.println("OTP for " + phone + ": " + code);
                send(ex, 200, "text/plain", "success");
                break;
            }
            case "checkIfSubmitted": {
                String phone = decrypt(form.get("phone"));
                send(ex, 200, "text/plain", closed ? "off" : applications.containsKey(phone) ? "success" : "no");
                break;
            }
            case "checkVersion":
                send(ex, 200, "text/plain", closed ? "off" : versionCode);
                break;
            case "getCms":
                send(ex, 200, "application/json; charset=utf-8",
                        cms(p.length > 1 ? p[1] : "1", query != null && query.contains("lang=bn") ? "bn" : "en").toString());
                break;
            case "loadNotification": {
                String phone = decrypt(form.get("phone"));
                JSONArray a = new JSONArray();
                if (received.containsKey(phone))
                    a.put(new JSONObject().put("title", "Application received")
                            .put("body", "Your application has been received and will be verified.").put("date", received.get(phone)));
                send(ex, 200, "application/json; charset=utf-8", a.toString());
                break;
            }
            case "submitData": {
                for (String f : REQUIRED) {
                    if (form.get(f) == null || form.get(f).isEmpty()) {
                        send(ex, 400, "text/plain", "Missing field: " + f);
                        return;
                    }
                }
                String phone = decrypt(form.get("phone"));
                form.put("phone", phone);
                applications.put(phone, form);
                received.put(phone, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                send(ex, 200, "text/plain", "success");
                break;
            }
            default:
                send(ex, 404, "text/plain", "Not found");
        }
    }

    /** Checks the MAC of an encrypted payload and returns its plain text. */
    static String decrypt(String payload) throws Exception {
        if (payload == null) throw new IllegalArgumentException("Missing payload");
        JSONObject j = new JSONObject(new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8));
        String iv = j.getString("iv"), value = j.getString("value");
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((iv + value).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), j.getString("mac").getBytes(StandardCharsets.UTF_8)))
            throw new SecurityException("Invalid MAC");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Base64.getMimeDecoder().decode(iv)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    /** The form fields of a multipart/form-data body (file parts are skipped). */
    private static Map<String, String> multipart(HttpExchange ex) throws Exception {
        Map<String, String> m = new LinkedHashMap<String, String>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        if (!type.contains("boundary=")) return m;
        String body = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h || part.substring(0, h).contains("filename=")) continue;
            String v = part.substring(h + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            m.put(part.substring(n + 6, part.indexOf('"', n + 6)), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private JSONObject cms(String page, String lang) throws Exception {
        boolean bn = lang.equals("bn");
        String title, html;
        if (page.equals("2")) {
            title = bn ? "ধন্যবাদ" : "Thank you";
            html = bn ? "<p>আপনার আবেদন সফলভাবে জমা দেওয়া হয়েছে।</p><p>কর্তৃপক্ষ আবেদনটি যাচাই করবেন। বিজ্ঞপ্তি বিভাগে এর অবস্থা দেখতে পাবেন।</p>"
                    : "<p>Your application has been submitted successfully.</p><p>It will now be verified. You can follow its status under notifications.</p>";
        } else if (page.equals("3")) {
            title = bn ? "যোগ্যতার শর্তাবলী" : "Eligibility terms";
            html = "<p><img src=\"" + url() + "img/banner.png\"></p>" + (bn ? "<p>১. আবেদনকারীকে পশ্চিমবঙ্গের স্থায়ী বাসিন্দা হতে হবে।</p><p>২. আবেদনকারীর বয়স কমপক্ষে ১৮ বছর হতে হবে।</p>"
                    + "<p>৩. আবেদনকারীর নিজের নামে একটি সেভিংস ব্যাঙ্ক অ্যাকাউন্ট থাকতে হবে।</p><p>৪. একটি মোবাইল নম্বর থেকে কেবল একটি আবেদন গ্রহণ করা হবে।</p>"
                    : "<p>1. The applicant must be a permanent resident of West Bengal.</p><p>2. The applicant must be at least 18 years old.</p>"
                    + "<p>3. The applicant must hold a savings bank account in their own name.</p><p>4. Only one application is accepted from a mobile number.</p>");
        } else {
            title = bn ? "প্রকল্প সম্পর্কে" : "About the scheme";
            html = "<p><img src=\"" + url() + "img/banner.png\"></p>" + (bn
                    ? "<p>পশ্চিমবঙ্গ সরকারের এই প্রকল্প রাজ্যে বসবাসকারী শ্রমিকদের আর্থিক সহায়তা দেয়।</p>"
                    + "<p>আবেদন করতে আপনার মোবাইল নম্বর যাচাই করুন, যোগ্যতার শর্তাবলী পড়ুন এবং আপনার ব্যক্তিগত, পরিচয় ও ব্যাঙ্কের তথ্য দিয়ে আবেদনপত্র পূরণ করুন। আবেদন কেবলমাত্র পশ্চিমবঙ্গের মধ্যে থেকেই করা যাবে।</p>"
                    + "<p>জমা দেওয়ার পরে বিজ্ঞপ্তি বিভাগে আপনার আবেদনের অবস্থা দেখতে পাবেন।</p>"
                    : "<p>This scheme of the Government of West Bengal gives financial support to workers who live in the state.</p>"
                    + "<p>To apply, verify your mobile number, read the eligibility terms and fill in the form with your personal, identity and bank details. Applications can only be made from within West Bengal.</p>"
                    + "<p>After you submit, the status of your application appears under notifications.</p>");
        }
        return new JSONObject().put("title", title).put("content", html);
    }

    private synchronized byte[] banner() throws Exception {
        if (banner == null) {
            BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 100; y++) for (int x = 0; x < 200; x++) img.setRGB(x, y, 0x5EC5FF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            banner = out.toByteArray();
        }
        return banner;
    }

    private static void send(HttpExchange ex, int status, String type, String text) {
        sendBytes(ex, status, type.startsWith("text/plain") ? "text/plain; charset=utf-8" : type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] data) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, data.length);
            ex.getResponseBody().write(data);
        } catch (Exception e) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
