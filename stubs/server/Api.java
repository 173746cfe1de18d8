package server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the base of one area of paths
 * (user, listings, find, ...). Each area puts its paths into the server's route map.
 */
public abstract class Api {

    public static final int PAGE_SIZE = 12;

    protected final Store store;

    protected Api(Store store) {
        this.store = store;
    }

    /** Puts this area's path -> handler entries. */
    public abstract void routes(Map<String, Server.Handler> routes);

    /** The user of the request's accesstoken + userid; otherwise the request is answered 1007. */
    protected Store.User user(Request request) {
        Store.User user = store.userByToken(request.get("accesstoken"), request.get("userid"));
        if (user == null) {
            throw new Reply.Failure(Reply.BAD_TOKEN, "登录已失效,请重新登录");
        }
        return user;
    }

    /** A plain web page with a heading and a paragraph. */
    protected static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The page asked for by pageindex (from 1) and pagesize (default 12). */
    protected static <T> List<T> page(List<T> all, Request request) {
        int index = Math.max(1, request.getInt("pageindex", 1));
        int size = request.getInt("pagesize", PAGE_SIZE);
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        long from = (long) (index - 1) * size;
        if (from >= all.size()) {
            return all.subList(0, 0);
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }
}
