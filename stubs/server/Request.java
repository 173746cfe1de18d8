package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): one request's params, from the query
 * string and the body (application/x-www-form-urlencoded or multipart/form-data), and the file
 * parts of a multipart body whatever their field names. A missing param reads as "".
 */
public class Request {

    /** "http://host:port" as the client asked for it, to make absolute URLs of served files. */
    public String base = "";
    private final Map<String, String> params = new HashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    static Request read(HttpExchange exchange) {
        Request request = new Request();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        request.addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            request.addMultipart(body, headerParam(type, "boundary"));
        } else if (body.length > 0) {
            request.addEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    /** The absolute URL of a path on this server. */
    public String url(String path) {
        return base + path;
    }

    /** The param's value, "" when it was not sent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The param as an int, or def when it is missing or not a number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<FilePart> files() {
        return files;
    }

    void addEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    void addMultipart(byte[] body, String boundary) {
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headersEnd + headerEnd.length;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                addPart(headers, java.util.Arrays.copyOfRange(body, dataStart, dataEnd));
            }
            start = next;
        }
    }

    private void addPart(String headers, byte[] data) {
        String disposition = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon >= 0 && line.substring(0, colon).trim().equalsIgnoreCase("content-disposition")) {
                disposition = line.substring(colon + 1);
            }
        }
        if (disposition == null) {
            return;
        }
        String name = headerParam(disposition, "name");
        String filename = headerParam(disposition, "filename");
        if (filename != null) {
            files.add(new FilePart(filename, data));
        } else if (name != null) {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    /** A parameter of a header value, e.g. boundary of Content-Type or name of Content-Disposition. */
    static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One file part of a multipart body. */
    public static class FilePart {
        public final String filename;
        public final byte[] data;

        public FilePart(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }
}
