package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the notices, reminders, statements, repairs list and detail, mark-read paths.
 */
public class MessagesApi extends Api {

    /** The statement detail's fields besides the six parts, address, date and sum (StatementInfoModel). */
    static final String[] DETAILS = {"managefee", "trashship", "elevatorfee", "greencost", "parkingcost", "specialcost",
            "statmemo", "premonthmeter", "nowmonthmeter", "usemeter", "waterprice",
            "premonthpower", "nowmonthpower", "usepower", "powerprice", "basepowercost", "powerlosscost",
            "premonthpeak", "premonthlevel", "premonthvalley", "nowmonthpeak", "nowmonthlevel", "nowmonthvalley",
            "usepeak", "uselevel", "usevalley", "sumusepeak", "sumuselevel", "sumusevalley",
            "peakprice", "levelprice", "valleyprice", "peakusecost", "levelusecost", "valleyusecost",
            "totalusecost", "sumthreecost"};
    static final BigDecimal WATER_PRICE = new BigDecimal("5.00");
    static final BigDecimal POWER_PRICE = new BigDecimal("1.00");

    public MessagesApi(Store store) {
        super(store);
        // The seeded bills' meter readings: use = cost / price, read off a meter that starts at 100.
        for (Store.Statement statement : store.statements) {
            BigDecimal water = new BigDecimal(statement.parts.get("watercost")).divide(WATER_PRICE, 2, RoundingMode.HALF_UP);
            BigDecimal power = new BigDecimal(statement.parts.get("powercost")).divide(POWER_PRICE, 2, RoundingMode.HALF_UP);
            statement.details.put("premonthmeter", "100.00");
            statement.details.put("nowmonthmeter", water.add(new BigDecimal("100.00")).toPlainString());
            statement.details.put("usemeter", water.toPlainString());
            statement.details.put("waterprice", WATER_PRICE.toPlainString());
            statement.details.put("premonthpower", "100.00");
            statement.details.put("nowmonthpower", power.add(new BigDecimal("100.00")).toPlainString());
            statement.details.put("usepower", power.toPlainString());
            statement.details.put("powerprice", POWER_PRICE.toPlainString());
        }
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/user/mynotice", this::mynotice);
        routes.put("/user/delmynotice", this::delmynotice);
        routes.put("/user/noticeinfo", this::noticeinfo);
        routes.put("/user/reminderinfo", this::reminderinfo);
        routes.put("/user/statementlist", this::statementlist);
        routes.put("/user/statementinfo", this::statementinfo);
        routes.put("/pending/faultrelist", this::faultrelist);
        routes.put("/pending/faultreinfo", this::faultreinfo);
        routes.put("/pending/faultreconfirm", this::faultreconfirm);
        routes.put("/user/markread", this::markread);
    }

    Reply mynotice(Request request) {
        Store.User user = user(request);
        List<Store.Notice> notices = new ArrayList<>();
        for (Store.Notice notice : store.notices) {
            if (notice.userid.equals(user.userid)) {
                notices.add(notice);
            }
        }
        notices.sort((a, b) -> b.ndate.compareTo(a.ndate));
        JSONArray items = new JSONArray();
        for (Store.Notice notice : page(notices, request)) {
            JSONObject o = new JSONObject(true);
            o.put("nid", notice.nid);
            o.put("ntitle", notice.ntitle);
            o.put("ndate", notice.ndate);
            o.put("ncontent", notice.ncontent);
            o.put("isread", notice.read ? "1" : "0");
            items.add(o);
        }
        return Reply.list(items);
    }

    Reply delmynotice(Request request) {
        Store.User user = user(request);
        store.notices.removeIf(notice -> notice.userid.equals(user.userid));
        return Reply.ok("删除成功", "");
    }

    Reply noticeinfo(Request request) {
        Store.User user = user(request);
        for (Store.Notice notice : store.notices) {
            if (notice.userid.equals(user.userid) && notice.nid.equals(request.get("nid"))) {
                JSONObject o = new JSONObject(true);
                o.put("ndate", notice.ndate);
                o.put("ntitle", notice.ntitle);
                o.put("ncontent", notice.ncontent);
                return Reply.ok("获取成功", o);
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "通知不存在");
    }

    /** The reminder with the months the user owes: each statement with unpaid parts, paid parts as 0. */
    Reply reminderinfo(Request request) {
        Store.User user = user(request);
        for (Store.Reminder reminder : store.reminders) {
            if (reminder.userid.equals(user.userid) && reminder.remindid.equals(request.get("remindid"))) {
                JSONArray months = new JSONArray();
                for (Store.Statement statement : statements(user)) {
                    if (statement.paid.containsAll(statement.parts.keySet())) {
                        continue;
                    }
                    JSONObject m = new JSONObject(true);
                    m.put("yearmonth", statement.statdate);
                    for (String part : Store.Statement.PARTS) {
                        m.put(part, statement.paid.contains(part) ? "0.00" : statement.parts.get(part));
                    }
                    for (String name : new String[]{"cleancost", "safecost", "parkingcost", "liftcost", "greencost", "specialcost", "statmemo"}) {
                        m.put(name, detail(statement, name));
                    }
                    months.add(m);
                }
                JSONObject o = new JSONObject(true);
                o.put("clientname", user.clientname);
                o.put("contacts", reminder.contacts);
                o.put("mobile", reminder.mobile);
                o.put("remindlist", months);
                return Reply.ok("获取成功", o);
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "提醒不存在");
    }

    Reply statementlist(Request request) {
        Store.User user = user(request);
        List<Store.Statement> statements = statements(user);
        statements.sort((a, b) -> b.statdate.compareTo(a.statdate));
        JSONArray items = new JSONArray();
        for (Store.Statement statement : page(statements, request)) {
            JSONObject o = new JSONObject(true);
            o.put("statid", statement.statid);
            o.put("statdate", statement.statdate);
            o.put("stataddress", statement.stataddress);
            o.putAll(statement.parts);
            o.put("sumcost", sum(statement));
            o.put("nowmonthmeter", detail(statement, "nowmonthmeter"));
            items.add(o);
        }
        return Reply.list(items);
    }

    Reply statementinfo(Request request) {
        Store.User user = user(request);
        for (Store.Statement statement : statements(user)) {
            if (statement.statid.equals(request.get("statid"))) {
                JSONObject o = new JSONObject(true);
                o.put("statid", statement.statid);
                o.put("stataddress", statement.stataddress);
                o.put("statdate", statement.statdate);
                o.putAll(statement.parts);
                for (String name : DETAILS) {
                    o.put(name, detail(statement, name));
                }
                o.put("sumcost", sum(statement));
                return Reply.ok("获取成功", o);
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "账单不存在");
    }

    /** The user's repairs, newest first, by 12. */
    Reply faultrelist(Request request) {
        Store.User user = user(request);
        List<Store.Fault> faults = new ArrayList<>();
        for (Store.Fault fault : store.faults) {
            if (fault.userid.equals(user.userid)) {
                faults.add(fault);
            }
        }
        faults.sort((a, b) -> b.repairtime.compareTo(a.repairtime));
        JSONArray items = new JSONArray();
        for (Store.Fault fault : page(faults, request)) {
            JSONObject o = new JSONObject(true);
            o.put("faultid", fault.faultid);
            o.put("repairtime", fault.repairtime);
            o.put("rname", fault.rname);
            o.put("faultstatus", String.valueOf(fault.faultstatus));
            o.put("faulttypename", fault.faulttypename);
            items.add(o);
        }
        return Reply.list(items);
    }

    Reply faultreinfo(Request request) {
        Store.User user = user(request);
        Store.Fault fault = fault(user, request.get("faultid"));
        JSONArray images = new JSONArray();
        for (String path : fault.images) {
            JSONObject image = new JSONObject(true);
            image.put("thumb_path", request.url(path));
            images.add(image);
        }
        JSONObject o = new JSONObject(true);
        o.put("repairtime", fault.repairtime);
        o.put("clientname", user.clientname);
        o.put("rname", fault.rname);
        o.put("mobile", user.mobile);
        o.put("faulttypename", fault.faulttypename);
        o.put("faultcontent", fault.faultcontent);
        o.put("replycontent", fault.replycontent);
        o.put("replytime", fault.replytime);
        o.put("faultstatus", fault.faultstatus);
        o.put("imglist", images);
        return Reply.ok("获取成功", o);
    }

    /** The user confirms a repair in progress (1) as done (2). */
    Reply faultreconfirm(Request request) {
        Store.User user = user(request);
        Store.Fault fault = fault(user, request.get("faultid"));
        if (fault.faultstatus != 1) {
            return Reply.fail(Reply.BAD_PARAM, "该报修不在处理中");
        }
        fault.faultstatus = 2;
        return Reply.ok("确认成功", "");
    }

    /** utype 1 notice, 2 repair reply, 3 arrears reminder, 4 statement; dataid is the item's id. */
    Reply markread(Request request) {
        Store.User user = user(request);
        String id = request.get("dataid");
        switch (request.get("utype")) {
            case "1":
                for (Store.Notice notice : store.notices) {
                    if (notice.userid.equals(user.userid) && notice.nid.equals(id)) {
                        notice.read = true;
                        return Reply.ok("操作成功", "");
                    }
                }
                break;
            case "2":
                fault(user, id).read = true;
                return Reply.ok("操作成功", "");
            case "3":
                for (Store.Reminder reminder : store.reminders) {
                    if (reminder.userid.equals(user.userid) && reminder.remindid.equals(id)) {
                        reminder.read = true;
                        return Reply.ok("操作成功", "");
                    }
                }
                break;
            case "4":
                for (Store.Statement statement : statements(user)) {
                    if (statement.statid.equals(id)) {
                        statement.read = true;
                        return Reply.ok("操作成功", "");
                    }
                }
                break;
            default:
                return Reply.fail(Reply.BAD_PARAM, "类型错误");
        }
        return Reply.fail(Reply.NOT_FOUND, "数据不存在");
    }

    private List<Store.Statement> statements(Store.User user) {
        List<Store.Statement> list = new ArrayList<>();
        for (Store.Statement statement : store.statements) {
            if (statement.userid.equals(user.userid)) {
                list.add(statement);
            }
        }
        return list;
    }

    /** The user's repair of that id; otherwise the request is answered 1005. */
    private Store.Fault fault(Store.User user, String faultid) {
        for (Store.Fault fault : store.faults) {
            if (fault.userid.equals(user.userid) && fault.faultid.equals(faultid)) {
                return fault;
            }
        }
        throw new Reply.Failure(Reply.NOT_FOUND, "报修不存在");
    }

    private static String detail(Store.Statement statement, String name) {
        String value = statement.details.get(name);
        return value == null ? "" : value;
    }

    /** The sum of the six parts, "0.00" style. */
    private static String sum(Store.Statement statement) {
        BigDecimal sum = new BigDecimal("0.00");
        for (String amount : statement.parts.values()) {
            sum = sum.add(new BigDecimal(amount));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
