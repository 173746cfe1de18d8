package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a plain HTTP server on a loopback port
 * (the JDK's com.sun.net.httpserver) that answers the paths the app calls from an in-memory
 * {@link Store}. Every path takes GET and POST alike; params come from the query string and the
 * body (url-encoded or multipart). Each reply is HTTP 200 with {"code":..,"msg":..,"result":..}.
 * Paths are registered per area by the {@link Api} subclasses in {@link #Server(Store)}.
 */
public class Server {

    public static final String HOST = "127.0.0.1";

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Api> areas = new ArrayList<>();
    /** The paths asked for, in order, so a test can tell whether a call was sent. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Their query strings ("" for none), in the same order. */
    public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer httpServer;

    /** A server over a freshly seeded store. */
    public Server() {
        this(Seed.fill(new Store()));
    }

    public Server(Store store) {
        this.store = store;
        areas.add(new UserApi(store));
        areas.add(new AccountApi(store));
        areas.add(new RoomsApi(store));
        areas.add(new MessagesApi(store));
        areas.add(new ListingsApi(store));
        areas.add(new FindApi(store));
        areas.add(new FeedbackApi(store));
        areas.add(new ServeApi(store));
        for (Api area : areas) {
            area.routes(routes);
        }
    }

    /** The area of paths of that class, for a test that needs its data. */
    public <T extends Api> T area(Class<T> type) {
        for (Api area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /** Starts on a free port and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 = a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        httpServer.createContext("/", this::serve);
        httpServer.start();
        return port();
    }

    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the value for URLs.DOMAIN. */
    public String base() {
        return "http://" + HOST + ":" + port();
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            requests.add(exchange.getRequestURI().getPath());
            queries.add(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
            Handler handler = routes.get(exchange.getRequestURI().getPath());
            byte[] file;
            synchronized (store) {
                file = store.files.get(exchange.getRequestURI().getPath());
            }
            if (file != null) {
                send(exchange, 200, contentType(exchange.getRequestURI().getPath()), file);
                return;
            }
            if (handler == null) {
                status = 404;
                body = Reply.fail(404, "no such path").toJson();
            } else {
                Request request = Request.read(exchange);
                Reply reply;
                synchronized (store) {
                    try {
                        reply = handler.handle(request);
                    } catch (Reply.Failure failure) {
                        reply = failure.reply;
                    }
                }
                if (reply.html != null) {
                    send(exchange, reply.code == Reply.OK ? 200 : 404, "text/html; charset=utf-8", reply.html);
                    return;
                }
                body = reply.toJson();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Reply.fail(500, String.valueOf(e)).toJson();
        }
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        return path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
    }

    /** One path's work. */
    public interface Handler {
        Reply handle(Request request);
    }

    /** Starts on the port given as the first argument (default: a free one) and prints the base URL. */
    public static void main(String[] args) throws IOException {
        Server server = new Server();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.base());
    }
}
