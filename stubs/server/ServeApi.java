package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the services list.
 */
public class ServeApi extends Api {

    /** The seeded services, type "1" enterprise, "2" personal. */
    public final List<Service> services = new ArrayList<>();

    public ServeApi(Store store) {
        super(store);
        add("1", "工商注册", "0755-86000001");
        add("1", "财税代理", "0755-86000002");
        add("1", "法律咨询", "0755-86000003");
        add("2", "家政保洁", "0755-86000004");
        add("2", "搬家服务", "0755-86000005");
    }

    public Service add(String type, String servicename, String servicephone) {
        synchronized (store) {
            Service service = new Service();
            service.sid = String.valueOf(services.size() + 1);
            service.type = type;
            service.servicename = servicename;
            service.servicephone = servicephone;
            services.add(service);
            return service;
        }
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/app/serviceslist", this::serviceslist);
        routes.put("/html/otherservice.html", this::otherservice);
    }

    /** The service page of sid: its name and phone. */
    Reply otherservice(Request request) {
        for (Service service : services) {
            if (service.sid.equals(request.get("sid"))) {
                return Reply.html(Reply.OK, html(service.servicename, "服务电话：" + service.servicephone));
            }
        }
        return Reply.html(Reply.NOT_FOUND, html("未找到", "该服务不存在。"));
    }

    Reply serviceslist(Request request) {
        user(request);
        List<Service> ofType = new ArrayList<>();
        for (Service service : services) {
            if (service.type.equals(request.get("type"))) {
                ofType.add(service);
            }
        }
        JSONArray items = new JSONArray();
        for (Service service : page(ofType, request)) {
            JSONObject o = new JSONObject(true);
            o.put("sid", service.sid);
            o.put("servicename", service.servicename);
            o.put("servicephone", service.servicephone);
            o.put("icon", service.icon);
            items.add(o);
        }
        return Reply.list(items);
    }

    public static class Service {
        public String sid;
        public String type;
        public String servicename;
        public String servicephone;
        /** "" or the URL of a served image. */
        public String icon = "";
    }
}
