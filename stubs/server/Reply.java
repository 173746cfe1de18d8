package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Stand-in for the app's backend (which can't be had): one reply,
 * {"code":..,"msg":"..","result":..}, with the codes the app reads (utils/IntentUtils isErrorResponse).
 */
public class Reply {

    public static final int OK = 200;
    public static final int BAD_PARAM = 1001;
    public static final int WRONG = 1002;
    public static final int EXISTS = 1003;
    public static final int NO_DATA = 1004;
    public static final int NOT_FOUND = 1005;
    public static final int BAD_TOKEN = 1007;

    public final int code;
    public final String msg;
    public final Object result;
    /** A web page to send instead of the JSON (pages the app's WebViews load). */
    public byte[] html;

    public Reply(int code, String msg, Object result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public static Reply ok(String msg, Object result) {
        return new Reply(OK, msg, result);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** A web page: 200, or 404 for code NOT_FOUND. */
    public static Reply html(int code, byte[] html) {
        Reply reply = new Reply(code, "", null);
        reply.html = html;
        return reply;
    }

    /** An empty list or page: 1004 with result []. */
    public static Reply noData() {
        return new Reply(NO_DATA, "暂无数据", new JSONArray());
    }

    /** A list reply: 200 with the items, or 1004 when there are none. */
    public static Reply list(JSONArray items) {
        return items.isEmpty() ? noData() : ok("获取成功", items);
    }

    public String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("result", result);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    /** Thrown by a handler (e.g. the token check) to answer with this reply at once. */
    public static class Failure extends RuntimeException {
        public final Reply reply;

        public Failure(int code, String msg) {
            super(msg);
            this.reply = fail(code, msg);
        }
    }
}
