package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the /listings/ paths (housing listings).
 */
public class ListingsApi extends Api {

    public ListingsApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/listings/userlistings", this::userlistings);
        routes.put("/app/labellist", this::labellist);
    }

    /** labeltype 5 rent ranges, 6 area ranges, 7 garage types. */
    Reply labellist(Request request) {
        JSONArray items = new JSONArray();
        for (Store.Label label : store.labels) {
            if (label.labeltype.equals(request.get("labeltype"))) {
                JSONObject o = new JSONObject(true);
                o.put("labeltext", label.labeltext);
                o.put("labelvalue", label.labelvalue);
                items.add(o);
            }
        }
        return Reply.list(items);
    }

    Reply userlistings(Request request) {
        JSONArray items = new JSONArray();
        for (Store.Listing listing : page(store.listingsOfCity(request.get("cityid")), request)) {
            items.add(listingJson(listing));
        }
        return Reply.list(items);
    }

    /** One row of UserlistingsModel. */
    static JSONObject listingJson(Store.Listing listing) {
        JSONObject o = new JSONObject(true);
        o.put("id", listing.id);
        o.put("thumb_path", listing.thumb_path);
        o.put("listtitle", listing.listtitle);
        o.put("roomaddress", listing.roomaddress);
        o.put("parkname", listing.parkname);
        o.put("housename", listing.housename);
        o.put("roomarea", listing.roomarea);
        o.put("createtime", listing.createtime);
        o.put("roomrent", listing.roomrent);
        return o;
    }
}
