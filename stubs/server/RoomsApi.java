package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the rooms, bills, payments, parking and repair-report paths.
 * Plates, the payments made and the repair types live here; bills and repairs are the store's.
 */
public class RoomsApi extends Api {

    /** The months a parking fee can be paid for. */
    static final List<Integer> MONTHS = Arrays.asList(1, 2, 3, 4, 6, 12);

    public final List<Plate> plates = new ArrayList<>();
    public final List<RoomPayment> roomPayments = new ArrayList<>();
    public final List<ParkingPayment> parkingPayments = new ArrayList<>();
    /** The repair types: {id, dictname}. */
    public final List<String[]> repairTypes = new ArrayList<>();
    private int nextCarId = 1;

    public RoomsApi(Store store) {
        super(store);
        repairTypes.add(new String[]{"1", "水电维修"});
        repairTypes.add(new String[]{"2", "门窗维修"});
        repairTypes.add(new String[]{"3", "空调维修"});
        repairTypes.add(new String[]{"4", "其他"});
        Store.User first = store.userByMobile(Seed.MOBILE_1);
        if (first != null) {
            addPlate(first, "粤", "B12345");
        }
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/user/roomrent", this::roomrent);
        routes.put("/payment/paymentroom", this::paymentroom);
        routes.put("/parking/platelist", this::platelist);
        routes.put("/parking/newplate", this::newplate);
        routes.put("/parking/parkingfees", this::parkingfees);
        routes.put("/app/repairlist", this::repairlist);
        routes.put("/pending/newfaultre", this::newfaultre);
    }

    public Plate addPlate(Store.User user, String platepro, String platenum) {
        synchronized (store) {
            Plate plate = new Plate();
            plate.carid = String.valueOf(nextCarId++);
            plate.userid = user.userid;
            plate.platepro = platepro;
            plate.platenum = platenum;
            plates.add(plate);
            return plate;
        }
    }

    Reply roomrent(Request request) {
        Store.User user = user(request);
        Store.Room room = room(user, request.get("rid"));
        JSONArray rentlist = new JSONArray();
        BigDecimal pendfees = BigDecimal.ZERO;
        for (Store.Statement statement : store.statements) {
            if (!statement.userid.equals(user.userid) || !statement.rid.equals(room.rid)) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("statid", statement.statid);
            o.put("status", statement.paid.containsAll(statement.parts.keySet()) ? "1" : "0");
            o.put("statdate", statement.statdate);
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<String, String> part : statement.parts.entrySet()) {
                boolean paid = statement.paid.contains(part.getKey());
                o.put(part.getKey(), part.getValue());
                o.put(statusName(part.getKey()), paid ? "1" : "0");
                sum = sum.add(new BigDecimal(part.getValue()));
                if (!paid) {
                    pendfees = pendfees.add(new BigDecimal(part.getValue()));
                }
            }
            o.put("sumcost", money(sum));
            rentlist.add(o);
        }
        rentlist.sort((a, b) -> ((JSONObject) b).getString("statdate").compareTo(((JSONObject) a).getString("statdate")));
        JSONObject result = new JSONObject(true);
        result.put("pendfees", money(pendfees));
        result.put("rentlist", rentlist);
        return Reply.ok("获取成功", result);
    }

    /** The status field of a bill part: roomrent -> roomrentstatus, procost -> prostatus. */
    static String statusName(String part) {
        return (part.endsWith("cost") ? part.substring(0, part.length() - 4) : part) + "status";
    }

    Reply paymentroom(Request request) {
        Store.User user = user(request);
        JSONArray items;
        try {
            items = JSON.parseArray(request.get("datacontent"));
        } catch (JSONException e) {
            items = null;
        }
        if (items == null) {
            return Reply.fail(Reply.BAD_PARAM, "缴费内容有误");
        }
        // First check every item, then mark the parts paid.
        List<Store.Statement> statements = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Store.Statement statement = statement(user, item.getString("statid"));
            if (statement == null) {
                return Reply.fail(Reply.NOT_FOUND, "账单不存在");
            }
            for (String part : Store.Statement.PARTS) {
                BigDecimal amount = amount(item.getString(part));
                if (amount == null) {
                    return Reply.fail(Reply.BAD_PARAM, "缴费内容有误");
                }
                if (amount.signum() == 0) {
                    continue;
                }
                if (statement.paid.contains(part) || amount.compareTo(new BigDecimal(statement.parts.get(part))) != 0) {
                    return Reply.fail(Reply.BAD_PARAM, "缴费金额有误");
                }
                statements.add(statement);
                parts.add(part);
                sum = sum.add(amount);
            }
        }
        if (parts.isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "请选择缴费项目");
        }
        BigDecimal amountpaid = amount(request.get("amountpaid"));
        if (amountpaid == null || amountpaid.compareTo(sum) != 0) {
            return Reply.fail(Reply.BAD_PARAM, "缴费金额有误");
        }
        int integral = request.getInt("integral", -1);
        if (integral < 0 || integral > user.integral) {
            return Reply.fail(Reply.BAD_PARAM, "积分不足");
        }
        for (int i = 0; i < parts.size(); i++) {
            statements.get(i).paid.add(parts.get(i));
        }
        user.integral -= integral;
        RoomPayment payment = new RoomPayment();
        payment.userid = user.userid;
        payment.datacontent = request.get("datacontent");
        payment.amountpaid = money(sum);
        payment.integral = integral;
        roomPayments.add(payment);
        return Reply.ok("缴费成功", "");
    }

    Reply platelist(Request request) {
        Store.User user = user(request);
        JSONArray list = new JSONArray();
        for (Plate plate : plates) {
            if (plate.userid.equals(user.userid)) {
                JSONObject o = new JSONObject(true);
                o.put("carid", plate.carid);
                o.put("platepro", plate.platepro);
                o.put("platenum", plate.platenum);
                list.add(o);
            }
        }
        return Reply.list(list);
    }

    Reply newplate(Request request) {
        Store.User user = user(request);
        String platepro = request.get("platepro");
        String platenum = request.get("platenum");
        if (platepro.isEmpty() || platenum.isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "车牌号不能为空");
        }
        for (Plate plate : plates) {
            if (plate.userid.equals(user.userid) && plate.platepro.equals(platepro) && plate.platenum.equals(platenum)) {
                return Reply.fail(Reply.EXISTS, "车牌已存在");
            }
        }
        addPlate(user, platepro, platenum);
        return Reply.ok("添加成功", "");
    }

    Reply parkingfees(Request request) {
        Store.User user = user(request);
        room(user, request.get("rid"));
        Plate car = null;
        for (Plate plate : plates) {
            if (plate.userid.equals(user.userid) && plate.carid.equals(request.get("carid"))) {
                car = plate;
            }
        }
        if (car == null) {
            return Reply.fail(Reply.NOT_FOUND, "车牌不存在");
        }
        boolean garage = false;
        for (Store.Label label : store.labels) {
            garage |= label.labeltype.equals("7") && label.labelvalue.equals(request.get("garagetype"));
        }
        int months = request.getInt("paymentmonth", 0);
        if (!garage || !MONTHS.contains(months)) {
            return Reply.fail(Reply.BAD_PARAM, "车库类型或缴费时长有误");
        }
        if (request.getInt("paymoney", -1) != request.getInt("garagetype", 0) * months) {
            return Reply.fail(Reply.BAD_PARAM, "缴费金额有误");
        }
        ParkingPayment payment = new ParkingPayment();
        payment.userid = user.userid;
        payment.rid = request.get("rid");
        payment.carid = car.carid;
        payment.garagetype = request.get("garagetype");
        payment.paymentmonth = months;
        payment.paymoney = request.get("paymoney");
        parkingPayments.add(payment);
        return Reply.ok("缴费成功", "");
    }

    Reply repairlist(Request request) {
        user(request);
        JSONArray list = new JSONArray();
        for (String[] type : repairTypes) {
            JSONObject o = new JSONObject(true);
            o.put("id", type[0]);
            o.put("dictname", type[1]);
            list.add(o);
        }
        return Reply.list(list);
    }

    Reply newfaultre(Request request) {
        Store.User user = user(request);
        Store.Room room = room(user, request.get("rid"));
        String[] type = null;
        for (String[] t : repairTypes) {
            if (t[0].equals(request.get("faulttype"))) {
                type = t;
            }
        }
        if (type == null) {
            return Reply.fail(Reply.BAD_PARAM, "请选择报修类型");
        }
        if (request.get("faultcontent").trim().isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "备注不能为空");
        }
        if (request.files().isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "附件不能为空");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Store.Fault fault = store.addFault(user, room, type[0], type[1], request.get("faultcontent"), now);
        for (Request.FilePart file : request.files()) {
            fault.images.add(store.addFile(file.filename, file.data));
        }
        return Reply.ok("提交成功", "");
    }

    /** The user's room of that rid; otherwise the request is answered 1005. */
    private static Store.Room room(Store.User user, String rid) {
        for (Store.Room room : user.rooms) {
            if (room.rid.equals(rid)) {
                return room;
            }
        }
        throw new Reply.Failure(Reply.NOT_FOUND, "房间不存在");
    }

    /** The user's statement of that statid, or null. */
    private Store.Statement statement(Store.User user, String statid) {
        for (Store.Statement statement : store.statements) {
            if (statement.statid.equals(statid) && statement.userid.equals(user.userid)) {
                return statement;
            }
        }
        return null;
    }

    /** An amount text as a number, or null when it is not one. */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A car plate of a user. */
    public static class Plate {
        public String carid;
        public String userid;
        /** The province abbreviation, e.g. 粤. */
        public String platepro;
        public String platenum;
    }

    /** A payment of bill parts (datacontent as the app sent it). */
    public static class RoomPayment {
        public String userid;
        public String datacontent;
        public String amountpaid;
        public int integral;
    }

    /** A parking fee paid. */
    public static class ParkingPayment {
        public String userid;
        public String rid;
        public String carid;
        public String garagetype;
        public int paymentmonth;
        public String paymoney;
    }
}
