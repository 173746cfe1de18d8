package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the /find/ paths (information, posts).
 */
public class FindApi extends Api {

    public FindApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/find/informationlist", this::informationlist);
    }

    Reply informationlist(Request request) {
        JSONArray items = new JSONArray();
        for (Store.Information information : page(store.informationList(), request)) {
            JSONObject o = new JSONObject(true);
            o.put("id", information.id);
            o.put("title", information.title);
            o.put("createtime", information.createtime);
            o.put("thumb_path", information.thumb_path);
            o.put("summary", information.summary);
            items.add(o);
        }
        return Reply.list(items);
    }
}
