/*
 * STAND-IN: the app's servers (licence and customer API, game check, WMA events, updates, reports,
 * regulations, key dates, solar-lunar, tides, the config store and its identity service, the map
 * portal and its feature layers), written
 * for running and testing the app on this machine. One small HTTP server on 127.0.0.1 only, doing
 * the work on the seed data in seed.json (kept in memory; saves live until the server stops).
 * The config it serves points every URL at itself. Port: system property stub.port, env
 * STUB_PORT, default 8089; 0 takes any free port (getPort() tells which). System property
 * stub.appVersion is the app version it reports in place of the seed's currentVersion.
 */
package com.talderix.gooutdoors.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** An answer: HTTP status, content type and body. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** One request: method, path, query, headers and the JSON body (null when none). */
    private record Call(String method, String path, Map<String, String> query, HttpExchange exchange, JsonElement body) {
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> rackspaceTokens = new HashSet<>();
    private int nextConfirmation = 100001;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        registerRoutes();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the root of every URL in the served config. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        String setting = System.getProperty("stub.port", System.getenv("STUB_PORT"));
        int port = setting == null || setting.isBlank() ? 8089 : Integer.parseInt(setting.trim());
        StubServer s = start(port);
        System.out.println("stand-in server on " + s.getBaseUrl() + " (config: " + s.getBaseUrl()
                + "/v1/stub/ConfigFilesNative/<identifier>/<Test|Prod>/<file>.json, remote keys: "
                + s.getBaseUrl() + "/config/remote-keys)");
    }

    // ---------------------------------------------------------------- routing

    private void registerRoutes() {
        // config store and its identity service (RackspaceAuthApi, RackspaceConfigApi)
        routes.put("POST /v2.0/tokens", this::rackspaceToken);
        routes.put("GET /config/remote-keys", c -> Reply.json(200, db.get("remoteKeys")));
        // LicenseApi
        routes.put("POST /api/license/customer-licenses", authed(this::customerLicenses));
        routes.put("POST /api/license/customer-id", authed(this::customerLookup));
        routes.put("POST /api/license/login-token", authed(this::loginToken));
        routes.put("POST /api/license/customer-id-from-order", authed(this::customerIdFromOrder));
        routes.put("POST /api/license/reservations", authed(this::reservations));
        routes.put("POST /api/license/waterfowl-blinds", authed(this::waterfowlBlinds));
        routes.put("POST /api/license/hard-cards", authed(this::hardCards));
        routes.put("POST /api/license/award-permits", authed(c -> perCustomer(c, "awardPermits", "huntApplications", false)));
        routes.put("POST /api/license/biometric-token", authed(this::biometricToken));
        routes.put("POST /api/license/demographics", authed(this::demographics));
        routes.put("POST /api/license/vessels", authed(c -> perCustomer(c, "vessels", "vessels", false)));
        routes.put("POST /api/license/award-pdf", authed(this::awardPdf));
        // GoOutdoorsApi (game check)
        routes.put("POST /api/gamecheck/harvest-tags", authed(c -> perCustomer(c, "harvestTags", "harvestTags", true)));
        routes.put("POST /api/gamecheck/harvests", authed(this::customerHarvests));
        routes.put("POST /api/gamecheck/form-ids", authed(this::formIds));
        routes.put("GET /api/gamecheck/harvest-limits", authed(this::harvestLimits));
        routes.put("GET /api/gamecheck/business-tags", authed(c -> Reply.json(200, db.get("businessTags"))));
        routes.put("POST /api/gamecheck/harvest", authed(c -> {
            JsonObject state = saveHarvest(c.body().getAsJsonObject());
            return Reply.json(200, state);
        }));
        routes.put("POST /api/gamecheck/harvest/bulk", authed(c -> {
            JsonArray out = new JsonArray();
            for (JsonElement r : c.body().getAsJsonArray()) out.add(saveHarvest(r.getAsJsonObject()));
            return Reply.json(200, out);
        }));
        // WmaEventService
        routes.put("POST /api/wma/events", authed(this::allWmaEvents));
        routes.put("POST /api/wma/customer-events", authed(this::customerWmaEvents));
        routes.put("POST /api/wma/daily-limit", authed(this::dailyLimit));
        routes.put("POST /api/wma/save", authed(this::saveWmaEvent));
        // UpdatesApi
        routes.put("POST /api/updates/list", authed(this::updatesList));
        routes.put("GET /api/updates/info", authed(this::updateInformation));
        // ReportApi
        routes.put("POST /api/reports/customer-report", authed(this::customerReport));
        // HuntingDataApi, KeyDateApi, SolarLunarApi, TideDataApi
        routes.put("GET /handbooks.gov/regulations", c -> Reply.json(200, regulations()));
        routes.put("POST /keydates.gov/keydates", this::keyDates);
        routes.put("GET /solarlunar.com/api", this::solarLunar);
        routes.put("GET /tides/predictions", this::tides);
        // The map portal and its feature layers, asked by the map SDK stand-in
        routes.put("GET /sharing/rest/portals/self", c -> Reply.json(200, db.getAsJsonObject("portal").get("self")));
        // The licence site's sign-in page (the ViewCustomerProfile web page, onlineLicenseLoginUrl)
        routes.put("GET /web/license-login", c -> licenseLoginPage());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            // A form POST (the map SDK's feature-service edits) hands its fields on with the query's.
            boolean form = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded");
            if (form) query.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
            // A multipart POST (an attachment the map SDK adds) hands on its parts with the query's; it has no JSON body.
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) { query.putAll(multipartParts(contentType, raw)); raw = new byte[0]; }
            JsonElement body = raw.length == 0 || form ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            Call call = new Call(ex.getRequestMethod(), path, query, ex, body);
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route != null) reply = route.handle(call);
            else reply = prefixRoute(call);
        } catch (RuntimeException e) {
            reply = error(400, "BadRequest", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = error(500, "ServerError", String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** Paths that carry a name: config files, form configurations, PDFs, images, the version. */
    private Reply prefixRoute(Call c) throws Exception {
        String p = c.path();
        if (c.method().equals("GET") && p.startsWith("/v1/") && p.contains("/ConfigFilesNative/")) return configFile(c);
        if (c.method().equals("GET") && p.startsWith("/api/gamecheck/forms/")) return authed(this::formConfiguration).handle(c);
        if (c.method().equals("GET") && p.startsWith("/files/regulations/")) return regulationPdf(p.substring("/files/regulations/".length()));
        if (c.method().equals("GET") && p.startsWith("/files/images/")) return image(p.substring("/files/images/".length()));
        if (c.method().equals("GET") && p.startsWith("/web/link/")) return linkForwardPage(p.substring("/web/link/".length()));
        if (c.method().equals("GET") && p.startsWith("/sharing/rest/content/items/")) return portalItem(p.substring("/sharing/rest/content/items/".length()));
        if (c.method().equals("GET") && p.startsWith("/features/") && p.contains("/attachments")) return attachments(p.substring("/features/".length()));
        if (c.method().equals("POST") && p.startsWith("/features/") && p.endsWith("/addAttachment")) return addAttachment(p.substring("/features/".length(), p.length() - "/addAttachment".length()), c.query());
        if (c.method().equals("POST") && p.startsWith("/features/") && (p.endsWith("/updateFeatures") || p.endsWith("/applyEdits"))) return featureEdits(p.substring("/features/".length()), c.query());
        if (c.method().equals("GET") && p.startsWith("/features/") && p.endsWith("/query")) return featureQuery(p.substring("/features/".length(), p.length() - "/query".length()), c.query());
        if (c.method().equals("GET") && p.startsWith("/features/")) return featureLayer(p.substring("/features/".length()));
        if (c.method().equals("GET") && p.equals("/" + str(db.getAsJsonObject("app"), "packageName"))) {
            return Reply.json(200, versionObject(System.getProperty("stub.appVersion", str(db.getAsJsonObject("app"), "currentVersion"))));
        }
        return error(404, "NotFound", c.method() + " " + p);
    }

    /** Calls that need the remote keys' token in the Authorization header. */
    private Route authed(Route r) {
        return c -> {
            String token = str(db.getAsJsonObject("remoteKeys").getAsJsonObject("globals"), "goOutdoorsAuthToken");
            if (!token.equals(c.header("Authorization"))) return error(401, "Unauthorized", "missing or wrong Authorization token");
            return r.handle(c);
        };
    }

    // ---------------------------------------------------------------- config store

    private Reply rackspaceToken(Call c) {
        JsonObject cred = db.getAsJsonObject("rackspace");
        // This stub reads username and apiKey wherever they sit in the body, at any depth and in
        // any case. The Rackspace identity service expects them inside auth, under its API-key
        // credentials object. Its answer also carries the tenant, the user and the service
        // catalog, while this stub answers only the token's id and expiry.
        String user = deepFind(c.body(), "username");
        String key = deepFind(c.body(), "apiKey");
        if (!str(cred, "username").equals(user) || !str(cred, "apiKey").equals(key)) {
            return error(401, "Unauthorized", "unknown API key credential");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            rackspaceTokens.add(id);
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", id);
        token.addProperty("expires", LocalDateTime.now(ZoneOffset.UTC).plusDays(1).format(ISO) + "Z");
        JsonObject access = new JsonObject();
        access.add("token", token);
        JsonObject out = new JsonObject();
        out.add("access", access);
        return Reply.json(200, out);
    }

    /** /v1/<account>/ConfigFilesNative/<identifier>/<Test|Prod>/<identifier>_..._<Test|Prod>.json */
    private Reply configFile(Call c) {
        synchronized (this) {
            // A token here stays good until the server stops, because the stated expiry is never
            // checked. Rackspace rejects a token once it has expired, answering 401.
            if (!rackspaceTokens.contains(c.header("X-Auth-Token"))) return error(401, "Unauthorized", "no valid X-Auth-Token");
        }
        // The account segment between /v1/ and /ConfigFilesNative/ is never read, so any account
        // name works with any token here. With Rackspace, the token must belong to the account
        // named in the path. The file itself is built from the seed for each call, not read from
        // stored objects.
        String[] parts = c.path().substring(c.path().indexOf("/ConfigFilesNative/") + "/ConfigFilesNative/".length()).split("/");
        if (parts.length != 3) return error(404, "NotFound", c.path());
        String identifier = parts[0], mode = parts[1], file = parts[2];
        if (!(mode.equals("Test") || mode.equals("Prod")) || !file.startsWith(identifier + "_") || !file.endsWith("_" + mode + ".json")) {
            return error(404, "NotFound", c.path());
        }
        return Reply.json(200, appConfig(mode));
    }

    /** The seed's app config with every "{base}" turned into this server's root URL. */
    private JsonElement appConfig() {
        String text = GSON.toJson(db.get("appConfig")).replace("{base}", getBaseUrl());
        return JsonParser.parseString(text);
    }

    /** The Test file (the app in test mode) is the Prod one with the seed's testModeConfig laid over it. */
    private JsonElement appConfig(String mode) {
        JsonElement config = appConfig();
        if (mode.equals("Test") && db.has("testModeConfig")) overlay(config.getAsJsonObject(), db.getAsJsonObject("testModeConfig"));
        return config;
    }

    /** Sets each member of over into into; an object into an object member by member. */
    private static void overlay(JsonObject into, JsonObject over) {
        for (String key : over.keySet()) {
            JsonElement old = into.get(key), value = over.get(key);
            if (old != null && old.isJsonObject() && value.isJsonObject()) overlay(old.getAsJsonObject(), value.getAsJsonObject());
            else into.add(key, value.deepCopy());
        }
    }

    // ---------------------------------------------------------------- customers and licences

    private Reply customerLicenses(Call c) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        boolean stackable = bool(c.body().getAsJsonObject(), "displayStackableLicenses");
        JsonArray licenses = new JsonArray();
        int hardCardType = 0;
        for (JsonElement l : arr(customer, "licenses")) {
            if (stackable || !bool(l.getAsJsonObject(), "isStackable")) licenses.add(l);
            if (hardCardType == 0) hardCardType = intOf(l.getAsJsonObject(), "hardCardTypeId");
        }
        JsonObject out = new JsonObject();
        out.addProperty("customerId", intOf(customer, "id"));
        out.addProperty("hardCardTypeId", hardCardType);
        out.add("licenses", licenses);
        return Reply.json(200, out);
    }

    /** Name + date of birth + document (and the full SSN when asked for), or user name + password. */
    private Reply customerLookup(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        String user = firstOf(req, "userName", "email");
        List<JsonObject> found = new ArrayList<>();
        boolean ssnRequired = false;
        if (!user.isEmpty()) {
            String password = decrypt(firstOf(req, "encryptedPassword", "encryptedCID"));
            for (JsonObject cu : customers()) {
                if ((user.equalsIgnoreCase(str(cu, "userName")) || user.equalsIgnoreCase(str(cu, "email")))
                        && str(cu, "password").equals(password)) found.add(cu);
            }
        } else {
            String last = firstOf(req, "lastName");
            LocalDate dob = parseDate(firstOf(req, "dateOfBirth", "dob"));
            String doc = firstOf(req, "documentId", "thirdIdentifierValue");
            String docType = firstOf(req, "documentTypeId", "identifierType");
            String state = firstOf(req, "StateID", "state");
            if (last.isEmpty() || dob == null || doc.isEmpty()) {
                return error(400, "InvalidRequest", "last name, date of birth and document are required");
            }
            for (JsonObject cu : customers()) {
                if (!last.equalsIgnoreCase(str(cu, "lastName")) || !dob.equals(parseDate(str(cu, "dateOfBirth")))) continue;
                for (JsonElement d : arr(cu, "documents")) {
                    JsonObject dd = d.getAsJsonObject();
                    String number = str(dd, "number");
                    boolean match = (number.equals(doc) || number.endsWith(doc) && doc.length() >= 4)
                            && (docType.isEmpty() || docType.equals(str(dd, "typeId")))
                            && (state.isEmpty() || str(dd, "state").isEmpty() || state.equalsIgnoreCase(str(dd, "state")));
                    if (match) {
                        found.add(cu);
                        break;
                    }
                }
            }
            if (found.size() > 1) {
                String ssn = decrypt(firstOf(req, "encryptedSSN"));
                if (ssn.isEmpty()) {
                    ssnRequired = true;
                    found.clear();
                } else {
                    found.removeIf(cu -> !str(cu, "ssn").equals(ssn));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("FullSSNRequired", ssnRequired);
        JsonArray list = new JsonArray();
        for (JsonObject cu : found) {
            JsonObject s = new JsonObject();
            s.addProperty("customerId", intOf(cu, "id"));
            s.addProperty("firstName", str(cu, "firstName"));
            s.addProperty("lastName", str(cu, "lastName"));
            s.addProperty("isIndividual", !cu.has("isIndividual") || bool(cu, "isIndividual"));
            list.add(s);
        }
        out.add("customers", list);
        if (found.isEmpty() && !ssnRequired) {
            out.addProperty("errorCode", "CustomerNotFound");
            out.addProperty("errorMessage", "No customer matches the details given.");
        } else {
            out.add("errorCode", JsonNull.INSTANCE);
            out.add("errorMessage", JsonNull.INSTANCE);
        }
        return Reply.json(200, out);
    }

    /** A one-use session token for the web shop, given for a customer and the token stored at sign-in. */
    private Reply loginToken(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject customer = customerById(intOrZero(firstOf(req, "customerId")));
        String token = firstOf(req, "token");
        JsonObject out = new JsonObject();
        boolean ok = customer != null && !token.isEmpty() && stringsOf(arr(customer, "biometricTokens")).contains(token);
        out.addProperty("success", ok);
        out.addProperty("customerId", ok ? intOf(customer, "id") : 0);
        out.addProperty("loginToken", ok ? UUID.randomUUID().toString() : null);
        return Reply.json(200, out);
    }

    private Reply customerIdFromOrder(Call c) {
        int orderId = intOrZero(firstOf(c.body().getAsJsonObject(), "orderId"));
        for (JsonObject cu : customers()) {
            for (JsonElement o : arr(cu, "orderIds")) {
                if (o.getAsInt() == orderId) {
                    JsonObject out = new JsonObject();
                    out.addProperty("cid", intOf(cu, "id"));
                    return Reply.json(200, out);
                }
            }
        }
        return error(404, "OrderNotFound", "no order " + orderId);
    }

    private Reply waterfowlBlinds(Call c) {
        JsonObject customer = customerOf(c.body());
        return customer == null ? error(404, "CustomerNotFound", "no such customer") : Reply.json(200, arr(customer, "waterfowlBlinds"));
    }

    /**
     * The customer's hard cards with their licences (from the customer's licences), leaving out
     * cards whose licences have all been expired for longer than the threshold days.
     */
    private Reply hardCards(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject customer = customerOf(req);
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        LocalDate cutoff = LocalDate.now().minusDays(intOrZero(firstOf(req, "expirationThresholdDays")));
        JsonArray cards = new JsonArray();
        for (JsonElement e : arr(customer, "hardCards")) {
            JsonObject card = withBase(e).getAsJsonObject();
            JsonArray licenses = new JsonArray();
            LocalDate latest = null;
            for (String number : stringsOf(arr(card, "licenseNumbers"))) {
                for (JsonElement l : arr(customer, "licenses")) {
                    JsonObject lo = l.getAsJsonObject();
                    if (!number.equals(str(lo, "licenseNumber"))) continue;
                    JsonObject hl = new JsonObject();
                    hl.addProperty("description", str(lo, "description"));
                    hl.addProperty("startDate", str(lo, "effectiveDate"));
                    hl.addProperty("endDate", str(lo, "expirationDate"));
                    licenses.add(hl);
                    LocalDate end = parseDate(str(lo, "expirationDate"));
                    if (end != null && (latest == null || end.isAfter(latest))) latest = end;
                }
            }
            if (card.get("vessel").isJsonObject()) latest = parseDate(str(card.getAsJsonObject("vessel"), "expireDate"));
            if (latest != null && latest.isBefore(cutoff)) continue;
            card.remove("licenseNumbers");
            card.add("licenses", licenses);
            cards.add(card);
        }
        JsonObject d = customer.getAsJsonObject("demographics");
        JsonObject out = new JsonObject();
        out.addProperty("customerId", intOf(customer, "id"));
        out.addProperty("name", str(customer, "firstName") + " " + str(customer, "lastName"));
        out.addProperty("birthDate", str(customer, "dateOfBirth"));
        for (String key : new String[]{"address1", "address2", "city", "state", "zipCode"}) out.addProperty(key, str(d, key));
        out.add("hardCards", cards);
        return Reply.json(200, out);
    }

    private Reply biometricToken(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject customer = customerById(intOrZero(firstOf(req, "customerId")));
        String token = firstOf(req, "biometricToken");
        JsonObject out = new JsonObject();
        if (customer == null || token.isEmpty()) {
            out.addProperty("success", false);
            out.addProperty("message", "failed to save token");
            return Reply.json(200, out);
        }
        synchronized (this) {
            JsonArray tokens = arr(customer, "biometricTokens");
            if (!stringsOf(tokens).contains(token)) tokens.add(token);
            customer.add("biometricTokens", tokens);
        }
        out.addProperty("success", true);
        out.addProperty("message", "token saved");
        return Reply.json(200, out);
    }

    private Reply demographics(Call c) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        JsonObject d = customer.getAsJsonObject("demographics");
        JsonObject out = new JsonObject();
        out.addProperty("customerId", intOf(customer, "id"));
        out.addProperty("firstName", str(customer, "firstName"));
        out.addProperty("lastName", str(customer, "lastName"));
        out.addProperty("birthDate", str(customer, "dateOfBirth"));
        out.addProperty("individual", !customer.has("isIndividual") || bool(customer, "isIndividual"));
        for (String key : new String[]{"isLandOwner", "deedNumber", "hunterCert", "boaterCert", "vehicles"}) out.add(key, d.get(key));
        return Reply.json(200, out);
    }

    /** The customer's records under one seed key, in an object keyed by the response's list name (and the customer id when asked). */
    private Reply perCustomer(Call c, String seedKey, String listName, boolean withId) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        JsonObject out = new JsonObject();
        if (withId) out.addProperty("customerId", intOf(customer, "id"));
        out.add(listName, withBase(arr(customer, seedKey)));
        return Reply.json(200, out);
    }

    /** The customer's reservations; day-use ones only when asked for. */
    private Reply reservations(Call c) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        boolean dayUse = bool(c.body().getAsJsonObject(), "showDayUse");
        JsonArray list = new JsonArray();
        for (JsonElement r : arr(customer, "reservations")) if (dayUse || !bool(r.getAsJsonObject(), "dayUse")) list.add(r);
        JsonObject out = new JsonObject();
        out.add("customerReservations", list);
        return Reply.json(200, out);
    }

    /** The award letter of one of the customer's award permits, as a PDF made from its record. */
    private Reply awardPdf(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject customer = customerOf(req);
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        int appId = intOrZero(firstOf(req, "hunt_app_id"));
        int orderId = intOrZero(firstOf(req, "order_id"));
        for (JsonElement e : arr(customer, "awardPermits")) {
            JsonObject permit = e.getAsJsonObject();
            if (appId == intOf(permit, "quotaHuntAppID") && (orderId == 0 || orderId == intOf(permit, "orderId"))) {
                List<String> lines = new ArrayList<>();
                lines.add("Award permit " + appId + ": " + str(permit, "huntName"));
                lines.add(str(customer, "firstName") + " " + str(customer, "lastName") + " (customer " + intOf(customer, "id") + ")");
                for (Map.Entry<String, JsonElement> f : permit.entrySet()) {
                    if (f.getValue().isJsonPrimitive()) lines.add(f.getKey() + ": " + f.getValue().getAsString());
                }
                return new Reply(200, "application/pdf", Pdf.make(List.of(String.join("\n", lines))));
            }
        }
        return error(404, "PermitNotFound", "no award permit " + appId);
    }

    // ---------------------------------------------------------------- game check

    /** The customer's stored harvest records, the seed's and those saved since. */
    private Reply customerHarvests(Call c) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        JsonArray records = new JsonArray();
        synchronized (this) {
            for (JsonElement h : db.getAsJsonArray("harvestRecords")) {
                JsonObject stored = h.getAsJsonObject();
                if (intOf(stored, "customerId") != intOf(customer, "id")) continue;
                JsonObject r = new JsonObject();
                for (String key : new String[]{"customerId", "formId", "speciesID", "speciesType", "harvestTagId", "confirmationNumber", "dateSubmitted"}) {
                    r.add(key, stored.get(key));
                }
                JsonArray answers = new JsonArray();
                String harvestDate = null;
                JsonObject form = formById(intOf(stored, "formId"));
                for (JsonElement q : form == null ? new JsonArray() : arr(form.getAsJsonObject("configuration").getAsJsonObject("formInformation"), "formQuestions")) {
                    JsonObject qo = q.getAsJsonObject();
                    String answer = str(stored.getAsJsonObject("formResponse"), str(qo, "id"));
                    if (answer.isEmpty()) continue;
                    if ("Date".equals(str(qo, "qType")) && harvestDate == null) harvestDate = answer;
                    JsonObject a = new JsonObject();
                    a.addProperty("id", intOf(qo, "id"));
                    a.addProperty("label", str(qo, "label"));
                    a.addProperty("alias", str(qo, "alias"));
                    a.addProperty("answer", answer);
                    answers.add(a);
                }
                r.addProperty("harvestDate", harvestDate);
                r.addProperty("submitted", true);
                JsonObject recordAnswers = new JsonObject();
                recordAnswers.add("answerList", answers);
                r.add("harvestRecordAnswer", recordAnswers);
                records.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("customerId", intOf(customer, "id"));
        out.add("harvestRecords", records);
        return Reply.json(200, out);
    }

    /** Form ids of the forms in the requested categories. */
    private Reply formIds(Call c) {
        JsonElement cats = c.body().getAsJsonObject().get("formCategoryIDs");
        Set<Integer> wanted = new HashSet<>();
        if (cats != null && cats.isJsonArray()) for (JsonElement e : cats.getAsJsonArray()) wanted.add(e.getAsInt());
        JsonArray ids = new JsonArray();
        for (JsonElement f : db.getAsJsonArray("forms")) {
            JsonObject form = f.getAsJsonObject();
            if (wanted.contains(intOf(form, "categoryId"))) ids.add(intOf(form, "formId"));
        }
        JsonObject out = new JsonObject();
        out.add("formIDs", ids);
        return Reply.json(200, out);
    }

    /**
     * The limit rules, and for every customer's tag its state: active (not used or suspended), out
     * of season (today outside its dates) and whether its holder's records of the tag's species
     * in the tag's season reach the rule's season limit (else its first limit).
     */
    private synchronized Reply harvestLimits(Call c) {
        JsonArray rules = db.getAsJsonObject("harvestLimits").getAsJsonArray("harvestLimitRules");
        JsonArray statuses = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject cu : customers()) {
            for (JsonElement t : arr(cu, "harvestTags")) {
                JsonObject tag = t.getAsJsonObject();
                JsonObject rule = null;
                for (JsonElement r : rules) {
                    JsonObject ro = r.getAsJsonObject();
                    if (intOf(ro, "speciesID") == intOf(tag, "speciesID")
                            && stringsOf(arr(ro, "licenseTypeIds")).contains(str(tag, "licenseTypeId"))) rule = ro;
                }
                LocalDate from = parseDate(str(tag, "startDate")), to = parseDate(str(tag, "deadlineDate"));
                JsonObject limit = null;
                for (JsonElement l : rule == null ? new JsonArray() : arr(rule, "limits")) {
                    if (limit == null || str(l.getAsJsonObject(), "description").startsWith("Season")) limit = l.getAsJsonObject();
                }
                int taken = 0;
                for (JsonElement h : db.getAsJsonArray("harvestRecords")) {
                    JsonObject ho = h.getAsJsonObject();
                    LocalDate day = parseDate(str(ho, "dateSubmitted"));
                    if (intOf(ho, "customerId") == intOf(cu, "id") && intOf(ho, "speciesID") == intOf(tag, "speciesID")
                            && day != null && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) taken++;
                }
                JsonObject st = new JsonObject();
                st.addProperty("tagId", intOf(tag, "id"));
                st.addProperty("label", str(tag, "licenseDescriptionAttribute"));
                st.addProperty("isTagActive", str(tag, "harvestRecordId").isEmpty() && !bool(tag, "suspended"));
                st.addProperty("isTagOutOfSeason", from != null && today.isBefore(from) || to != null && today.isAfter(to));
                st.addProperty("isTagLimitReached", limit != null && taken >= intOf(limit, "limit"));
                st.add("activeLimit", limit);
                statuses.add(st);
            }
        }
        JsonObject out = new JsonObject();
        out.add("harvestLimitRules", rules);
        out.add("tagLimitStatuses", statuses);
        return Reply.json(200, out);
    }

    private Reply formConfiguration(Call c) {
        int formId = intOrZero(c.path().substring("/api/gamecheck/forms/".length()));
        JsonObject form = formById(formId);
        return form == null ? error(404, "FormNotFound", "no form " + formId) : Reply.json(200, form.get("configuration"));
    }

    /**
     * Checks a harvest record against its form (required questions answered), and its tag (held by
     * the customer, unused), stores it, marks the tag used and gives a confirmation number. With
     * dupeCheck, a record of the same form by the customer in the last dupeThreshold hours is
     * answered DUPLICATE_CHECK.
     */
    private synchronized JsonObject saveHarvest(JsonObject req) {
        JsonObject state = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject answers = req.has("formResponse") && req.get("formResponse").isJsonObject() ? req.getAsJsonObject("formResponse") : new JsonObject();
        state.add("formResponse", answers);
        state.add("confirmationNumber", JsonNull.INSTANCE);
        state.add("errorQuestionIds", errors);
        int formId = intOf(req, "formId");
        JsonObject form = formById(formId);
        JsonObject customer = customerById(cidOf(req));
        // An exempt hunter (no customer record) reports under the last name, date of birth and identifier given.
        JsonObject exempt = req.has("exemptHunterCredentials") && req.get("exemptHunterCredentials").isJsonObject() ? req.getAsJsonObject("exemptHunterCredentials") : null;
        boolean exemptReport = customer == null && exempt != null && !str(exempt, "lastName").isBlank() && !str(exempt, "dob").isBlank() && !str(exempt, "thirdIdentifier").isBlank();
        // The config's UserFeedback page names the feedback form; unless that page needs a user, feedback comes without a customer.
        boolean feedback = customer == null && isFeedbackForm(formId);
        if (form == null || customer == null && !exemptReport && !feedback) {
            state.addProperty("status", "SUBMIT_ERROR");
            return state;
        }
        JsonObject info = form.getAsJsonObject("configuration").getAsJsonObject("formInformation");
        for (JsonElement q : arr(info, "formQuestions")) {
            JsonObject qo = q.getAsJsonObject();
            if (bool(qo, "isRequired") && str(answers, str(qo, "id")).isBlank()) errors.add(intOf(qo, "id"));
        }
        if (!errors.isEmpty()) {
            state.addProperty("status", "PostFormValidationFailed");
            return state;
        }
        int tagId = intOf(req, "harvestTagID");
        JsonObject tag = null;
        if (tagId != 0) {
            for (JsonElement t : arr(customer, "harvestTags")) {
                if (tagId == intOf(t.getAsJsonObject(), "id")) tag = t.getAsJsonObject();
            }
            if (tag == null || bool(tag, "suspended")) {
                state.addProperty("status", "TAG_UNAVAILABLE");
                return state;
            }
            if (!str(tag, "harvestRecordId").isEmpty()) {
                state.addProperty("status", "TAG_INVALIDATED");
                return state;
            }
        }
        if (bool(req, "dupeCheck")) {
            LocalDateTime since = LocalDateTime.now().minusHours(intOf(req, "dupeThreshold"));
            for (JsonElement h : db.getAsJsonArray("harvestRecords")) {
                JsonObject ho = h.getAsJsonObject();
                if (intOf(ho, "customerId") == intOf(customer, "id") && intOf(ho, "formId") == formId
                        && LocalDateTime.parse(str(ho, "dateSubmitted"), ISO).isAfter(since)) {
                    state.addProperty("status", "DUPLICATE_CHECK");
                    return state;
                }
            }
        }
        int recordId = nextConfirmation++;
        String confirmation = "GC" + recordId;
        JsonObject record = new JsonObject();
        record.addProperty("customerId", intOf(customer, "id"));
        record.addProperty("formId", formId);
        record.add("speciesID", info.getAsJsonObject("formType").get("speciesID"));
        record.addProperty("speciesType", tag == null ? "SmallGame" : str(tag, "speciesType"));
        record.addProperty("harvestTagId", tag == null ? null : tagId);
        record.addProperty("confirmationNumber", confirmation);
        record.addProperty("dateSubmitted", LocalDateTime.now().withNano(0).format(ISO));
        record.add("formResponse", answers);
        db.getAsJsonArray("harvestRecords").add(record);
        if (tag != null) {
            tag.addProperty("harvestRecordId", recordId);
            tag.addProperty("confirmationNumber", confirmation);
            tag.addProperty("notched", true);
            tag.addProperty("notchedDate", str(record, "dateSubmitted"));
        }
        if (customer != null) touch("customers", String.valueOf(intOf(customer, "id")), "CustomerReports");
        else record.add("exemptHunterCredentials", exempt);
        state.addProperty("status", "Success");
        state.addProperty("confirmationNumber", confirmation);
        return state;
    }

    /** Whether the form is the one of the config's UserFeedback page and that page needs no user. */
    private boolean isFeedbackForm(int formId) {
        for (JsonElement p : arr(db.getAsJsonObject("appConfig").getAsJsonObject("config"), "pages")) {
            JsonObject page = p.getAsJsonObject();
            JsonObject params = page.has("parameters") && page.get("parameters").isJsonObject() ? page.getAsJsonObject("parameters") : new JsonObject();
            if (str(page, "name").equals("UserFeedback") && intOf(params, "formID") == formId) return !bool(params, "userNeeded");
        }
        return false;
    }

    // ---------------------------------------------------------------- WMA events

    /** The location tree with its events, each event's seats left today counted from the stored check-ins. */
    private Reply allWmaEvents(Call c) {
        JsonArray locations = db.getAsJsonArray("wmaParentEvents").deepCopy();
        for (JsonObject event : wmaEvents(locations)) {
            int limit = intOf(event, "dailyParticipantLimit");
            if (limit > 0) event.addProperty("seatsAvailable", Math.max(0, limit - checkInsOn(intOf(event, "id"), LocalDate.now())));
        }
        JsonObject out = new JsonObject();
        out.add("events", locations);
        return Reply.json(200, out);
    }

    /** The customer's stored check-ins (seed and saved) and how many more open check-ins the customer may make. */
    private Reply customerWmaEvents(Call c) {
        JsonObject customer = customerOf(c.body());
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        JsonArray events = new JsonArray();
        int open = 0;
        synchronized (this) {
            for (JsonElement e : db.getAsJsonArray("wmaCheckIns")) {
                JsonObject stored = e.getAsJsonObject();
                if (intOf(stored, "customerId") != intOf(customer, "id")) continue;
                JsonObject ev = new JsonObject();
                ev.addProperty("customerId", intOf(stored, "customerId"));
                ev.addProperty("eventId", intOf(stored, "eventId"));
                ev.addProperty("wmaSignInId", intOf(stored, "wmaSignInId"));
                ev.add("checkInDate", stored.get("checkInDate"));
                ev.add("checkOutDate", str(stored, "checkOutDate").isEmpty() ? JsonNull.INSTANCE : stored.get("checkOutDate"));
                events.add(ev);
                if (str(stored, "checkOutDate").isEmpty()) open++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("eventCheckInsAvailable", Math.max(0, intOf(db, "wmaMaxOpenCheckIns") - open));
        out.add("customerWMAEvents", events);
        return Reply.json(200, out);
    }

    /** Places left per day, today and the next maxDaysInFuture days: the event's limit less the stored check-ins. */
    private Reply dailyLimit(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        int eventId = intOrZero(firstOf(req, "eventId"));
        JsonObject event = wmaEvent(eventId);
        JsonObject out = new JsonObject();
        if (event == null) {
            out.add("participationStatus", JsonNull.INSTANCE);
            out.add("availableDates", new JsonArray());
            out.addProperty("message", "No WMA event " + eventId + ".");
            return Reply.json(200, out);
        }
        int days = Math.max(0, intOrZero(firstOf(req, "maxDaysInFuture", "days")));
        LocalTime threshold = parseTime(firstOf(req, "timeThresholdCheckIn"));
        LocalDate first = LocalDate.now();
        if (threshold != null && LocalTime.now().isAfter(threshold)) first = first.plusDays(1);
        LocalDate eventStart = parseDate(str(event, "eventStartDate")), eventEnd = parseDate(str(event, "eventEndDate"));
        int limit = intOf(event, "dailyParticipantLimit");
        JsonArray list = new JsonArray();
        JsonArray counts = new JsonArray();
        for (int i = 0; i <= days; i++) {
            LocalDate day = first.plusDays(i);
            boolean inEvent = bool(event, "isYearRound") || (eventStart == null || !day.isBefore(eventStart)) && (eventEnd == null || !day.isAfter(eventEnd));
            if (inEvent && (limit <= 0 || checkInsOn(eventId, day) < limit)) list.add(day.toString());
            if (inEvent && limit > 0) {
                JsonObject count = new JsonObject();
                count.addProperty("date", day.toString());
                count.addProperty("participantsAvailable", Math.max(0, limit - checkInsOn(eventId, day)));
                counts.add(count);
            }
        }
        boolean full = list.isEmpty();
        out.addProperty("participationStatus", full ? "DailyParticipationLimitReached" : "Available");
        out.add("availableDates", list);
        if (limit > 0) out.add("participantAvailability", counts);
        out.addProperty("message", full ? "The daily participant limit is reached on every day open for check-in." : null);
        return Reply.json(200, out);
    }

    /**
     * Stores a check-in (or the check-out of a stored open one). Refused, in a 200 answer with the
     * app's error code: a second open check-in, a day outside the event, a full day.
     */
    private synchronized Reply saveWmaEvent(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject customer = customerById(cidOf(req));
        int eventId = intOrZero(firstOf(req, "eventId"));
        JsonObject event = wmaEvent(eventId);
        if (customer == null || event == null) {
            return wmaSaved(null, "NONE", customer == null ? "Unknown customer." : "Unknown WMA event " + eventId + ".");
        }
        String checkIn = firstOf(req, "checkInDate");
        String checkOut = firstOf(req, "checkOutDate");
        LocalDate day = dayOf(checkIn);
        for (JsonElement e : db.getAsJsonArray("wmaCheckIns")) {
            JsonObject stored = e.getAsJsonObject();
            if (intOf(stored, "customerId") == intOf(customer, "id") && intOf(stored, "eventId") == eventId
                    && str(stored, "checkOutDate").isEmpty()) {
                if (!checkIn.isEmpty()) return wmaSaved(null, "ALREADY_CHECKED_IN", "Already checked in to " + str(event, "displayName") + ".");
                stored.addProperty("checkOutDate", checkOut.isEmpty() ? LocalDateTime.now().withNano(0).format(ISO) : checkOut);
                stored.addProperty("eventState", firstOf(req, "eventState"));
                return wmaSaved(intOf(stored, "wmaSignInId"), "NONE", null);
            }
        }
        if (checkIn.isEmpty()) return wmaSaved(null, "INVALID_CHECK_IN_DATE", "There is no open check-in to check out of.");
        LocalDate eventStart = parseDate(str(event, "eventStartDate")), eventEnd = parseDate(str(event, "eventEndDate"));
        if (parseDate(checkIn) == null || !bool(event, "isYearRound")
                && (eventStart != null && day.isBefore(eventStart) || eventEnd != null && day.isAfter(eventEnd))) {
            return wmaSaved(null, "INVALID_CHECK_IN_DATE", "The check-in date is outside the event's dates.");
        }
        int limit = intOf(event, "dailyParticipantLimit");
        if (limit > 0 && checkInsOn(eventId, day) + partySize(req) > limit) {
            return wmaSaved(null, "DAILY_PARTICIPATION_LIMIT_REACHED", "The daily participant limit is reached for " + day + ".");
        }
        JsonObject record = req.deepCopy();
        record.addProperty("customerId", intOf(customer, "id"));
        record.addProperty("eventId", eventId);
        record.addProperty("wmaSignInId", nextConfirmation++);
        db.getAsJsonArray("wmaCheckIns").add(record);
        return wmaSaved(intOf(record, "wmaSignInId"), "NONE", null);
    }

    private static Reply wmaSaved(Integer signInId, String errorCode, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", signInId != null);
        out.addProperty("wmaSignInId", signInId);
        out.addProperty("errorCode", errorCode);
        out.addProperty("message", message);
        return Reply.json(200, out);
    }

    private synchronized int checkInsOn(int eventId, LocalDate day) {
        int n = 0;
        for (JsonElement e : db.getAsJsonArray("wmaCheckIns")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "eventId") == eventId && day.equals(dayOf(str(o, "checkInDate")))) n += partySize(o);
        }
        return n;
    }

    /** The customer checked in and the group members checked in with them. */
    private static int partySize(JsonObject checkIn) {
        Set<String> ids = new HashSet<>(stringsOf(arr(checkIn, "memberIds")));
        ids.remove(str(checkIn, "customerId"));
        return 1 + ids.size();
    }

    private JsonObject wmaEvent(int eventId) {
        for (JsonObject e : wmaEvents(db.getAsJsonArray("wmaParentEvents"))) if (intOf(e, "id") == eventId) return e;
        return null;
    }

    /** The events of the locations and of all their sub-locations. */
    private static List<JsonObject> wmaEvents(JsonArray locations) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : locations) {
            for (JsonElement e : arr(l.getAsJsonObject(), "wmaEvents")) out.add(e.getAsJsonObject());
            out.addAll(wmaEvents(arr(l.getAsJsonObject(), "childEvents")));
        }
        return out;
    }

    // ---------------------------------------------------------------- updates and version

    /** The stored change dates of the asked customers' modules and of the asked forms. */
    private synchronized Reply updatesList(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonObject changes = db.getAsJsonObject("lastUpdated");
        JsonObject customersOut = new JsonObject();
        JsonElement cids = firstElement(req, "customerIds", "customerIDs", "customers");
        if (cids != null && cids.isJsonArray()) {
            for (JsonElement e : cids.getAsJsonArray()) {
                JsonObject cu = customerById(intOrZero(decrypt(e.getAsString())));
                if (cu == null) continue;
                String id = String.valueOf(intOf(cu, "id"));
                JsonObject mods = changes.getAsJsonObject("customers").getAsJsonObject(id);
                customersOut.add(id, mods == null ? new JsonObject() : mods.deepCopy());
            }
        }
        JsonObject formsOut = new JsonObject();
        JsonElement fids = firstElement(req, "formIds", "formIDs");
        if (fids != null && fids.isJsonArray()) {
            for (JsonElement e : fids.getAsJsonArray()) {
                JsonElement d = changes.getAsJsonObject("forms").get(e.getAsString());
                if (d != null) formsOut.add(e.getAsString(), d);
            }
        }
        JsonObject out = new JsonObject();
        out.add("customerLastUpdated", customersOut);
        out.add("formLastUpdated", formsOut);
        out.add("harvestLimitsLastUpdated", changes.get("harvestLimits"));
        return Reply.json(200, out);
    }

    private synchronized void touch(String group, String id, String module) {
        JsonObject g = db.getAsJsonObject("lastUpdated").getAsJsonObject(group);
        if (!g.has(id)) g.add(id, new JsonObject());
        g.getAsJsonObject(id).addProperty(module, LocalDateTime.now().withNano(0).format(ISO));
    }

    /** The newest update for the platform newer than the given version, with its priority. */
    private Reply updateInformation(Call c) {
        String platform = c.query().getOrDefault("Platform", "Android");
        int[] current = versionParts(c.query().getOrDefault("Version", ""));
        JsonObject best = null;
        for (JsonElement e : db.getAsJsonArray("updates")) {
            JsonObject u = e.getAsJsonObject();
            if (!platform.equalsIgnoreCase(str(u, "platform"))) continue;
            int[] v = versionParts(str(u, "version"));
            if (compare(v, current) > 0 && (best == null || compare(v, versionParts(str(best, "version"))) > 0)) best = u;
        }
        JsonObject out = new JsonObject();
        out.add("UpdateInformation", best == null ? JsonNull.INSTANCE : withBase(best));
        return Reply.json(200, out);
    }

    private static JsonObject versionObject(String version) {
        JsonObject out = new JsonObject();
        out.addProperty("version", version);
        out.addProperty("statusCode", 200);
        return out;
    }

    private static int[] versionParts(String s) {
        int[] v = new int[3];
        String[] p = s.split("\\.");
        for (int i = 0; i < 3 && i < p.length; i++) v[i] = intOrZero(p[i]);
        return v;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        return 0;
    }

    // ---------------------------------------------------------------- reports, regulations, files

    /** A customer report PDF made from the customer's licences and harvest records. */
    private Reply customerReport(Call c) {
        JsonObject req = c.body().getAsJsonObject();
        JsonElement params = req.get("parameters");
        JsonObject customer = customerOf(params);
        if (customer == null) return error(404, "CustomerNotFound", "no such customer");
        String name = firstOf(req, "reportName");
        List<String> pages = new ArrayList<>();
        StringBuilder lic = new StringBuilder((name.isEmpty() ? "Customer report" : name) + " - "
                + str(customer, "firstName") + " " + str(customer, "lastName") + "\nLicences:");
        for (JsonElement l : arr(customer, "licenses")) {
            JsonObject lo = l.getAsJsonObject();
            lic.append("\n").append(str(lo, "description")).append(" (").append(str(lo, "licenseNumber"))
                    .append(") valid to ").append(str(lo, "expirationDate"));
        }
        pages.add(lic.toString());
        StringBuilder h = new StringBuilder("Harvest records:");
        synchronized (this) {
            for (JsonElement e : db.getAsJsonArray("harvestRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (intOf(r, "customerId") == intOf(customer, "id")) {
                    JsonObject form = formById(intOf(r, "formId"));
                    String formName = form == null ? "" : str(form.getAsJsonObject("configuration").getAsJsonObject("formInformation").getAsJsonObject("formType"), "name");
                    h.append("\n").append(str(r, "confirmationNumber")).append(" ").append(formName)
                            .append(" ").append(str(r, "dateSubmitted"));
                }
            }
        }
        pages.add(h.toString());
        return new Reply(200, "application/pdf", Pdf.make(pages));
    }

    private JsonArray regulations() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("regulations")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.remove("pages");
            out.add(withBase(r));
        }
        return out;
    }

    /** A regulation's PDF, made from the pages stored with it. */
    private Reply regulationPdf(String file) {
        for (JsonElement e : db.getAsJsonArray("regulations")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "FileName").endsWith("/" + file)) {
                List<String> pages = new ArrayList<>();
                for (JsonElement p : arr(r, "pages")) pages.add(p.getAsString());
                return new Reply(200, "application/pdf", Pdf.make(pages));
            }
        }
        return error(404, "NotFound", file);
    }

    /** The page of a shared map link (deepLinkForwardURL/<Base64 of the app's link>): a link that opens it in the app. */
    private Reply linkForwardPage(String encoded) {
        String link;
        try {
            link = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return error(404, "NotFound", "no link " + encoded);
        }
        String href = link.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><title>Shared map</title></head><body><a href=\"" + href + "\">Open the map in the app</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The licence site's public sign-in page: a plain HTML form for the user name and password. */
    private Reply licenseLoginPage() {
        String html = "<!DOCTYPE html><html><head><title>My Profile</title></head><body><h1>Sign in to My Profile</h1>"
                + "<form method=\"post\"><label>User name <input name=\"userName\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** images/<name>.png: a solid image in the colour the seed gives the name. */
    private Reply image(String file) throws IOException {
        JsonElement colour = db.getAsJsonObject("images").get(file.replaceAll("\\.png$", ""));
        if (colour == null) return error(404, "NotFound", file);
        return new Reply(200, "image/png", Png.solid(64, 40, Integer.parseInt(colour.getAsString().replace("#", ""), 16)));
    }

    // ---------------------------------------------------------------- key dates, solar-lunar, tides

    /** data = category id (0 = all), data2 = resident: the key dates of that category for that residency. */
    private Reply keyDates(Call c) {
        int category = intOrZero(c.query().getOrDefault("data", "0"));
        boolean resident = Boolean.parseBoolean(c.query().getOrDefault("data2", "true"));
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("keyDates")) {
            JsonObject k = withYears(e).getAsJsonObject();
            boolean forResidency = !k.has("residentOnly") || !bool(k, "residentOnly") || resident;
            if ((category == 0 || intOf(k, "categoryId") == category) && forResidency) out.add(k);
        }
        return Reply.json(200, out);
    }

    /** Sun and moon rise/set, transit and phase for each day, computed for the position (times in local mean standard time). */
    private Reply solarLunar(Call c) {
        String key = str(db.getAsJsonObject("remoteKeys").getAsJsonObject("globals"), "solarLunarKey");
        if (!key.equals(c.header("Authorization")) && !key.equals(c.header("x-api-key"))) return error(401, "Unauthorized", "bad API key");
        Map<String, String> q = c.query();
        LocalDate start = LocalDate.of(intOrZero(q.get("year")), intOrZero(q.get("month")), intOrZero(q.get("day")));
        double lat = Double.parseDouble(q.get("lat"));
        double lng = Double.parseDouble(q.get("lng"));
        int days = Math.min(62, Math.max(1, intOrZero(q.getOrDefault("multidays", "1"))));
        int offsetHours = (int) Math.round(lng / 15.0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) list.add(Astro.day(start.plusDays(i), lat, lng, offsetHours));
        JsonObject out = new JsonObject();
        out.addProperty("latitude", lat);
        out.addProperty("longitude", lng);
        out.addProperty("utcOffset", offsetHours);
        out.add("data", list);
        return Reply.json(200, out);
    }

    /**
     * station, begin_date (yyyyMMdd), range (hours, default 24), interval (h = hourly heights,
     * hilo = highs and lows): predictions from the station's harmonic constants.
     */
    private Reply tides(Call c) {
        // Only station, begin_date, range and interval are read. The real tide predictions API
        // also reads product, datum, units and time_zone. Here heights always come from the
        // station's seed constants, and times are always shifted by the station's utcOffset.
        String stationId = c.query().getOrDefault("station", "");
        JsonObject station = null;
        for (JsonElement e : db.getAsJsonArray("tideStations")) {
            if (stationId.equals(str(e.getAsJsonObject(), "id"))) station = e.getAsJsonObject();
        }
        if (station == null) return error(404, "StationNotFound", "no tide station " + stationId);
        // Only the first eight characters are parsed, as yyyyMMdd. A time of day after the date is
        // dropped, and an MM/dd/yyyy date ends in a 400, though the real API takes both forms.
        // With no begin_date, the range counts forward from today's midnight here. In the real
        // API, a range given alone reaches back from now.
        String begin = c.query().getOrDefault("begin_date", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        LocalDateTime from = LocalDate.parse(begin.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay();
        int hours = intOrZero(c.query().getOrDefault("range", "24"));
        // Here a missing interval means highs and lows, and any value other than hilo gives hourly
        // heights, so 6 or 30 also gives hourly heights. The real API gives 6-minute heights when
        // interval is left out, and it honours numeric minute intervals.
        boolean hilo = "hilo".equalsIgnoreCase(c.query().getOrDefault("interval", "hilo"));
        JsonObject out = new JsonObject();
        out.add("predictions", Tide.predict(station, from, hours, hilo, intOf(station, "utcOffset")));
        return Reply.json(200, out);
    }

    // ---------------------------------------------------------------- map portal

    /** items/<id> is the portal item; items/<id>/data the web map, its operational layers. */
    private Reply portalItem(String rest) {
        // The f parameter is never read, so every portal and feature call here answers JSON. The
        // real portal and feature services answer HTML unless f=json or a similar format is asked
        // for.
        String[] parts = rest.split("/");
        JsonObject item = db.getAsJsonObject("portal").getAsJsonObject("items").getAsJsonObject(parts[0]);
        if (item == null) return portalError(400, "Item does not exist or is inaccessible.");
        if (parts.length == 1) return Reply.json(200, item.get("item"));
        if (parts.length == 2 && parts[1].equals("data")) return Reply.json(200, withBase(item.get("data")));
        return portalError(400, "Unsupported request: " + rest);
    }

    /** features/<service>/FeatureServer/<layer>: the layer's name, fields and capabilities. */
    private Reply featureLayer(String rest) {
        JsonObject layer = db.getAsJsonObject("portal").getAsJsonObject("featureLayers").getAsJsonObject(rest);
        return layer == null ? portalError(400, "Invalid URL: " + rest) : Reply.json(200, layer);
    }

    /**
     * features/<service>/FeatureServer/<layer>/query: the layer's features ({"features": [...]}) whose extent meets the
     * extent of the "geometry" parameter (all of them without one) and whose object id is one of "objectIds" (a comma
     * list; any without it), at most "resultRecordCount".
     */
    private Reply featureQuery(String layer, Map<String, String> query) {
        JsonArray features = db.getAsJsonObject("portal").getAsJsonObject("features").getAsJsonArray(layer);
        if (features == null) return portalError(400, "Invalid URL: " + layer);
        // The geometry parameter must be JSON here; a simple "xmin,ymin,xmax,ymax" or "x,y" value
        // throws and answers 400, though the real feature service accepts both. Coordinates are
        // compared as given, with inSR ignored, and the test is always envelope overlap, whatever
        // spatialRel asks.
        double[] area = query.containsKey("geometry") ? extentOf(JsonParser.parseString(query.get("geometry")).getAsJsonObject()) : null;
        int limit = query.containsKey("resultRecordCount") ? Integer.parseInt(query.get("resultRecordCount")) : Integer.MAX_VALUE;
        List<String> ids = query.containsKey("objectIds") ? Arrays.asList(query.get("objectIds").split(",")) : null;
        // The where, outFields and returnGeometry parameters are not read, so each matching
        // feature comes back whole. The real query honours these parameters.
        JsonObject info = db.getAsJsonObject("portal").getAsJsonObject("featureLayers").getAsJsonObject(layer);
        String idField = info == null ? "OBJECTID" : str(info, "objectIdField");
        JsonArray found = new JsonArray();
        for (JsonElement f : features) {
            double[] e = extentOf(f.getAsJsonObject().getAsJsonObject("geometry"));
            boolean meets = area == null || (e[0] <= area[2] && area[0] <= e[2] && e[1] <= area[3] && area[1] <= e[3]);
            meets &= ids == null || ids.contains(str(f.getAsJsonObject().getAsJsonObject("attributes"), idField));
            if (meets && found.size() < limit) found.add(f);
        }
        // The real query answer also carries objectIdFieldName, geometryType, spatialReference and
        // fields. It sets exceededTransferLimit when resultRecordCount cuts the list short; this
        // stub answers features alone.
        JsonObject o = new JsonObject();
        o.add("features", found);
        return Reply.json(200, o);
    }

    /**
     * <layer>/<objectId>/attachments: {"attachmentInfos": [{"id", "name", "contentType", "size"}]} from the seed's
     * portal.attachments["<layer>/<objectId>"] (each naming a seed image); <layer>/<objectId>/attachments/<id>: its bytes.
     */
    private Reply attachments(String rest) throws IOException {
        String[] parts = rest.split("/attachments");
        JsonArray infos = arr(db.getAsJsonObject("portal").getAsJsonObject("attachments"), parts[0]);
        JsonArray out = new JsonArray();
        for (JsonElement e : infos) {
            JsonObject a = e.getAsJsonObject();
            Reply data = image(str(a, "image"));
            if (a.has("data")) data = new Reply(200, str(a, "contentType"), Base64.getDecoder().decode(str(a, "data")));
            if (parts.length > 1 && parts[1].equals("/" + str(a, "id"))) return data;
            JsonObject info = new JsonObject();
            info.addProperty("id", intOf(a, "id"));
            info.addProperty("name", str(a, "name"));
            info.addProperty("contentType", data.type());
            info.addProperty("size", data.body().length);
            out.add(info);
        }
        if (parts.length > 1 && !parts[1].isEmpty()) return error(404, "NotFound", "no attachment " + rest);
        JsonObject o = new JsonObject();
        o.add("attachmentInfos", out);
        return Reply.json(200, o);
    }

    /**
     * <layer>/<objectId>/addAttachment: the multipart part "attachment" becomes the feature's next attachment (kept with
     * its name, content type and bytes beside the seed's). Answers {"id", "success"}; no such feature gives an error.
     */
    private synchronized Reply addAttachment(String feature, Map<String, String> parts) {
        String layer = feature.substring(0, feature.lastIndexOf('/'));
        JsonObject info = db.getAsJsonObject("portal").getAsJsonObject("featureLayers").getAsJsonObject(layer);
        JsonArray features = db.getAsJsonObject("portal").getAsJsonObject("features").getAsJsonArray(layer);
        String objectId = feature.substring(feature.lastIndexOf('/') + 1);
        boolean found = false;
        if (info != null && features != null) for (JsonElement f : features) found |= str(f.getAsJsonObject().getAsJsonObject("attributes"), str(info, "objectIdField")).equals(objectId);
        if (!found) return portalError(400, "Invalid URL: " + feature);
        if (!parts.containsKey("attachment")) return portalError(400, "No attachment part");
        JsonObject attachments = db.getAsJsonObject("portal").getAsJsonObject("attachments");
        JsonArray list = arr(attachments, feature);
        int id = 0;
        for (JsonElement e : list) id = Math.max(id, intOf(e.getAsJsonObject(), "id"));
        JsonObject added = new JsonObject();
        added.addProperty("id", id + 1);
        added.addProperty("name", parts.getOrDefault("attachment.filename", "attachment"));
        added.addProperty("contentType", parts.getOrDefault("attachment.contentType", "application/octet-stream"));
        added.addProperty("data", parts.get("attachment"));
        list.add(added);
        attachments.add(feature, list);
        // The real addAttachment answers inside addAttachmentResult, with objectId, globalId and
        // success. This stub answers a flat object holding id and success.
        JsonObject o = new JsonObject();
        o.addProperty("id", id + 1);
        o.addProperty("success", true);
        return Reply.json(200, o);
    }

    /**
     * The parts of a multipart/form-data body: a text field under its name; a file under its name in Base64, with
     * "<name>.filename" and "<name>.contentType".
     */
    private static Map<String, String> multipartParts(String contentType, byte[] raw) {
        Map<String, String> out = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps each byte as one char, so a file's bytes come back unchanged.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                out.put(name.group(1), Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                out.put(name.group(1) + ".filename", file.group(1));
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (type.find()) out.put(name.group(1) + ".contentType", type.group(1));
            } else {
                out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /**
     * <layer>/updateFeatures ("features") and <layer>/applyEdits ("edits"): each [{"attributes"}] overwrites the given
     * attributes of the layer's feature with that object id. Answers {"updateResults": [{"objectId", "success"}], "success"}.
     */
    private synchronized Reply featureEdits(String rest, Map<String, String> form) {
        String layer = rest.substring(0, rest.lastIndexOf('/'));
        JsonArray features = db.getAsJsonObject("portal").getAsJsonObject("features").getAsJsonArray(layer);
        JsonObject info = db.getAsJsonObject("portal").getAsJsonObject("featureLayers").getAsJsonObject(layer);
        if (features == null || info == null) return portalError(400, "Invalid URL: " + layer);
        String idField = str(info, "objectIdField");
        JsonArray results = new JsonArray();
        boolean all = true;
        // Every entry is treated as an update, read from features or edits. The real layer
        // applyEdits reads separate adds, updates and deletes lists, and the service-level
        // applyEdits reads per-layer edits. Nothing is added or deleted here.
        for (JsonElement e : JsonParser.parseString(form.getOrDefault("features", form.getOrDefault("edits", "[]"))).getAsJsonArray()) {
            JsonObject edit = e.getAsJsonObject().getAsJsonObject("attributes");
            JsonObject target = null;
            for (JsonElement f : features) {
                if (str(f.getAsJsonObject().getAsJsonObject("attributes"), idField).equals(str(edit, idField))) target = f.getAsJsonObject();
            }
            if (target != null) for (Map.Entry<String, JsonElement> a : edit.entrySet()) target.getAsJsonObject("attributes").add(a.getKey(), a.getValue());
            JsonObject r = new JsonObject();
            r.add("objectId", edit.get(idField));
            r.addProperty("success", target != null);
            results.add(r);
            all &= target != null;
        }
        // Neither real operation answers with a top-level success. The real applyEdits answers
        // addResults, updateResults and deleteResults, while this stub answers updateResults for
        // both paths.
        JsonObject o = new JsonObject();
        o.add("updateResults", results);
        o.addProperty("success", all);
        return Reply.json(200, o);
    }

    /** {xmin, ymin, xmax, ymax} of a geometry's JSON: an envelope, a point, or the points of its rings, paths or points. */
    private static double[] extentOf(JsonObject g) {
        if (g.has("xmin")) return new double[] {g.get("xmin").getAsDouble(), g.get("ymin").getAsDouble(), g.get("xmax").getAsDouble(), g.get("ymax").getAsDouble()};
        if (g.has("x")) return new double[] {g.get("x").getAsDouble(), g.get("y").getAsDouble(), g.get("x").getAsDouble(), g.get("y").getAsDouble()};
        double[] e = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        JsonArray points = new JsonArray();
        for (String key : new String[] {"rings", "paths"}) if (g.has(key)) for (JsonElement part : g.getAsJsonArray(key)) points.addAll(part.getAsJsonArray());
        if (g.has("points")) points.addAll(g.getAsJsonArray("points"));
        for (JsonElement pt : points) {
            double x = pt.getAsJsonArray().get(0).getAsDouble(), y = pt.getAsJsonArray().get(1).getAsDouble();
            e = new double[] {Math.min(e[0], x), Math.min(e[1], y), Math.max(e[2], x), Math.max(e[3], y)};
        }
        return e;
    }

    /** The portal's own error form, {"error": {"code", "message"}}, sent with HTTP 200 as the portal does. */
    private static Reply portalError(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return Reply.json(200, o);
    }

    // ---------------------------------------------------------------- data helpers

    private List<JsonObject> customers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("customers")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject customerById(int id) {
        for (JsonObject cu : customers()) if (intOf(cu, "id") == id) return cu;
        return null;
    }

    /** The customer a request names by its (encrypted or plain) customer id. */
    private JsonObject customerOf(JsonElement body) {
        return body != null && body.isJsonObject() ? customerById(cidOf(body.getAsJsonObject())) : null;
    }

    private int cidOf(JsonObject req) {
        return intOrZero(decrypt(firstOf(req, "customerId", "customerID", "cid", "encryptedCID", "encryptedCid")));
    }

    private JsonObject formById(int formId) {
        for (JsonElement f : db.getAsJsonArray("forms")) if (intOf(f.getAsJsonObject(), "formId") == formId) return f.getAsJsonObject();
        return null;
    }

    /**
     * The app sends customer ids, SSNs and passwords encrypted with the key in the seed's
     * "cidCipher" (AES/CBC/PKCS5Padding, Base64). Plain digits are taken as they are.
     */
    private String decrypt(String value) {
        if (value == null || value.isEmpty() || value.matches("\\d+")) return value == null ? "" : value;
        try {
            JsonObject k = db.getAsJsonObject("cidCipher");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(str(k, "key").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(str(k, "iv").getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    /** Copies e with "{year+N}" / "{year-N}" in its strings turned into this year plus or minus N, so seed dates keep their place relative to today. */
    private static JsonElement withYears(JsonElement e) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{year([+-]\\d+)}").matcher(GSON.toJson(e));
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, String.valueOf(LocalDate.now().getYear() + Integer.parseInt(m.group(1))));
        m.appendTail(out);
        return JsonParser.parseString(out.toString());
    }

    /** Copies e with "{base}" in its strings turned into this server's root URL. */
    private JsonElement withBase(JsonElement e) {
        return JsonParser.parseString(GSON.toJson(e).replace("{base}", getBaseUrl()));
    }

    private JsonArray withBase(JsonArray a) {
        return withBase((JsonElement) a).getAsJsonArray();
    }

    private static Reply error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return Reply.json(status, o);
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    private static int intOf(JsonObject o, String key) {
        return intOrZero(str(o, key));
    }

    private static int intOrZero(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first of the keys present (any case) in o. */
    private static JsonElement firstElement(JsonObject o, String... keys) {
        for (String k : keys) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    private static String firstOf(JsonObject o, String... keys) {
        JsonElement e = firstElement(o, keys);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The string under key anywhere inside e. */
    private static String deepFind(JsonElement e, String key) {
        if (e == null) return "";
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().equalsIgnoreCase(key) && f.getValue().isJsonPrimitive()) return f.getValue().getAsString();
                String inner = deepFind(f.getValue(), key);
                if (!inner.isEmpty()) return inner;
            }
        }
        return "";
    }

    private static List<String> stringsOf(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy", "yyyyMMdd", "MM-dd-yyyy"};

    private static LocalDate parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        if (t.length() > 10 && t.charAt(4) == '-') t = t.substring(0, 10);
        for (String f : DATE_FORMATS) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(f, Locale.US));
            } catch (Exception ignored) {
                // next format
            }
        }
        return null;
    }

    private static LocalDate dayOf(String s) {
        LocalDate d = parseDate(s);
        return d == null ? LocalDate.now() : d;
    }

    private static LocalTime parseTime(String s) {
        try {
            return s == null || s.isBlank() ? null : LocalTime.parse(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- PDF, PNG, sun and moon, tides

    /** A minimal valid PDF: one page per text, each line of the text a line of Helvetica. */
    static final class Pdf {
        static byte[] make(List<String> pages) {
            List<String> objects = new ArrayList<>();
            int n = pages.size();
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
            objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
            for (int i = 0; i < n; i++) {
                StringBuilder text = new StringBuilder("BT /F1 12 Tf 14 TL 50 740 Td ");
                for (String line : pages.get(i).split("\n")) {
                    text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T* ");
                }
                text.append("ET");
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
                objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            write(out, "%PDF-1.4\n");
            for (int i = 0; i < objects.size(); i++) {
                offsets.add(out.size());
                write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
            }
            int xref = out.size();
            StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
            for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
            x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            write(out, x.toString());
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, String s) {
            out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** A solid-colour PNG. */
    static final class Png {
        static byte[] solid(int w, int h, int rgb) throws IOException {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
    }

    /** Low-precision sun and moon positions (Astronomical Almanac formulas), rise/set found by stepping the altitude. */
    static final class Astro {
        private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
        private static final String[] PHASES = {"New", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full",
            "Waning Gibbous", "Last Quarter", "Waning Crescent"};

        static JsonObject day(LocalDate date, double lat, double lng, int offsetHours) {
            LocalDateTime start = date.atStartOfDay().minusHours(offsetHours); // local midnight in UTC
            JsonObject d = new JsonObject();
            d.addProperty("date", date.toString());
            String[] sun = riseSet(start, lat, lng, true, offsetHours);
            String[] moon = riseSet(start, lat, lng, false, offsetHours);
            d.addProperty("sunrise", sun[0]);
            d.addProperty("sunset", sun[1]);
            d.addProperty("solarTransit", sun[2]);
            d.addProperty("moonrise", moon[0]);
            d.addProperty("moonset", moon[1]);
            d.addProperty("lunarTransit", moon[2]);
            double jd = julian(start.plusHours(12));
            double age = ((jd - 2451550.1) / 29.530588853) % 1.0;
            if (age < 0) age += 1;
            double illumination = (1 - Math.cos(2 * Math.PI * age)) / 2 * 100;
            d.addProperty("moonPhase", PHASES[(int) Math.floor(age * 8 + 0.5) % 8]);
            d.addProperty("moonPhasePercentage", Math.round(illumination * 10) / 10.0);
            d.addProperty("moonAge", Math.round(age * 29.530588853 * 10) / 10.0);
            return d;
        }

        /** rise, set, transit as HH:mm local, "" when the body does not rise/set that day. */
        private static String[] riseSet(LocalDateTime startUtc, double lat, double lng, boolean sun, int offsetHours) {
            double h0 = sun ? -0.833 : 0.125;
            String rise = "", set = "", transit = "";
            double best = -90;
            double prev = altitude(startUtc, lat, lng, sun) - h0;
            for (int m = 1; m <= 1440; m++) {
                LocalDateTime t = startUtc.plusMinutes(m);
                double alt = altitude(t, lat, lng, sun);
                double cur = alt - h0;
                String local = t.plusHours(offsetHours).format(HM);
                if (prev < 0 && cur >= 0 && rise.isEmpty()) rise = local;
                if (prev >= 0 && cur < 0 && set.isEmpty()) set = local;
                if (alt > best) {
                    best = alt;
                    transit = local;
                }
                prev = cur;
            }
            return new String[]{rise, set, transit};
        }

        private static double julian(LocalDateTime utc) {
            return 2440587.5 + utc.toEpochSecond(ZoneOffset.UTC) / 86400.0;
        }

        private static double altitude(LocalDateTime utc, double lat, double lng, boolean sun) {
            double jd = julian(utc);
            double n = jd - 2451545.0;
            double ra, dec;
            double eps = Math.toRadians(23.439 - 0.0000004 * n);
            double lambda, beta;
            if (sun) {
                double L = 280.460 + 0.9856474 * n;
                double g = Math.toRadians(357.528 + 0.9856003 * n);
                lambda = Math.toRadians(L + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
                beta = 0;
            } else {
                double T = n / 36525.0;
                lambda = Math.toRadians(218.32 + 481267.881 * T
                        + 6.29 * Math.sin(Math.toRadians(135.0 + 477198.87 * T))
                        - 1.27 * Math.sin(Math.toRadians(259.3 - 413335.36 * T))
                        + 0.66 * Math.sin(Math.toRadians(235.7 + 890534.22 * T))
                        + 0.21 * Math.sin(Math.toRadians(269.9 + 954397.74 * T))
                        - 0.19 * Math.sin(Math.toRadians(357.5 + 35999.05 * T))
                        - 0.11 * Math.sin(Math.toRadians(186.5 + 966404.03 * T)));
                beta = Math.toRadians(5.13 * Math.sin(Math.toRadians(93.3 + 483202.02 * T))
                        + 0.28 * Math.sin(Math.toRadians(228.2 + 960400.89 * T))
                        - 0.28 * Math.sin(Math.toRadians(318.3 + 6003.15 * T))
                        - 0.17 * Math.sin(Math.toRadians(217.6 - 407332.21 * T)));
            }
            ra = Math.atan2(Math.sin(lambda) * Math.cos(eps) - Math.tan(beta) * Math.sin(eps), Math.cos(lambda));
            dec = Math.asin(Math.sin(beta) * Math.cos(eps) + Math.cos(beta) * Math.sin(eps) * Math.sin(lambda));
            double gmst = Math.toRadians((280.46061837 + 360.98564736629 * n) % 360.0);
            double ha = gmst + Math.toRadians(lng) - ra;
            double phi = Math.toRadians(lat);
            return Math.toDegrees(Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(ha)));
        }
    }

    /** Tide heights from harmonic constituents: h(t) = datum + sum A cos(speed * t - phase), t in hours from 1970 UTC. */
    static final class Tide {
        private static final Map<String, Double> SPEED = Map.of("M2", 28.9841042, "S2", 30.0, "N2", 28.4397295,
                "K1", 15.0410686, "O1", 13.9430356, "K2", 30.0821373, "P1", 14.9589314, "M4", 57.9682084);
        private static final DateTimeFormatter T = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

        static JsonArray predict(JsonObject station, LocalDateTime localStart, int hours, boolean hilo, int utcOffset) {
            JsonArray out = new JsonArray();
            LocalDateTime utcStart = localStart.minusHours(utcOffset);
            int step = hilo ? 6 : 60;
            double prev2 = height(station, utcStart.minusMinutes(2L * step)), prev = height(station, utcStart.minusMinutes(step));
            for (int m = 0; m <= hours * 60; m += step) {
                LocalDateTime t = utcStart.plusMinutes(m);
                double h = height(station, t);
                if (hilo) {
                    boolean high = prev > prev2 && prev >= h, low = prev < prev2 && prev <= h;
                    if ((high || low) && m > 0) out.add(point(t.minusMinutes(step).plusHours(utcOffset), prev, high ? "H" : "L"));
                } else {
                    out.add(point(t.plusHours(utcOffset), h, null));
                }
                prev2 = prev;
                prev = h;
            }
            return out;
        }

        private static JsonObject point(LocalDateTime local, double h, String type) {
            JsonObject p = new JsonObject();
            p.addProperty("t", local.format(T));
            p.addProperty("v", String.format(Locale.US, "%.3f", h));
            if (type != null) p.addProperty("type", type);
            return p;
        }

        private static double height(JsonObject station, LocalDateTime utc) {
            double hoursSinceEpoch = ChronoUnit.MINUTES.between(LocalDateTime.of(1970, 1, 1, 0, 0), utc) / 60.0;
            double h = station.has("datum") ? station.get("datum").getAsDouble() : 0;
            for (JsonElement e : arr(station, "constituents")) {
                JsonObject c = e.getAsJsonObject();
                Double speed = SPEED.get(str(c, "name"));
                if (speed == null) continue;
                h += c.get("amplitude").getAsDouble()
                        * Math.cos(Math.toRadians(speed * hoursSinceEpoch - c.get("phase").getAsDouble()));
            }
            return h;
        }
    }

    static {
        // keeps java.awt off any display
        System.setProperty("java.awt.headless", "true");
    }
}
