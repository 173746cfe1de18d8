package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the /user/ paths (account).
 */
public class UserApi extends Api {

    public UserApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/user/login", this::login);
        routes.put("/user/getrecommend", this::getrecommend);
    }

    Reply login(Request request) {
        Store.User user = store.userByMobile(request.get("mobile"));
        if (user == null || !user.password.equals(request.get("password"))) {
            return Reply.fail(Reply.WRONG, "账号或密码错误");
        }
        return Reply.ok("登录成功", userJson(store, user));
    }

    Reply getrecommend(Request request) {
        Store.User user = store.userByMobile(request.get("mobile"));
        if (request.get("isrecomment").equals("1")) {
            if (user == null) {
                return Reply.fail(Reply.NOT_FOUND, "推荐人不存在");
            }
            return Reply.ok("获取成功", recommendJson(user.mobile, user.clientname));
        }
        if (user == null) {
            return Reply.fail(Reply.NOT_FOUND, "用户不存在");
        }
        Store.User recommender = store.userByMobile(user.recommendmobile);
        return Reply.ok("获取成功", recommendJson(user.recommendmobile, recommender == null ? "" : recommender.clientname));
    }

    /** The login/register result (UserModel). */
    static JSONObject userJson(Store store, Store.User user) {
        JSONObject o = new JSONObject(true);
        o.put("accesstoken", user.accesstoken);
        o.put("userid", user.userid);
        o.put("mobile", user.mobile);
        o.put("nickname", user.nickname);
        o.put("sex", user.sex);
        o.put("personality", user.personality);
        o.put("recommendmobile", user.recommendmobile);
        o.put("clientname", user.clientname);
        o.put("avatar", user.avatar);
        o.put("integral", String.valueOf(user.integral));
        o.put("noticecount", String.valueOf(store.unread(user)));
        JSONArray rooms = new JSONArray();
        for (Store.Room room : user.rooms) {
            JSONObject r = new JSONObject(true);
            r.put("rid", room.rid);
            r.put("roomname", room.roomname);
            rooms.add(r);
        }
        o.put("userroom", rooms);
        return o;
    }

    private static JSONObject recommendJson(String recommendmobile, String clientname) {
        JSONObject o = new JSONObject(true);
        o.put("recommendmobile", recommendmobile);
        o.put("clientname", clientname);
        return o;
    }
}
