/*
 * Stand-in for the SEN One account (sign-in) API, for running the app by hand. It is not the real
 * service: a plain local server on the JDK's com.sun.net.httpserver that keeps accounts, sessions
 * and devices in memory (lost when it stops) and answers the calls of the app's Retrofit
 * interfaces auth/AuthApi.kt, app/profile/UserProfileApiService.kt and
 * notification/device/NotificationDeviceApi.kt, with the JSON fields of their request and
 * response classes (com/lormeria/shamir/feature/auth/domain/api/**).
 *
 *   java stubs/server/AccountServer.java [port] [session seconds]
 *
 * Port 8081 is R.string.server_url, the base URL of all three APIs. A right password gets a
 * session token (sent back by the app as x-access-token) and a renew token; a wrong one is
 * refused with 401. Nothing is e-mailed: the one-time sign-in link and the password reset are
 * printed here. A deleted account's session is answered 418, as the app expects. Entitlements are
 * answered "none" (no purchase is ever made here).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountServer {

    static final String API_KEY = "local-api-key"; // R.string.server_api_key

    static class Account {
        final String userId = UUID.randomUUID().toString();
        String name, email, password, yearOfBirth, image = "";
        byte[] imageBytes;
        boolean deleted;
    }

    static class Session {
        final Account account;
        final long expiresAt;
        Session(Account account, long expiresAt) { this.account = account; this.expiresAt = expiresAt; }
    }

    static final Map<String, Account> accounts = new ConcurrentHashMap<>(); // by e-mail
    static final Map<String, Session> sessions = new ConcurrentHashMap<>(); // by session token
    static final Map<String, Account> renewTokens = new ConcurrentHashMap<>();
    static final Map<String, Account> linkTokens = new ConcurrentHashMap<>();
    static final Map<String, String> devices = new ConcurrentHashMap<>(); // device id -> FCM token
    static int port = 8081;
    static long sessionSeconds = 86400;

    public static void main(String[] args) throws IOException {
        if (args.length > 0) port = Integer.parseInt(args[0]);
        if (args.length > 1) sessionSeconds = Long.parseLong(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", AccountServer::handle);
        server.start();
        System.out.println("Account API stand-in on http://localhost:" + port + "/ (sessions last " + sessionSeconds + " s)");
    }

    static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        String call = ex.getRequestMethod() + " " + path;
        System.out.println(call);
        try {
            if (call.matches("GET /v1/users/[^/]+/image\\.jpg")) {
                Account a = byUserId(path.split("/")[3]);
                if (a == null || a.imageBytes == null) { send(ex, 404, error("No image")); return; }
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(200, a.imageBytes.length);
                ex.getResponseBody().write(a.imageBytes);
                ex.close();
                return;
            }
            if (!API_KEY.equals(ex.getRequestHeaders().getFirst("x-api-key"))) { send(ex, 403, error("Missing or wrong API key")); return; }
            send(ex, 200, answer(ex, call, body));
        } catch (Refused r) {
            send(ex, r.status, error(r.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 400, error("Bad request: " + e.getMessage()));
        }
    }

    static String answer(HttpExchange ex, String call, String body) {
        String[] part = call.split(" ")[1].split("/");
        if (call.equals("POST /v2/auth/login")) {
            Account a = accounts.get(required(body, "email").toLowerCase());
            if (a == null || a.deleted || !a.password.equals(required(body, "password"))) throw new Refused(401, "Wrong e-mail or password");
            return login(a);
        }
        if (call.equals("POST /v2/auth/register")) {
            String email = required(body, "email").toLowerCase();
            Account old = accounts.get(email);
            if (old != null && !old.deleted) throw new Refused(409, "This e-mail is already registered");
            Account a = new Account();
            a.name = required(body, "name");
            a.email = email;
            a.password = required(body, "password");
            a.yearOfBirth = field(body, "yearOfBirth");
            accounts.put(email, a);
            return login(a);
        }
        if (call.equals("POST /v1/auth/requestOTLToken")) {
            Account a = known(required(body, "email"));
            String token = UUID.randomUUID().toString();
            linkTokens.put(token, a);
            System.out.println("  sign-in link for " + a.email + " (open it on the device):\n  adb shell am start -a android.intent.action.VIEW"
                + " -d 'http://localhost/login?token=" + token + "' com.evlario.sen/.ui.SplashActivity");
            return "{\"emailResponseStatus\":202}";
        }
        if (call.equals("POST /v1/auth/oneTouchLogin")) {
            Account a = linkTokens.remove(String.valueOf(ex.getRequestHeaders().getFirst("otl")));
            if (a == null || a.deleted) throw new Refused(401, "This sign-in link is no longer valid");
            return login(a);
        }
        if (call.equals("POST /v1/auth/resetPassword")) {
            Account a = known(required(body, "email"));
            System.out.println("  password reset e-mail for " + a.email + " (not sent; the password stays as it is)");
            return "{\"message\":\"A password reset e-mail was sent\"}";
        }
        if (call.matches("POST /v2/auth/newSessionToken/[^/]+")) {
            Account a = renewTokens.remove(part[4]);
            if (a == null || a.deleted) throw new Refused(401, "Unknown renew token");
            return login(a);
        }
        if (call.matches("POST /v2/auth/validateSessionToken/[^/]+")) {
            Account a = session(part[4]);
            return "{" + profile(a) + "}";
        }
        if (call.equals("POST /v1/notifications/addDevice")) {
            devices.put(String.valueOf(field(body, "deviceId")), String.valueOf(field(body, "fcmToken")));
            return "{}";
        }
        if (call.equals("POST /v2/auth/logout")) {
            session(ex);
            sessions.remove(ex.getRequestHeaders().getFirst("x-access-token"));
            devices.remove(String.valueOf(field(body, "deviceId")));
            return "{\"message\":\"Logged out\"}";
        }
        if (call.matches("POST /v1/users/[^/]+/image/")) {
            Account a = owner(ex, part[3]);
            a.imageBytes = Base64.getMimeDecoder().decode(required(body, "image"));
            a.image = "http://localhost:" + port + "/v1/users/" + a.userId + "/image.jpg";
            return "{\"image\":\"" + a.image + "\"}";
        }
        if (call.matches("DELETE /v1/users/[^/]+")) {
            owner(ex, part[3]).deleted = true;
            return "{\"message\":\"Account deleted\"}";
        }
        if (call.matches("GET /v1/entitlements/[^/]+")) {
            owner(ex, part[3]);
            return "{\"message\":\"ok\",\"data\":{\"entitlements\":[],\"isEligibleForStadiumFreeTrial\":false}}";
        }
        throw new Refused(404, "No such call: " + call);
    }

    /** A new session for the account, in the shape of AuthResponse.LoginSuccess. */
    static String login(Account a) {
        String token = UUID.randomUUID().toString(), renew = UUID.randomUUID().toString();
        sessions.put(token, new Session(a, System.currentTimeMillis() + sessionSeconds * 1000));
        renewTokens.put(renew, a);
        return "{" + profile(a) + ",\"likes\":[],\"subscribedTopics\":[],\"session\":{\"expiry\":" + sessionSeconds
            + ",\"token\":" + quote(token) + ",\"reset\":" + quote(renew) + "}}";
    }

    static String profile(Account a) {
        return "\"userId\":" + quote(a.userId) + ",\"name\":" + quote(a.name) + ",\"email\":" + quote(a.email)
            + ",\"image\":" + quote(a.image) + ",\"role\":\"user\",\"banned\":0";
    }

    static Account session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw new Refused(401, "Session expired");
        if (s.account.deleted) throw new Refused(418, "This account was deleted");
        return s.account;
    }

    static Account session(HttpExchange ex) { return session(ex.getRequestHeaders().getFirst("x-access-token")); }

    /** The signed-in account, which must be the one the path names. */
    static Account owner(HttpExchange ex, String userId) {
        Account a = session(ex);
        if (!a.userId.equals(userId)) throw new Refused(403, "Not your account");
        return a;
    }

    static Account known(String email) {
        Account a = accounts.get(email.toLowerCase());
        if (a == null || a.deleted) throw new Refused(404, "No account with this e-mail");
        return a;
    }

    static Account byUserId(String userId) {
        return accounts.values().stream().filter(a -> a.userId.equals(userId)).findFirst().orElse(null);
    }

    /** A string field of a flat JSON object (the app's requests are flat), or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) return null;
        StringBuilder out = new StringBuilder();
        String raw = m.group(1);
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c != '\\') { out.append(c); continue; }
            char e = raw.charAt(++i);
            if (e == 'u') { out.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16)); i += 4; }
            else out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
        }
        return out.toString();
    }

    static String required(String json, String name) {
        String value = field(json, name);
        if (value == null || value.isBlank()) throw new Refused(400, "Missing " + name);
        return value;
    }

    static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String error(String message) { return "{\"errorMessage\":" + quote(message) + "}"; }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static class Refused extends RuntimeException {
        final int status;
        Refused(int status, String message) { super(message); this.status = status; }
    }
}
