package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's backend (which can't be had): its in-memory data. Tests read and change
 * it directly (there are no admin HTTP routes). The server runs each request while holding this
 * store's lock, and the methods here are synchronized on it, so a test thread sees whole requests.
 */
public class Store {

    public final List<User> users = new ArrayList<>();
    public final List<Listing> listings = new ArrayList<>();
    public final List<Information> informations = new ArrayList<>();
    public final List<Label> labels = new ArrayList<>();
    public final List<Statement> statements = new ArrayList<>();
    public final List<Fault> faults = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Reminder> reminders = new ArrayList<>();
    /** Served files (uploads, seeded images, web pages) by path, e.g. "/files/3.jpg". */
    public final Map<String, byte[]> files = new HashMap<>();

    private int nextUserId = 1;
    private int nextRoomId = 1;
    private int nextListingId = 1;
    private int nextInformationId = 1;
    private int nextId = 1;

    public synchronized User addUser(String mobile, String password) {
        User user = new User();
        user.userid = String.valueOf(nextUserId++);
        user.mobile = mobile;
        user.password = password;
        user.accesstoken = newToken();
        users.add(user);
        return user;
    }

    /** A user with its profile: nickname, company (clientname) and recommender's mobile ("" = none). */
    public synchronized User addUser(String mobile, String password, String nickname, String clientname, String recommendmobile) {
        User user = addUser(mobile, password);
        user.nickname = nickname;
        user.clientname = clientname;
        user.recommendmobile = recommendmobile;
        return user;
    }

    public synchronized Room addRoom(User user, String roomname) {
        Room room = new Room();
        room.rid = String.valueOf(nextRoomId++);
        room.roomname = roomname;
        user.rooms.add(room);
        return room;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userById(String userid) {
        for (User user : users) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose token this is, or null (unknown token, or the token of another user). */
    public synchronized User userByToken(String accesstoken, String userid) {
        User user = userById(userid);
        if (user == null || user.accesstoken == null || !user.accesstoken.equals(accesstoken)) {
            return null;
        }
        return user;
    }

    /** Gives the user a new token; the old one no longer works. */
    public synchronized void revokeToken(User user) {
        user.accesstoken = newToken();
    }

    public synchronized Listing addListing(String cityid, String roomtype, String listtitle, String roomaddress,
                                           String parkname, String housename, String roomarea, String roomrent,
                                           String createtime) {
        Listing listing = new Listing();
        listing.id = String.valueOf(nextListingId++);
        listing.cityid = cityid;
        listing.roomtype = roomtype;
        listing.listtitle = listtitle;
        listing.roomaddress = roomaddress;
        listing.parkname = parkname;
        listing.housename = housename;
        listing.roomarea = roomarea;
        listing.roomrent = roomrent;
        listing.createtime = createtime;
        listings.add(listing);
        return listing;
    }

    /** The listings of a city, newest first. */
    public synchronized List<Listing> listingsOfCity(String cityid) {
        List<Listing> list = new ArrayList<>();
        for (Listing listing : listings) {
            if (listing.cityid.equals(cityid)) {
                list.add(listing);
            }
        }
        list.sort((a, b) -> b.createtime.compareTo(a.createtime));
        return list;
    }

    public synchronized Information addInformation(String title, String summary, String createtime) {
        Information information = new Information();
        information.id = nextInformationId++;
        information.title = title;
        information.summary = summary;
        information.createtime = createtime;
        informations.add(information);
        return information;
    }

    /** The information items, newest first. */
    public synchronized List<Information> informationList() {
        List<Information> list = new ArrayList<>(informations);
        list.sort((a, b) -> b.createtime.compareTo(a.createtime));
        return list;
    }

    public synchronized Label addLabel(String labeltype, String labeltext, String labelvalue) {
        Label label = new Label();
        label.labeltype = labeltype;
        label.labeltext = labeltext;
        label.labelvalue = labelvalue;
        labels.add(label);
        return label;
    }

    /** A month's bill of a room, all parts unpaid. */
    public synchronized Statement addStatement(User user, Room room, String statdate, String roomrent, String procost,
                                               String watercost, String poolwatercost, String powercost,
                                               String poolpowercost) {
        Statement statement = new Statement();
        statement.statid = String.valueOf(nextId++);
        statement.userid = user.userid;
        statement.rid = room.rid;
        statement.stataddress = room.roomname;
        statement.statdate = statdate;
        String[] amounts = {roomrent, procost, watercost, poolwatercost, powercost, poolpowercost};
        for (int i = 0; i < Statement.PARTS.length; i++) {
            statement.parts.put(Statement.PARTS[i], amounts[i]);
        }
        statements.add(statement);
        return statement;
    }

    /** A repair report, waiting (faultstatus 0). */
    public synchronized Fault addFault(User user, Room room, String faulttype, String faulttypename,
                                       String faultcontent, String repairtime) {
        Fault fault = new Fault();
        fault.faultid = String.valueOf(nextId++);
        fault.userid = user.userid;
        fault.rid = room.rid;
        fault.rname = room.roomname;
        fault.faulttype = faulttype;
        fault.faulttypename = faulttypename;
        fault.faultcontent = faultcontent;
        fault.repairtime = repairtime;
        faults.add(fault);
        return fault;
    }

    public synchronized Notice addNotice(User user, String ntitle, String ncontent, String ndate) {
        Notice notice = new Notice();
        notice.nid = String.valueOf(nextId++);
        notice.userid = user.userid;
        notice.ntitle = ntitle;
        notice.ncontent = ncontent;
        notice.ndate = ndate;
        notices.add(notice);
        return notice;
    }

    public synchronized Reminder addReminder(User user, String contacts, String mobile) {
        Reminder reminder = new Reminder();
        reminder.remindid = String.valueOf(nextId++);
        reminder.userid = user.userid;
        reminder.contacts = contacts;
        reminder.mobile = mobile;
        reminders.add(reminder);
        return reminder;
    }

    /** Stores a file under /files/ and returns its path. */
    public synchronized String addFile(String name, byte[] bytes) {
        String path = "/files/" + (nextId++) + "-" + name;
        files.put(path, bytes);
        return path;
    }

    /**
     * The user's unread items: notices, repair replies, arrears reminders and statements (the
     * noticecount that login returns).
     */
    public synchronized int unread(User user) {
        int count = 0;
        for (Notice notice : notices) {
            count += notice.userid.equals(user.userid) && !notice.read ? 1 : 0;
        }
        for (Fault fault : faults) {
            count += fault.userid.equals(user.userid) && fault.faultstatus > 0 && !fault.read ? 1 : 0;
        }
        for (Reminder reminder : reminders) {
            count += reminder.userid.equals(user.userid) && !reminder.read ? 1 : 0;
        }
        for (Statement statement : statements) {
            count += statement.userid.equals(user.userid) && !statement.read ? 1 : 0;
        }
        return count;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static class User {
        public String userid;
        public String mobile;
        public String password;
        public String accesstoken;
        public String nickname = "";
        public String sex = "1";
        public String personality = "";
        public String recommendmobile = "";
        public String clientname = "";
        public String avatar = "";
        public int integral;
        public final List<Room> rooms = new ArrayList<>();
    }

    public static class Room {
        public String rid;
        public String roomname;
    }

    public static class Listing {
        public String id;
        public String cityid;
        /** "1" 厂房, "2" 写字楼. */
        public String roomtype;
        public String thumb_path = "";
        public String listtitle;
        public String roomaddress;
        public String parkname;
        public String housename;
        public String roomarea;
        public String roomrent;
        /** yyyy-MM-dd HH:mm:ss */
        public String createtime;
    }

    public static class Information {
        public int id;
        public String title;
        public String summary;
        public String thumb_path = "";
        /** yyyy-MM-dd HH:mm:ss */
        public String createtime;
    }

    /** A label of labellist: type 5 rent ranges, 6 area ranges ("min-max"), 7 garage types (monthly fee). */
    public static class Label {
        public String labeltype;
        public String labeltext;
        public String labelvalue;
    }

    /** A room's bill for one month; each part is an amount text, paid when its name is in paid. */
    public static class Statement {
        public static final String[] PARTS = {"roomrent", "procost", "watercost", "poolwatercost", "powercost", "poolpowercost"};
        public String statid;
        public String userid;
        public String rid;
        public String stataddress;
        /** yyyy-MM */
        public String statdate;
        public final Map<String, String> parts = new LinkedHashMap<>();
        public final Set<String> paid = new HashSet<>();
        /** The statement detail's other fields (meter readings, prices...), by their JSON names. */
        public final Map<String, String> details = new LinkedHashMap<>();
        public boolean read;
    }

    /** A repair report: faultstatus 0 waiting, 1 in progress (with a reply), 2 done. */
    public static class Fault {
        public String faultid;
        public String userid;
        public String rid;
        public String rname;
        public String faulttype;
        public String faulttypename;
        public String faultcontent;
        /** yyyy-MM-dd HH:mm:ss */
        public String repairtime;
        public int faultstatus;
        public String replycontent = "";
        public String replytime = "";
        /** Paths of the photos, under /files/. */
        public final List<String> images = new ArrayList<>();
        /** Whether the user has read the reply. */
        public boolean read;
    }

    public static class Notice {
        public String nid;
        public String userid;
        public String ntitle;
        public String ncontent;
        /** yyyy-MM-dd HH:mm:ss */
        public String ndate;
        public boolean read;
    }

    /** An arrears reminder: the months owed are the user's statements with unpaid parts. */
    public static class Reminder {
        public String remindid;
        public String userid;
        public String contacts;
        public String mobile;
        public boolean read;
    }
}
