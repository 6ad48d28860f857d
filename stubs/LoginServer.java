/*
 * A stand-in for the sign-in service, not the real one: accounts, SMS codes and tokens live in
 * memory; SMS codes are printed, as no SMS is sent. Form-encoded POSTs answer
 * {"code":200,"msg":..,"data":{LoginBean}} or another code with a msg.
 * Run: java stubs/LoginServer.java [port] [trialSeconds]  (defaults 8080 and 3600)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LoginServer {
    static class User {
        String account, password, mobile, uid;
        int ageStatus;
    }

    final Map<String, User> accounts = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final long trialSeconds;

    public LoginServer(long trialSeconds) {
        this.trialSeconds = trialSeconds;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = new LoginServer(args.length > 1 ? Long.parseLong(args[1]) : 3600).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LoginServer listening on port " + server.getAddress().getPort());
    }

    /** Listens on loopback; port 0 takes a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        User caller = tokens.get(exchange.getRequestHeaders().getFirst("X-Token"));
        byte[] bytes = answer(exchange.getRequestURI().getPath().substring(1), form, caller).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String path, Map<String, String> form, User caller) {
        String account = form.getOrDefault("account", ""), password = form.getOrDefault("password", "");
        String mobile = form.getOrDefault("mobile", ""), code = form.get("code");
        User user = accounts.get(account);
        switch (path) {
            case "register":
                if (account.isEmpty() || password.isEmpty()) return reply(400, "account and password are required");
                if (user != null) return reply(409, "account already exists");
                return login("registered", newUser(account, password, null));
            case "login":
                if (user == null || !user.password.equals(password)) return reply(401, "wrong account or password");
                return login("logged in", user);
            case "sms":
                if (!mobile.matches("1\\d{10}")) return reply(400, "invalid mobile number");
                codes.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
                System.out.println("SMS code for " + mobile + ": " + codes.get(mobile));
                return reply(200, "code sent");
            case "code_login":
                if (code == null || !code.equals(codes.remove(mobile))) return reply(402, "wrong code");
                for (User u : accounts.values()) {
                    if (mobile.equals(u.mobile)) return login("logged in", u);
                }
                return login("logged in", newUser(mobile, UUID.randomUUID().toString(), mobile));
            case "verify":
                User holder = tokens.get(form.get("token"));
                return holder == null ? reply(401, "token expired, please log in again") : bean("verified", holder, form.get("token"));
            case "bind_phone":
                if (caller == null) return reply(401, "not logged in");
                if (code == null || !code.equals(codes.remove(mobile))) return reply(402, "wrong code");
                caller.mobile = mobile;
                return reply(200, "phone bound");
            case "real_name":
                if (caller == null) return reply(401, "not logged in");
                if (form.getOrDefault("name", "").isEmpty()) return reply(400, "name is required");
                if (!form.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]")) return reply(400, "invalid ID number");
                caller.ageStatus = 1;
                return reply(200, "verified");
            default:
                return reply(404, "no such service: " + path);
        }
    }

    private User newUser(String account, String password, String mobile) {
        User user = new User();
        user.account = account;
        user.password = password;
        user.mobile = mobile;
        user.uid = String.valueOf(100000 + accounts.size());
        accounts.put(account, user);
        return user;
    }

    /** Issues a new token for the user. */
    private String login(String msg, User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return bean(msg, user, token);
    }

    private String bean(String msg, User user, String token) {
        boolean verified = user.ageStatus == 1;
        return "{\"code\":200,\"msg\":" + quote(msg) + ",\"data\":{\"uid\":" + quote(user.uid) + ",\"token\":" + quote(token)
            + ",\"userName\":" + quote(user.account) + ",\"mobile\":" + quote(user.mobile) + ",\"ageStatus\":" + user.ageStatus
            + ",\"expiresTime\":" + (verified ? 0 : trialSeconds)
            + ",\"tips\":" + quote(verified ? null : "Not verified: play is limited to " + trialSeconds + " seconds") + "}}";
    }

    private static String reply(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + "\"";
    }
}
