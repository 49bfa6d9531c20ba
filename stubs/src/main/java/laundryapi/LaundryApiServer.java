/*
 * Stand-in for the laundry service's customer API (the HTTP API that network/ApiInterface.kt calls
 * under api/v2/customer/), for local runs and tests. It replaces the real service: a small HTTP
 * server on 127.0.0.1 that keeps its state in memory, seeded at start from laundryapi/seed.json,
 * and answers every call in the JSON shapes of data/models. It also serves the card form that
 * add-card and new-card-pay point at: GET payment/page?reference=R, POST payment/submit (saves the
 * card, pays the order if any, then 302 to payment/callback?reference=R), GET payment/callback.
 * Mails (set-up, password reset) are written to System.out. Only the JDK's HttpServer and Gson.
 */
package laundryapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LaundryApiServer {
    private static final String PREFIX = "/api/v2/customer/";
    /** Answers: transient fields (the stand-in's own bookkeeping) stay out. */
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The seed file also fills the transient fields. */
    private static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Seed data;
    private final Map<String, Customer> sessions = new HashMap<>();
    private final Map<Integer, Request> temps = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private int nextCustomerId = 1, nextRequestId = 1, nextCardId = 1;

    public static LaundryApiServer start(int port) {
        try {
            LaundryApiServer s = new LaundryApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        System.out.println("Laundry API stand-in at " + start(port).baseUrl());
    }

    private LaundryApiServer(int port) throws IOException {
        try (InputStream in = LaundryApiServer.class.getResourceAsStream("/laundryapi/seed.json")) {
            data = SEED.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Customer c : data.customers) {
            nextCustomerId = Math.max(nextCustomerId, c.id + 1);
            for (String t : c.tokens) sessions.put(t, c);
            for (Card card : c.cards) nextCardId = Math.max(nextCardId, card.id + 1);
        }
        for (Order o : data.orders) {
            total(o);
            if (o.status.equals("completed")) o.paid = o.grand_total;
        }
        for (Request r : data.order_requests) nextRequestId = Math.max(nextRequestId, r.id + 1);

        routes.put("POST login", this::login);
        routes.put("POST forgot-password", this::forgotPassword);
        routes.put("POST request-setup", this::requestSetup);
        routes.put("POST save-player-id", this::savePlayerId);
        routes.put("GET all-locations", p -> {
            auth(p);
            return ok("Store locations", data.locations);
        });
        routes.put("POST register", this::register);
        routes.put("POST update-profile", this::updateProfile);
        routes.put("GET view-profile", p -> ok("Profile", user(auth(p))));
        routes.put("GET all-orders", this::allOrders);
        routes.put("POST get-delivery-estimate", this::deliveryEstimate);
        routes.put("GET track-order-request", this::track);
        routes.put("GET all-cards", p -> ok("Cards", auth(p).cards));
        routes.put("POST delete-card", this::deleteCard);
        routes.put("POST get-pickup-estimate", this::pickupEstimate);
        routes.put("POST confirm-pickup", this::confirmPickup);
        routes.put("POST add-card", p -> ok("Enter your card on the payment page", url(auth(p), null)));
        routes.put("GET get-pickups-and-deliveries", this::requests);
        routes.put("POST new-card-pay", this::newCardPay);
        routes.put("POST card-payment", this::cardPayment);
        routes.put("POST cancel-order-request", this::cancelRequest);
        routes.put("POST confirm-delivery", this::confirmDelivery);
        routes.put("GET view-order", this::viewOrder);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    // ---- accounts ----

    private Object login(Map<String, String> p) {
        String email = req(p, "email"), password = req(p, "password");
        Customer c = byEmail(email);
        if (c == null) throw new ApiError(401, "Invalid email or password");
        if (!c.is_active) throw new ApiError(403, "Your account has been deactivated");
        if (c.password == null) {
            ApiError e = new ApiError(403, "Your account has not been set up yet. Request a set-up e-mail.");
            e.body.addProperty("setup_required", true);
            throw e;
        }
        if (!c.password.equals(password)) throw new ApiError(401, "Invalid email or password");
        return ok("Login successful", session(c));
    }

    private Object register(Map<String, String> p) {
        String name = req(p, "name"), email = req(p, "email"), phone = req(p, "phone"), address = req(p, "address");
        double longitude = reqDouble(p, "longitude"), latitude = reqDouble(p, "latitude");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
        if (byEmail(email) != null) throw new ApiError(422, "The email has already been taken.");
        Customer c = new Customer();
        c.id = nextCustomerId++;
        c.name = name;
        c.email = email;
        c.phone = phone;
        c.gender = "";
        c.is_active = true;
        c.created_at = c.updated_at = now();
        c.home_address = address(address, longitude, latitude);
        data.customers.add(c);
        return ok("Registration successful", session(c));
    }

    private Object forgotPassword(Map<String, String> p) {
        Customer c = known(req(p, "email"));
        c.password = newPassword();
        mail(c, "Your new password", "Sign in with this temporary password: " + c.password);
        return ok("A new password has been sent to " + c.email, null);
    }

    private Object requestSetup(Map<String, String> p) {
        Customer c = known(req(p, "email"));
        if (c.password != null) throw new ApiError(422, "This account is already set up. Sign in, or reset your password.");
        c.password = newPassword();
        mail(c, "Set up your account", "Your account is ready. Sign in with this temporary password: " + c.password);
        return ok("A set-up e-mail has been sent to " + c.email, null);
    }

    private Object savePlayerId(Map<String, String> p) {
        Customer c = auth(p);
        c.player_id = req(p, "player_id");
        return ok("Player id saved", null);
    }

    private Object updateProfile(Map<String, String> p) {
        Customer c = auth(p);
        String address = req(p, "home_address"), phone = req(p, "phone");
        double longitude = reqDouble(p, "longitude"), latitude = reqDouble(p, "latitude");
        c.phone = phone;
        c.home_address = address(address, longitude, latitude);
        if (p.containsKey("gender")) c.gender = p.get("gender").trim();
        if (p.containsKey("profile_picture")) c.profile_picture = p.get("profile_picture").trim().isEmpty() ? null : p.get("profile_picture").trim();
        c.updated_at = now();
        JsonObject d = new JsonObject();
        d.add("customer", user(c));
        return ok("Profile updated successfully", d);
    }

    // ---- washes and payments ----

    private Object allOrders(Map<String, String> p) {
        Customer c = auth(p);
        List<Order> mine = new ArrayList<>();
        for (Order o : data.orders) if (o.user_id == c.id) mine.add(0, o);
        return ok("Orders", page(p, mine, "orders"));
    }

    private Object viewOrder(Map<String, String> p) {
        Order o = order(auth(p), p);
        JsonObject d = new JsonObject();
        d.add("order", OUT.toJsonTree(o));
        return ok("Order", d);
    }

    private Object cardPayment(Map<String, String> p) {
        Customer c = auth(p);
        int cardId = reqInt(p, "card_id");
        Order o = order(c, p);
        Card card = null;
        for (Card k : c.cards) if (k.id == cardId) card = k;
        if (card == null) throw new ApiError(404, "Card not found");
        return ok("Payment of N" + pay(o) + " with card ending " + card.last_four + " was successful", null);
    }

    private Object newCardPay(Map<String, String> p) {
        Customer c = auth(p);
        Order o = order(c, p);
        payable(o);
        return ok("Enter your card on the payment page", url(c, o));
    }

    private Object deleteCard(Map<String, String> p) {
        Customer c = auth(p);
        int id = reqInt(p, "card_id");
        for (Card k : c.cards) if (k.id == id) {
            c.cards.remove(k);
            return ok("Card deleted successfully", c.cards);
        }
        throw new ApiError(404, "Card not found");
    }

    /** Refuses an order that cannot be paid now. */
    private static void payable(Order o) {
        if (o.status.equals("processing")) throw new ApiError(422, "This order is still being processed");
        if (o.grand_total - o.paid <= 0) throw new ApiError(422, "This order has already been paid");
    }

    /** Pays what is owed on the order (its washes and fees); its requests' "Paid" steps follow. */
    private int pay(Order o) {
        payable(o);
        int amount = o.grand_total - o.paid;
        o.paid = o.grand_total;
        o.status = "completed";
        o.payment_method = "card";
        for (Request r : data.order_requests) if (!r.cancelled && r.order_id != null && r.order_id == o.id) mark(r, "Paid");
        return amount;
    }

    /** A payment reference and the URL of its card form. */
    private JsonObject url(Customer c, Order o) {
        Payment pay = new Payment();
        pay.reference = "ref_" + hex(8);
        pay.customer = c;
        pay.order = o;
        payments.put(pay.reference, pay);
        JsonObject d = new JsonObject();
        d.addProperty("url", baseUrl() + "payment/page?reference=" + pay.reference);
        return d;
    }

    // ---- pickups and deliveries ----

    private Object pickupEstimate(Map<String, String> p) {
        Request r = temp(auth(p), p, "pickup");
        JsonObject d = new JsonObject();
        d.addProperty("amount", r.amount);
        d.addProperty("temp_pickup_request_id", r.id);
        return ok("Pickup fee estimate", d);
    }

    private Object deliveryEstimate(Map<String, String> p) {
        Customer c = auth(p);
        Order o = order(c, p);
        deliverable(o);
        Request r = temp(c, p, "delivery");
        r.order_id = o.id;
        JsonObject d = new JsonObject();
        d.addProperty("amount", r.amount);
        d.addProperty("temp_delivery_request_id", r.id);
        return ok("Delivery fee estimate", d);
    }

    private Object confirmPickup(Map<String, String> p) {
        Request r = confirmed(auth(p), p, "pickup", "temp_pickup_request_id");
        if (r == null) return ok("Pickup request declined", null);
        r.timeline = steps("Assigned", "Picked Up", "Processed", "Paid", "Collected");
        data.order_requests.add(r);
        return ok("Your pickup request has been placed", r);
    }

    private Object confirmDelivery(Map<String, String> p) {
        Customer c = auth(p);
        Request r = confirmed(c, p, "delivery", "temp_delivery_request_id");
        if (r == null) return ok("Delivery request declined", null);
        Order o = null;
        for (Order k : data.orders) if (k.id == r.order_id) o = k;
        deliverable(o);
        for (Request k : data.order_requests)
            if (!k.cancelled && k.order_id != null && k.order_id == o.id && k.order_request_type.equals("pickup")) r.pickup_and_delivery = 1;
        // An order that came by pickup shows its whole way; one left at a store shows the delivery alone.
        if (r.pickup_and_delivery == 1) {
            r.timeline = steps("Confirmed", "Picked Up", "Processed", "Paid", "Delivered");
            mark(r, "Confirmed");
            mark(r, "Picked Up");
            mark(r, "Processed");
        } else r.timeline = steps("Paid", "Assigned", "Picked Up", "Delivered");
        o.delivery_fee = String.valueOf(r.amount);
        total(o);
        data.order_requests.add(r);
        return ok("Your delivery request has been placed. Pay the delivery fee to confirm it.", r);
    }

    private Object requests(Map<String, String> p) {
        Customer c = auth(p);
        List<Request> mine = new ArrayList<>();
        for (Request r : data.order_requests) if (r.customer_id == c.id && !r.cancelled) mine.add(0, r);
        return ok("Order requests", page(p, mine, "order_requests"));
    }

    private Object cancelRequest(Map<String, String> p) {
        Customer c = auth(p);
        Request r = request(c, reqInt(p, "order_request_id"), false);
        if (r.rider != null || done(r, "Assigned") || done(r, "Delivered"))
            throw new ApiError(422, "This request has already been assigned and can no longer be cancelled");
        r.cancelled = true;
        if (r.order_request_type.equals("delivery")) for (Order o : data.orders) if (o.id == r.order_id) {
            o.delivery_fee = "0";
            total(o);
            o.paid = Math.min(o.paid, o.grand_total);
        }
        return ok("Your request has been cancelled", null);
    }

    private Object track(Map<String, String> p) {
        Customer c = auth(p);
        Request r = request(c, reqInt(p, "order_request_id"), true);
        Store s = null;
        for (Store k : data.locations) if (k.id == r.store_location) s = k;
        Point customer = point(r.latitude, r.longitude), store = point(s.latitude, s.longitude);
        boolean delivery = r.order_request_type.equals("delivery");
        Point from = delivery ? store : customer, to = delivery ? customer : store, at = r.rider != null ? r.rider : from;
        JsonObject d = new JsonObject();
        d.addProperty("trackable", delivery && r.rider != null && done(r, "Picked Up") && !done(r, "Delivered"));
        d.add("pickup_point", OUT.toJsonTree(from));
        d.add("delivery_point", OUT.toJsonTree(to));
        d.add("current_location", OUT.toJsonTree(r.rider));
        d.addProperty("distance", Math.round(km(at.latitude, at.longitude, to.latitude, to.longitude) * 100) / 100.0);
        return ok("Order request location", d);
    }

    /** Refuses an order that cannot be delivered now. */
    private void deliverable(Order o) {
        if (o.status.equals("processing")) throw new ApiError(422, "This order is still being processed");
        if (o.collected) throw new ApiError(422, "This order has already been collected");
        for (Request r : data.order_requests)
            if (!r.cancelled && r.order_id != null && r.order_id == o.id && r.order_request_type.equals("delivery"))
                throw new ApiError(422, "A delivery has already been requested for this order");
    }

    /** Holds a request priced from the distance between the address and the chosen store. */
    private Request temp(Customer c, Map<String, String> p, String type) {
        Request r = new Request();
        r.name = req(p, "name");
        r.phone = req(p, "phone");
        r.address = req(p, "address");
        r.latitude = reqDouble(p, "latitude");
        r.longitude = reqDouble(p, "longitude");
        Store s = null;
        int storeId = reqInt(p, "store_location");
        for (Store k : data.locations) if (k.id == storeId) s = k;
        if (s == null) throw new ApiError(422, "The selected store location is invalid.");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setLenient(false);
        Date when;
        try {
            when = f.parse(req(p, "date_time"));
        } catch (ParseException e) {
            throw new ApiError(422, "The date time must have the form yyyy-MM-dd HH:mm:ss.");
        }
        r.id = nextRequestId++;
        r.customer_id = c.id;
        r.store_location = s.id;
        r.note = p.get("note");
        r.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(when);
        r.time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(when);
        // The app sends "now" as about an hour ahead; later than 90 minutes counts as scheduled.
        r.scheduled = when.getTime() - System.currentTimeMillis() > 90 * 60000L ? 1 : 0;
        r.amount = Math.max(data.minimum_fee, (int) Math.round(km(r.latitude, r.longitude, s.latitude, s.longitude) * data.fee_per_km));
        r.kwik_order_id = "EZW" + r.id;
        r.order_request_type = type;
        temps.put(r.id, r);
        return r;
    }

    /** The held request named in the JSON body, or null when the customer declined it. */
    private Request confirmed(Customer c, Map<String, String> p, String type, String key) {
        Request r = temps.get(reqInt(p, key));
        if (r == null || r.customer_id != c.id || !r.order_request_type.equals(type)) throw new ApiError(404, "This estimate was not found. Please request a new one.");
        temps.remove(r.id);
        return "false".equals(p.get("accepted")) ? null : r;
    }

    /** The customer's request; with byOrder, an order id also finds that order's delivery. */
    private Request request(Customer c, int id, boolean byOrder) {
        Request found = null;
        for (Request r : data.order_requests) if (r.customer_id == c.id && !r.cancelled && r.id == id) return r;
        if (byOrder) for (Request r : data.order_requests)
            if (r.customer_id == c.id && !r.cancelled && r.order_id != null && r.order_id == id && r.order_request_type.equals("delivery")) found = r;
        if (found == null) throw new ApiError(404, "Order request not found");
        return found;
    }

    // ---- payment page (opened in the app's web view) ----

    private void paymentPage(HttpExchange ex, String name, Map<String, String> p) throws IOException {
        String method = ex.getRequestMethod();
        Payment pay = payments.get(p.get("reference"));
        if (pay == null) {
            html(ex, 404, "Unknown payment", "<p>This payment reference is not known.</p>");
        } else if (name.equals("payment/callback") && method.equals("GET")) {
            if (pay.done) html(ex, 200, "Payment complete", "<p>Payment complete. You can go back to the app.</p>");
            else html(ex, 409, "Payment not complete", "<p>This payment has not been made.</p>");
        } else if (pay.done) {
            html(ex, 409, "Payment already made", "<p>This payment has already been made.</p>");
        } else if (name.equals("payment/page") && method.equals("GET")) {
            html(ex, 200, "Card payment", form(pay, null));
        } else if (name.equals("payment/submit") && method.equals("POST")) {
            try {
                Card card = card(p);
                if (pay.order != null) pay(pay.order);
                card.id = nextCardId++;
                pay.customer.cards.add(card);
                pay.done = true;
            } catch (ApiError e) {
                html(ex, 422, "Card payment", form(pay, e.getMessage()));
                return;
            }
            ex.getResponseHeaders().set("Location", baseUrl() + "payment/callback?reference=" + pay.reference);
            send(ex, 302, "text/html", "");
        } else {
            html(ex, 404, "Not found", "<p>Not found.</p>");
        }
    }

    private String form(Payment pay, String error) {
        String what = pay.order == null ? "Add a card. A charge of &#8358;50 verifies it."
                : "Pay &#8358;" + (pay.order.grand_total - pay.order.paid) + " for order EZW" + pay.order.id + ".";
        return "<p>" + what + "</p>" + (error == null ? "" : "<p style=\"color:#b00020\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + baseUrl() + "payment/submit\">"
                + "<input type=\"hidden\" name=\"reference\" value=\"" + pay.reference + "\">"
                + "<p><label>Card number <input name=\"card_number\" inputmode=\"numeric\"></label></p>"
                + "<p><label>Expiry month <input name=\"exp_month\" size=\"2\" placeholder=\"MM\"></label> "
                + "<label>year <input name=\"exp_year\" size=\"4\" placeholder=\"YYYY\"></label></p>"
                + "<p><button type=\"submit\">" + (pay.order == null ? "Add card" : "Pay") + "</button></p></form>";
    }

    /** A card from the form: type from the number's first digits, last four, expiry. */
    private static Card card(Map<String, String> p) {
        String number = p.containsKey("card_number") ? p.get("card_number").replaceAll("[\\s-]", "") : "";
        if (!number.matches("\\d{12,19}")) throw new ApiError(422, "Enter a card number of 12 to 19 digits.");
        int month, year;
        try {
            month = Integer.parseInt(p.get("exp_month").trim());
            year = Integer.parseInt(p.get("exp_year").trim());
        } catch (RuntimeException e) {
            throw new ApiError(422, "Enter the expiry month and year.");
        }
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year > 2099 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1)
            throw new ApiError(422, "Enter an expiry date that has not passed.");
        Card c = new Card();
        c.last_four = number.substring(number.length() - 4);
        c.card_type = number.startsWith("4") ? "visa" : number.matches("5[1-5].*") ? "mastercard"
                : number.matches("3[47].*") ? "american express" : number.matches("(506|507|650).*") ? "verve" : "card";
        c.exp_month = String.format(Locale.ENGLISH, "%02d", month);
        c.exp_year = String.valueOf(year);
        c.bank = "Test Bank";
        return c;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            Map<String, String> p = params(ex);
            if (name.startsWith("payment/")) {
                paymentPage(ex, name, p);
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + name);
            if (route == null) throw new ApiError(404, "Not found");
            send(ex, 200, "application/json", OUT.toJson(route.call(p)));
        } catch (ApiError e) {
            send(ex, e.code, "application/json", OUT.toJson(e.body));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", OUT.toJson(new ApiError(500, "Server error").body));
        }
    }

    /** Query parameters, then the form fields or the top-level values of a JSON body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        form(ex.getRequestURI().getRawQuery(), p);
        if (type != null && type.startsWith("application/json")) {
            try {
                JsonElement json = new JsonParser().parse(body);
                if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            } catch (JsonParseException e) {
                throw new ApiError(422, "The body is not valid JSON.");
            }
        } else form(body, p);
        return p;
    }

    private static void form(String raw, Map<String, String> p) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IllegalArgumentException e) {
            throw new ApiError(422, "The form data is malformed.");
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
    }

    private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
        send(ex, code, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    // ---- helpers ----

    private static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", true);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : OUT.toJsonTree(data));
        return o;
    }

    /** One page of a list with the metadata the app's paging reads. */
    private JsonObject page(Map<String, String> p, List<?> all, String key) {
        int page = p.containsKey("page") ? reqInt(p, "page") : 1;
        if (page < 1) throw new ApiError(422, "The page must be at least 1.");
        int size = data.page_size;
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        meta.addProperty("count", to - from);
        meta.addProperty("per_page", String.valueOf(size));
        meta.addProperty("current_page", page);
        meta.addProperty("total_pages", Math.max(1, (all.size() + size - 1) / size));
        JsonObject d = new JsonObject();
        d.add(key, OUT.toJsonTree(all.subList(from, to)));
        d.add("metadata", meta);
        return d;
    }

    private Customer auth(Map<String, String> p) {
        Customer c = sessions.get(p.get("token"));
        if (c == null) throw new ApiError(401, "Token Expired");
        if (!c.is_active) throw new ApiError(403, "Deactivated");
        return c;
    }

    private JsonObject session(Customer c) {
        String token = hex(20);
        sessions.put(token, c);
        JsonObject d = new JsonObject();
        d.addProperty("access_token", token);
        d.add("user", user(c));
        return d;
    }

    /** The customer as the app's User, with the discount earned under the offer. */
    private JsonElement user(Customer c) {
        if (data.offer != null) {
            Discount d = new Discount();
            d.id = c.id;
            for (Order o : data.orders) if (o.user_id == c.id) d.amount_spent += o.paid;
            d.discount_earned = d.amount_spent / data.offer.spending_requirement * data.offer.discount_value;
            d.offer = data.offer;
            c.user_discount = d;
        }
        return OUT.toJsonTree(c);
    }

    private Customer byEmail(String email) {
        for (Customer c : data.customers) if (email.equalsIgnoreCase(c.email)) return c;
        return null;
    }

    private Customer known(String email) {
        Customer c = byEmail(email);
        if (c == null) throw new ApiError(404, "We could not find an account with that e-mail address");
        return c;
    }

    private Order order(Customer c, Map<String, String> p) {
        int id = reqInt(p, "order_id");
        for (Order o : data.orders) if (o.id == id && o.user_id == c.id) return o;
        throw new ApiError(404, "Order not found");
    }

    private void mail(Customer c, String subject, String text) {
        System.out.println("[mail] To: " + c.email + " | Subject: " + subject + " | " + text);
    }

    private static void total(Order o) {
        int sum = 0;
        for (Service s : o.services) sum += s.quantity * s.price;
        o.sub_total = o.amount_before_discount = sum;
        o.grand_total = o.amount = Math.max(0, sum - (o.discount == null ? 0 : o.discount) + Integer.parseInt(o.pickup_fee) + Integer.parseInt(o.delivery_fee));
    }

    private static List<Step> steps(String... names) {
        List<Step> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Step s = new Step();
            s.position = i + 1;
            s.display_name = names[i];
            list.add(s);
        }
        return list;
    }

    private static void mark(Request r, String name) {
        for (Step s : r.timeline) if (s.display_name.equals(name)) s.status = true;
    }

    private static boolean done(Request r, String name) {
        for (Step s : r.timeline) if (s.display_name.equals(name) && s.status) return true;
        return false;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Point point(double latitude, double longitude) {
        Point p = new Point();
        p.latitude = latitude;
        p.longitude = longitude;
        return p;
    }

    private static Address address(String text, double longitude, double latitude) {
        Address a = new Address();
        a.address = text;
        a.longitude = longitude;
        a.latitude = latitude;
        a.is_home_address = true;
        return a;
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(422, "The " + key.replace('_', ' ') + " field is required.");
        return v.trim();
    }

    private static int reqInt(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(req(p, key));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + key.replace('_', ' ') + " must be a whole number.");
        }
    }

    private static double reqDouble(Map<String, String> p, String key) {
        try {
            double d = Double.parseDouble(req(p, key));
            if (!Double.isNaN(d) && !Double.isInfinite(d)) return d;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(422, "The " + key.replace('_', ' ') + " must be a number.");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String newPassword() {
        return "tmp-" + hex(4);
    }

    interface Route {
        Object call(Map<String, String> p);
    }

    static class ApiError extends RuntimeException {
        final int code;
        final JsonObject body = new JsonObject();

        ApiError(int code, String message) {
            super(message, null, false, false);
            this.code = code;
            body.addProperty("message", message);
        }
    }

    // ---- state: the JSON shapes of data/models, plus transient bookkeeping ----

    static class Seed {
        int page_size, fee_per_km, minimum_fee;
        Offer offer;
        List<Store> locations = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Request> order_requests = new ArrayList<>();
    }

    static class Store {
        int id;
        String name, address, phone;
        double longitude, latitude;
    }

    static class Offer {
        int id;
        String display_name;
        int spending_requirement, discount_value;
        String start_date, end_date;
    }

    static class Customer {
        int id;
        String name, email, phone, gender, profile_picture;
        boolean is_active;
        String location, created_at, updated_at;
        Discount user_discount;
        Address home_address;
        transient String password, player_id;
        transient List<String> tokens = new ArrayList<>();
        transient List<Card> cards = new ArrayList<>();
    }

    static class Discount {
        int id, amount_spent, discount_earned;
        Offer offer;
    }

    static class Address {
        String address;
        double longitude, latitude;
        boolean is_home_address;
    }

    static class Card {
        int id;
        String last_four, card_type, exp_month, exp_year, bank;
    }

    static class Service {
        int id;
        String name;
        int quantity, price;
    }

    static class Order {
        int id, user_id;
        String order_type;
        List<Service> services = new ArrayList<>();
        String status;
        int amount;
        Integer amount_before_discount;
        String payment_method, pickup_fee = "0", delivery_fee = "0";
        Integer discount, sub_total, grand_total;
        boolean collected;
        String note, bags;
        List<Integer> lockers = new ArrayList<>();
        String created_at;
        /** What has been paid so far; the order owes grand_total - paid. */
        transient int paid;
    }

    static class Step {
        int position;
        boolean status;
        String display_name;
    }

    static class Point {
        double latitude, longitude;
    }

    static class Request {
        int id;
        String name, phone;
        Integer order_id;
        String address, date, time, note;
        int scheduled;
        List<Step> timeline = new ArrayList<>();
        String kwik_order_id;
        int amount, pickup_and_delivery;
        String order_request_type;
        transient int customer_id, store_location;
        transient double latitude, longitude;
        /** The rider's position once one is assigned. */
        transient Point rider;
        transient boolean cancelled;
    }

    static class Payment {
        String reference;
        Customer customer;
        Order order;
        boolean done;
    }
}
