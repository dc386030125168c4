package com.fenvetix.localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * Stand-in for the app's server (its GraphQL endpoint and its REST paths) on this machine, for tests:
 * a plain local replacement, no sign-in service of its own. It serves the URL the app's endpoint setting
 * names (http://127.0.0.1:8080/, POST /graphql and POST /) with the standard GraphQL request body
 * ({"operationName", "query", "variables"}) and answers {"data": ...} or {"errors": [...]}.
 * Requests are dispatched by operation name to the handlers in {@link #handlers}; parts of the app
 * add theirs with {@link #handle}. REST requests (any method and path on the same port, e.g.
 * GET /ws/public/search/v1) go to the handler of their method and path in {@link #restHandlers}, added
 * with {@link #handleRest}: it gets the {@link Request} (query parameters, JSON body, headers, cookies)
 * and answers JSON (status 200; null gives 204 with no body; a thrown {@link HttpError} its status);
 * each is kept in {@link #restRequests}. A request of no REST handler is taken as GraphQL. Built in: registering a member (kept in memory), logging in
 * with the stored password (a wrong one gets the error code WRONG_CREDENTIALS; a taken email at
 * registration EMAIL_EXISTS), the signed-in member's account (userAccountInfo, by the session
 * cookie), password reset for a known email, logout, and the consent
 * configuration of a user action (consentConfigV2, as set with addConsentConfig), and the legacy
 * registration and log-in web services (form in, XML out). Login and
 * registration open a session whose token comes back in the session and access-token cookies.
 */
public final class LocalServer {

    /** A GraphQL error as the handlers throw it: its message and extensions.code. */
    public static final class GraphqlError extends RuntimeException {
        public final String code;

        public GraphqlError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A REST answer other than 200: its HTTP status and message (answered as {"error": message}). */
    public static final class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A REST request as its handler gets it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The query parameters, decoded (the last value of a repeated name). */
        public final Map<String, String> query;
        /** The body parsed as JSON (a form-encoded body as an object of its decoded fields, a multipart body as one of its parts' file names), or null when empty. */
        public final JsonElement body;
        /** The headers, by lower-case name (the first value of each). */
        public final Map<String, String> headers;
        /** The request's cookies, by name (e.g. the session cookie of {@link #sessionCookie}). */
        public final Map<String, String> cookies;

        Request(String method, String path, Map<String, String> query, JsonElement body, Map<String, String> headers, Map<String, String> cookies) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.cookies = cookies;
        }
    }

    /** A registered member. */
    public static final class Member {
        public final long legacyId;
        public final String globalUserId;
        public final String email;
        public volatile String password;
        public volatile boolean precon;
        public final String stateOfResidence;
        public final JsonArray babies;
        public final String createDate;

        Member(long legacyId, String email, String password, boolean precon, String stateOfResidence, JsonArray babies) {
            this.legacyId = legacyId;
            this.globalUserId = "member-" + legacyId;
            this.email = email;
            this.password = password;
            this.precon = precon;
            this.stateOfResidence = stateOfResidence;
            this.babies = babies;
            this.createDate = java.time.Instant.now().toString();
        }
    }

    /** Members by lower-case email. */
    public final Map<String, Member> members = new ConcurrentHashMap<>();
    /** Emails a password reset was requested for, in order. */
    public final java.util.List<String> resetRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Operation name to handler: variables in, "data" out (or a thrown GraphqlError). */
    public final Map<String, Function<JsonObject, JsonElement>> handlers = new ConcurrentHashMap<>();
    /** The consent configuration served for each user action (consentConfigV2's userAction), e.g. createAccount. */
    public final Map<String, JsonObject> consentConfigs = new ConcurrentHashMap<>();
    /** "METHOD /path" to the REST handler of that method and path. */
    public final Map<String, Function<Request, JsonElement>> restHandlers = new ConcurrentHashMap<>();
    /** The REST requests answered by a handler, in order. */
    public final java.util.List<Request> restRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Session tokens handed out at login or registration, to their member's email. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** The session and access-token cookies set at login and registration (their names as the app's cookie__bcss/bcat name them). */
    public String sessionCookie = "bcss";
    public String accessCookie = "bcat";
    /** The cookies of the request being answered and the Set-Cookie values of its answer (handlers run on the server's one thread). */
    private final ThreadLocal<Map<String, String>> requestCookies = ThreadLocal.withInitial(java.util.HashMap::new);
    private final ThreadLocal<java.util.List<String>> setCookies = ThreadLocal.withInitial(java.util.ArrayList::new);

    private final AtomicLong nextId = new AtomicLong(1000);
    private final AtomicLong nextBabyId = new AtomicLong(5000);
    private HttpServer server;

    public LocalServer() {
        handle("userRegister", this::register);
        handle("userLogin", this::login);
        handle("ResetPassword", this::resetPassword);
        handle("logout", this::logout);
        handle("consentConfigV2", this::consentConfig);
        handle("userAccountInfo", this::currentUser);
        handleRestXml("POST", "/ws/external/mobileApp/registration/v1", this::registerLegacy);
        handleRestXml("POST", "/ws/external/login/v1", this::loginLegacy);
    }

    /** Adds (or replaces) the handler of one operation. */
    public LocalServer handle(String operationName, Function<JsonObject, JsonElement> handler) {
        handlers.put(operationName, handler);
        return this;
    }

    /** REST handlers that answer XML text (the legacy member web service, which the app reads through its XML adapter). */
    public final Map<String, Function<Request, String>> restXmlHandlers = new ConcurrentHashMap<>();

    /** Adds (or replaces) the XML-answering handler of one REST method and path; null gives 204 with no body. */
    public LocalServer handleRestXml(String method, String path, Function<Request, String> handler) {
        restXmlHandlers.put(method + " " + path, handler);
        return this;
    }

    /** Adds (or replaces) the handler of one REST method and path (without the query), e.g. ("GET", "/ws/public/search/v1"). */
    public LocalServer handleRest(String method, String path, Function<Request, JsonElement> handler) {
        restHandlers.put(method.toUpperCase(java.util.Locale.ROOT) + " " + path, handler);
        return this;
    }

    /** The member whose session the request's session cookie names, or null. */
    public Member sessionMember(Map<String, String> cookies) {
        String token = cookies.get(sessionCookie);
        String email = token == null ? null : sessions.get(token);
        return email == null ? null : members.get(email.toLowerCase(java.util.Locale.ROOT));
    }

    /** A member registered beforehand (with no child), as the tests' starting state. */
    public Member addMember(String email, String password) {
        Member member = new Member(nextId.incrementAndGet(), email, password, false, null, new JsonArray());
        members.put(email.toLowerCase(java.util.Locale.ROOT), member);
        return member;
    }

    /**
     * Serves, for [userAction], a consent configuration [name] (version [version]) with one checkbox
     * [checkbox] showing [text]; [required] ones must be granted before an account is created.
     */
    public LocalServer addConsentConfig(String userAction, String name, int version, String checkbox, String text, boolean required) {
        JsonObject component = new JsonObject();
        component.addProperty("__typename", "ComponentConsentConfig");
        component.addProperty("name", checkbox);
        component.addProperty("text", text);
        component.addProperty("required", required);
        component.addProperty("sortOrder", 0);
        component.addProperty("visible", true);
        component.addProperty("checked", false);
        JsonArray types = new JsonArray();
        types.add(checkbox);
        component.add("consentTypes", types);
        JsonArray checkboxes = new JsonArray();
        checkboxes.add(component);
        JsonObject consents = new JsonObject();
        consents.add("checkboxes", checkboxes);
        consents.add("submitButton", null);
        JsonObject config = new JsonObject();
        config.addProperty("name", name);
        config.addProperty("version", version);
        config.add("expirationInMonths", null);
        config.add("consents", consents);
        consentConfigs.put(userAction, config);
        return this;
    }

    /** Starts serving on 127.0.0.1 at the port of [url] (e.g. the app's base_endpoint). */
    public LocalServer start(String url) throws IOException {
        int port = URI.create(url).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port < 0 ? 80 : port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        setCookies.get().clear();
        requestCookies.get().clear();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) requestCookies.get().put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Function<Request, JsonElement> rest = restHandlers.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        Function<Request, String> restXml = restXmlHandlers.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        if (rest != null || restXml != null) {
            serveRest(exchange, rest, restXml);
            return;
        }
        int status = 200;
        JsonObject reply = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                reply.add("errors", error("METHOD_NOT_ALLOWED", "POST only"));
            } else {
                JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                String name = request.has("operationName") && !request.get("operationName").isJsonNull()
                        ? request.get("operationName").getAsString() : null;
                JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                        ? request.getAsJsonObject("variables") : new JsonObject();
                Function<JsonObject, JsonElement> handler = name == null ? null : handlers.get(name);
                if (handler == null) {
                    reply.add("errors", error("GRAPHQL_VALIDATION_FAILED", "Unknown operation: " + name));
                } else {
                    try {
                        reply.add("data", handler.apply(variables));
                    } catch (GraphqlError e) {
                        reply.add("data", null);
                        reply.add("errors", error(e.code, e.getMessage()));
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = new JsonObject();
            reply.add("errors", error("BAD_REQUEST", String.valueOf(e.getMessage())));
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (String cookie : setCookies.get()) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        setCookies.get().clear();
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers a REST request with [handler]'s JSON, or with [xmlHandler]'s XML when that is given. */
    private void serveRest(HttpExchange exchange, Function<Request, JsonElement> handler, Function<Request, String> xmlHandler) throws IOException {
        int status = 200;
        Object reply;
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> query = new java.util.LinkedHashMap<>();
            decodePairs(exchange.getRequestURI().getRawQuery(), query);
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new java.util.HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!values.isEmpty()) headers.put(name.toLowerCase(java.util.Locale.ROOT), values.get(0));
            });
            JsonElement body = null;
            if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> fields = new java.util.LinkedHashMap<>();
                decodePairs(text, fields);
                JsonObject form = new JsonObject();
                fields.forEach(form::addProperty);
                body = form;
            } else if (headers.getOrDefault("content-type", "").startsWith("multipart/")) {
                // A multipart body: an object of each part's name and its file name (or "").
                JsonObject parts = new JsonObject();
                java.util.regex.Matcher m = java.util.regex.Pattern
                        .compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(text);
                while (m.find()) parts.addProperty(m.group(1), m.group(2) == null ? "" : m.group(2));
                body = parts;
            } else if (!text.trim().isEmpty()) {
                body = JsonParser.parseString(text);
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query,
                    body, headers, new java.util.HashMap<>(requestCookies.get()));
            restRequests.add(request);
            reply = xmlHandler != null ? xmlHandler.apply(request) : handler.apply(request);
            if (reply == null) status = 204;
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            reply = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e.getMessage()));
            reply = error;
        }
        for (String cookie : setCookies.get()) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        setCookies.get().clear();
        if (status == 204) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        boolean xml = reply instanceof String;
        byte[] body = (xml ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", xml ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Decodes name=value pairs joined by '&' (a query string or a form body) into [into]. */
    private static void decodePairs(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonArray error(String code, String message) {
        JsonObject extensions = new JsonObject();
        extensions.addProperty("code", code);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.add("extensions", extensions);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // --- the built-in operations ---

    private JsonElement register(JsonObject variables) {
        JsonObject input = variables.getAsJsonObject("input");
        JsonObject member = input.getAsJsonObject("member");
        String email = string(member, "email");
        String password = string(member, "password");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new GraphqlError("INVALID_EMAIL", "The email address is not valid");
        }
        if (password == null || password.isEmpty()) {
            throw new GraphqlError("INVALID_PASSWORD", "A password is required");
        }
        String key = email.trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray babies = new JsonArray();
        if (input.has("babies") && input.get("babies").isJsonArray()) {
            for (JsonElement sent : input.getAsJsonArray("babies")) {
                JsonObject baby = newBaby(string(sent.getAsJsonObject(), "fullDate"));
                baby.addProperty("name", string(sent.getAsJsonObject(), "name"));
                babies.add(baby);
            }
        }
        JsonObject details = input.has("memberAddlProfileDetails") && input.get("memberAddlProfileDetails").isJsonObject()
                ? input.getAsJsonObject("memberAddlProfileDetails") : null;
        boolean precon = member.has("preconception") && member.get("preconception").getAsBoolean();
        // The state of residence comes with the consents (as the app sends it), else with the address.
        String state = string(details, "addressState");
        if (input.has("memberConsents") && input.get("memberConsents").isJsonArray()) {
            for (JsonElement consent : input.getAsJsonArray("memberConsents")) {
                String given = string(consent.getAsJsonObject(), "stateOfResidence");
                if (given != null) state = given;
            }
        }
        Member created = new Member(nextId.incrementAndGet(), email.trim(), password, precon, state, babies);
        if (members.putIfAbsent(key, created) != null) {
            throw new GraphqlError("EMAIL_EXISTS", "An account with this email already exists");
        }
        return payload("registerV2", created);
    }

    /** A registered member's active child (a BabyInfoWithStagePayload with a new id) born or due on [birthDate]. */
    private JsonObject newBaby(String birthDate) {
        JsonObject baby = new JsonObject();
        baby.addProperty("__typename", "BabyInfoWithStagePayload");
        baby.addProperty("id", String.valueOf(nextBabyId.incrementAndGet()));
        baby.addProperty("active", true);
        baby.addProperty("birthDate", birthDate);
        baby.addProperty("gender", "2");
        return baby;
    }

    /**
     * The legacy registration web service (a form: email, password, babies[0].year/month/day with the month
     * counted from 0, all 0 for no due date, state): registers the member as userRegister does (the app checks
     * the email and password first) and answers the member as XML with its session token, or, for a taken email,
     * the error text the app reads (member.emailAddress.duplicate).
     */
    private String registerLegacy(Request request) {
        JsonObject form = request.body == null ? new JsonObject() : request.body.getAsJsonObject();
        String email = string(form, "email");
        String password = string(form, "password");
        int year = Integer.parseInt(string(form, "babies[0].year"));
        JsonArray babies = new JsonArray();
        if (year > 0) {
            babies.add(newBaby(String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year,
                    Integer.parseInt(string(form, "babies[0].month")) + 1, Integer.parseInt(string(form, "babies[0].day")))));
        }
        Member created = new Member(nextId.incrementAndGet(), email.trim(), password, year == 0, string(form, "state"), babies);
        if (members.putIfAbsent(email.trim().toLowerCase(java.util.Locale.ROOT), created) != null) {
            return "<response><status>ERROR</status><errorMessage>member.emailAddress.duplicate</errorMessage></response>";
        }
        return legacyMemberXml(created);
    }

    /**
     * The legacy log-in web service (a form: m_email, m_password): the member with a new session token as the
     * registration answers it, or, for an unknown email or a wrong password, an error text.
     */
    private String loginLegacy(Request request) {
        JsonObject form = request.body == null ? new JsonObject() : request.body.getAsJsonObject();
        String email = string(form, "m_email");
        Member member = email == null ? null : members.get(email.trim().toLowerCase(java.util.Locale.ROOT));
        if (member == null || !member.password.equals(string(form, "m_password"))) {
            return "<response><status>ERROR</status><errorMessage>login.invalidCredentials</errorMessage></response>";
        }
        return legacyMemberXml(member);
    }

    /** [created] as the legacy member web service answers it, with a new session token. */
    private String legacyMemberXml(Member created) {
        String token = java.util.UUID.randomUUID().toString();
        sessions.put(token, created.email);
        StringBuilder children = new StringBuilder();
        for (JsonElement baby : created.babies) {
            children.append("<child><id>").append(string(baby.getAsJsonObject(), "id")).append("</id><birthDate>")
                    .append(string(baby.getAsJsonObject(), "birthDate")).append("</birthDate><active>true</active></child>");
        }
        return "<response><status>OK</status><payload><member><bcMemberId>" + created.legacyId + "</bcMemberId><globalAuthId>"
                + created.globalUserId + "</globalAuthId><emailAddress>" + created.email + "</emailAddress><authToken>" + token
                + "</authToken><children>" + children
                + "</children></member></payload></response>";
    }

    private JsonElement login(JsonObject variables) {
        JsonObject input = variables.getAsJsonObject("input");
        String email = string(input, "email");
        Member member = email == null ? null : members.get(email.trim().toLowerCase(java.util.Locale.ROOT));
        if (member == null || !member.password.equals(string(input, "password"))) {
            throw new GraphqlError("WRONG_CREDENTIALS", "The email or password is incorrect");
        }
        return payload("loginV2", member);
    }

    private JsonElement resetPassword(JsonObject variables) {
        String email = string(variables, "emailAddress");
        // The mutation asks only for ok: an unknown email is refused with ok false, no mail is sent.
        boolean known = email != null && members.containsKey(email.trim().toLowerCase(java.util.Locale.ROOT));
        if (known) resetRequests.add(email.trim());
        JsonObject ok = new JsonObject();
        ok.addProperty("ok", known);
        JsonObject data = new JsonObject();
        data.add("resetPasswordRequest", ok);
        return data;
    }

    private JsonElement consentConfig(JsonObject variables) {
        String action = string(variables, "userAction");
        JsonObject config = action == null ? null : consentConfigs.get(action);
        JsonObject data = new JsonObject();
        data.add("consentConfigV2", config == null ? null : config.deepCopy());
        return data;
    }

    /** Ends the session of the request's session cookie and expires both cookies. */
    private JsonElement logout(JsonObject variables) {
        String token = requestCookies.get().get(sessionCookie);
        boolean ended = token != null && sessions.remove(token) != null;
        setCookies.get().add(sessionCookie + "=; Path=/; Max-Age=0");
        setCookies.get().add(accessCookie + "=; Path=/; Max-Age=0");
        JsonObject data = new JsonObject();
        data.addProperty("logout", ended);
        return data;
    }

    /** The signed-in member's account (userAccountInfo): the member of the request's session cookie. */
    private JsonElement currentUser(JsonObject variables) {
        Member member = sessionMember(requestCookies.get());
        if (member == null) throw new GraphqlError("UNAUTHENTICATED", "Not signed in");
        JsonObject data = new JsonObject();
        data.add("userAccountInfo", account(member));
        return data;
    }

    /** {name: {userAccountInfo: ...}} for [member]; a new session, whose token goes out in the two cookies. */
    private JsonObject payload(String name, Member member) {
        String token = java.util.UUID.randomUUID().toString();
        sessions.put(token, member.email);
        setCookies.get().add(sessionCookie + "=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
        setCookies.get().add(accessCookie + "=" + token + "; Path=/; Max-Age=2592000");
        JsonObject result = new JsonObject();
        result.add("userAccountInfo", account(member));
        JsonObject data = new JsonObject();
        data.add(name, result);
        return data;
    }

    /** The UserAccountInfo object of [member], as UserAccountInfoFragment selects it. */
    private static JsonObject account(Member member) {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("__typename", "UserInfo");
        userInfo.addProperty("precon", member.precon);
        userInfo.addProperty("stateOfResidence", member.stateOfResidence);
        JsonObject profile = new JsonObject();
        profile.addProperty("__typename", "User");
        profile.addProperty("globalUserId", member.globalUserId);
        profile.addProperty("legacyId", String.valueOf(member.legacyId));
        profile.addProperty("emailAddress", member.email);
        profile.addProperty("screenName", member.email.substring(0, member.email.indexOf('@') < 0 ? member.email.length() : member.email.indexOf('@')));
        profile.addProperty("createDate", member.createDate);
        JsonObject account = new JsonObject();
        account.addProperty("__typename", "UserAccountInfo");
        account.add("userInfo", userInfo);
        account.add("userProfile", profile);
        account.add("contactInfo", null);
        account.add("baby", member.babies.deepCopy());
        return account;
    }
}
