package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend (which can't be had): the /listings/ paths (housing listings),
 * the counties and labels of the search filters, and the users' favourite listings.
 */
public class ListingsApi extends Api {

    /** The fees of a listing's detail, by their JSON names. */
    public static final String[] COSTS = {"procost", "cleancost", "safecost", "parkingcost", "liftcost",
            "greencost", "watercost", "poolwatercost", "powercost", "poolpowercost"};

    /** A listing's detail beyond Store.Listing, by listing id. */
    public final Map<String, Detail> details = new HashMap<>();
    /** The counties of a city code, each with its areas. */
    public final Map<String, List<County>> counties = new HashMap<>();
    /** Each user's favourite listing ids (by userid), newest last. */
    public final Map<String, List<String>> favourites = new HashMap<>();

    public ListingsApi(Store store) {
        super(store);
        County nanshan = addCounty("440300", "440305", "南山区", "44030501", "科技园", "44030502", "蛇口");
        County futian = addCounty("440300", "440304", "福田区", "44030401", "CBD", "44030402", "华强北");
        County baoan = addCounty("440300", "440306", "宝安区", "44030601", "新安", "44030602", "西乡");
        County tianhe = addCounty("440100", "440106", "天河区", "44010601", "珠江新城");
        County panyu = addCounty("440100", "440113", "番禺区", "44011301", "石楼");

        // The listings 1-5 of Seed.
        addDetail("1", nanshan, "44030501", "陈先生", "13900000001", "整栋独立厂房,层高8米,配货梯",
                "3.50", "0.50", "0.30", "300", "0", "0.20", "5.00", "0.50", "1.20", "0.10");
        addDetail("2", futian, "44030401", "刘小姐", "13900000002", "精装修,带家具,近地铁",
                "25.00", "2.00", "1.50", "800", "3.00", "1.00", "4.50", "0.40", "1.00", "0.15");
        addDetail("3", baoan, "44030601", "黄先生", "13900000003", "小面积办公,可注册公司",
                "8.00", "1.00", "0.50", "300", "1.50", "0.50", "4.50", "0.40", "1.00", "0.12");
        addDetail("4", panyu, "44011301", "周先生", "13900000004", "一楼厂房,可进大货车",
                "2.50", "0.30", "0.20", "200", "0", "0.10", "4.80", "0.45", "1.10", "0.10");
        addDetail("5", tianhe, "44010601", "吴小姐", "13900000005", "整层出租,可分割",
                "30.00", "2.50", "1.80", "1000", "3.50", "1.20", "4.60", "0.40", "1.05", "0.14");
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/listings/userlistings", this::userlistings);
        routes.put("/listings/userquerylistings", this::userquerylistings);
        routes.put("/listings/listingsinfo", this::listingsinfo);
        routes.put("/user/favorteoperate", this::favorteoperate);
        routes.put("/user/favortelist", this::favortelist);
        routes.put("/app/labellist", this::labellist);
        routes.put("/app/countylist", this::countylist);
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
            items.add(listingJson(listing, request));
        }
        return Reply.list(items);
    }

    /** The city's listings of a room type, narrowed by area, keyword, rent and area ranges ("" = any). */
    Reply userquerylistings(Request request) {
        String keyword = request.get("queryvalue");
        List<Store.Listing> found = new ArrayList<>();
        for (Store.Listing listing : store.listingsOfCity(request.get("cityid"))) {
            if (listing.roomtype.equals(request.get("roomtype"))
                    && (request.get("areaid").isEmpty() || request.get("areaid").equals(detail(listing.id).areaid))
                    && (keyword.isEmpty() || listing.listtitle.contains(keyword) || listing.roomaddress.contains(keyword))
                    && inRange(listing.roomrent, request.get("rentlabel"))
                    && inRange(listing.roomarea, request.get("arealabel"))) {
                found.add(listing);
            }
        }
        JSONArray items = new JSONArray();
        for (Store.Listing listing : page(found, request)) {
            items.add(listingJson(listing, request));
        }
        return Reply.list(items);
    }

    /** Whether the value lies in the range "min-max" (both included); "" is any value. */
    static boolean inRange(String value, String range) {
        if (range.isEmpty()) {
            return true;
        }
        String[] bounds = range.split("-");
        double v = Double.parseDouble(value);
        return v >= Double.parseDouble(bounds[0]) && v <= Double.parseDouble(bounds[1]);
    }

    /** One listing's detail; isfavorte for the user of userid ("" when logged out). */
    Reply listingsinfo(Request request) {
        Store.Listing listing = listing(request.get("id"));
        if (listing == null) {
            return Reply.fail(Reply.NOT_FOUND, "房源不存在");
        }
        Detail detail = detail(listing.id);
        JSONObject o = new JSONObject(true);
        o.put("roomtype", listing.roomtype);
        o.put("listtitle", listing.listtitle);
        o.put("roomrent", listing.roomrent);
        for (String cost : COSTS) {
            o.put(cost, detail.costs.getOrDefault(cost, ""));
        }
        o.put("roomarea", listing.roomarea);
        o.put("real_name", detail.real_name);
        o.put("mobile", detail.mobile);
        o.put("areaname", detail.areaname);
        o.put("listaddress", listing.roomaddress);
        o.put("roommemo", detail.roommemo);
        o.put("headphoto", detail.headphoto.isEmpty() ? "" : request.url(detail.headphoto));
        boolean favourite = favourites.getOrDefault(request.get("userid"), new ArrayList<>()).contains(listing.id);
        o.put("isfavorte", favourite ? "1" : "0");
        JSONArray images = new JSONArray();
        for (String image : detail.images) {
            JSONObject img = new JSONObject(true);
            img.put("thumb_path", request.url(image));
            images.add(img);
        }
        o.put("imglist", images);
        return Reply.ok("获取成功", o);
    }

    /** opertype "0" adds the listing dataid to the user's favourites, "1" removes it. */
    Reply favorteoperate(Request request) {
        Store.User user = user(request);
        if (listing(request.get("dataid")) == null) {
            return Reply.fail(Reply.NOT_FOUND, "房源不存在");
        }
        List<String> ids = favourites.computeIfAbsent(user.userid, k -> new ArrayList<>());
        ids.remove(request.get("dataid"));
        if ("0".equals(request.get("opertype"))) {
            ids.add(request.get("dataid"));
        }
        return Reply.ok("操作成功", "");
    }

    /** The user's favourite listings, newest favourite first. */
    Reply favortelist(Request request) {
        Store.User user = user(request);
        List<Store.Listing> list = new ArrayList<>();
        for (String id : favourites.getOrDefault(user.userid, new ArrayList<>())) {
            list.add(0, listing(id));
        }
        JSONArray items = new JSONArray();
        for (Store.Listing listing : page(list, request)) {
            items.add(listingJson(listing, request));
        }
        return Reply.list(items);
    }

    Reply countylist(Request request) {
        JSONArray items = new JSONArray();
        for (County county : counties.getOrDefault(request.get("cityid"), new ArrayList<>())) {
            JSONObject o = new JSONObject(true);
            o.put("countyid", county.countyid);
            o.put("countyname", county.countyname);
            JSONArray areas = new JSONArray();
            for (Map.Entry<String, String> area : county.areas.entrySet()) {
                JSONObject a = new JSONObject(true);
                a.put("areaid", area.getKey());
                a.put("areaname", area.getValue());
                areas.add(a);
            }
            o.put("listarea", areas);
            items.add(o);
        }
        return Reply.list(items);
    }

    /** One row of UserlistingsModel. */
    static JSONObject listingJson(Store.Listing listing, Request request) {
        JSONObject o = new JSONObject(true);
        o.put("id", listing.id);
        o.put("thumb_path", listing.thumb_path.isEmpty() ? "" : request.url(listing.thumb_path));
        o.put("listtitle", listing.listtitle);
        o.put("roomaddress", listing.roomaddress);
        o.put("parkname", listing.parkname);
        o.put("housename", listing.housename);
        o.put("roomarea", listing.roomarea);
        o.put("createtime", listing.createtime);
        o.put("roomrent", listing.roomrent);
        return o;
    }

    Store.Listing listing(String id) {
        for (Store.Listing listing : store.listings) {
            if (listing.id.equals(id)) {
                return listing;
            }
        }
        return null;
    }

    /** The listing's detail; an empty one for a listing that has none. */
    public Detail detail(String id) {
        Detail detail = details.get(id);
        return detail == null ? new Detail() : detail;
    }

    /** A county of the city with its areas, given as id, name pairs. */
    County addCounty(String cityid, String countyid, String countyname, String... areas) {
        County county = new County();
        county.countyid = countyid;
        county.countyname = countyname;
        for (int i = 0; i < areas.length; i += 2) {
            county.areas.put(areas[i], areas[i + 1]);
        }
        counties.computeIfAbsent(cityid, k -> new ArrayList<>()).add(county);
        return county;
    }

    /**
     * The detail of listing id, in an area (areaid) of the county, with the owner, a note,
     * the fees in the order of COSTS, an owner photo and two photos (the first is the listing's
     * thumbnail).
     */
    Detail addDetail(String id, County county, String areaid, String real_name, String mobile, String roommemo,
                     String... costs) {
        Detail detail = new Detail();
        detail.areaid = areaid;
        detail.areaname = county.countyname + county.areas.get(areaid);
        detail.real_name = real_name;
        detail.mobile = mobile;
        detail.roommemo = roommemo;
        for (int i = 0; i < costs.length; i++) {
            detail.costs.put(COSTS[i], costs[i]);
        }
        detail.headphoto = store.addFile("owner" + id + ".png", png(0x3366cc));
        detail.images.add(store.addFile("listing" + id + "a.png", png(0xcc9933)));
        detail.images.add(store.addFile("listing" + id + "b.png", png(0x66aa66)));
        details.put(id, detail);
        Store.Listing listing = listing(id);
        if (listing != null) {
            listing.thumb_path = detail.images.get(0);
        }
        return detail;
    }

    /** A small one-colour PNG (8 x 6 pixels, colour 0xRRGGBB), made here so the seed needs no image files. */
    static byte[] png(int rgb) {
        int width = 8;
        int height = 6;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                pixels.write(0); // filter type: none
                for (int x = 0; x < width; x++) {
                    pixels.write(rgb >> 16);
                    pixels.write(rgb >> 8);
                    pixels.write(rgb);
                }
            }
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                out.write(pixels.toByteArray());
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", deflated.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A county of a city and its areas (areaid -> areaname). */
    public static class County {
        public String countyid;
        public String countyname;
        public final Map<String, String> areas = new LinkedHashMap<>();
    }

    /** What listingsinfo tells beyond Store.Listing; paths of the photos are under /files/. */
    public static class Detail {
        public String areaid = "";
        public String areaname = "";
        public String real_name = "";
        public String mobile = "";
        public String roommemo = "";
        public String headphoto = "";
        public final Map<String, String> costs = new LinkedHashMap<>();
        public final List<String> images = new ArrayList<>();
    }
}
