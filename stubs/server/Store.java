package server;

import java.util.ArrayList;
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

    private int nextUserId = 1;
    private int nextRoomId = 1;
    private int nextListingId = 1;
    private int nextInformationId = 1;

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
        public int noticecount;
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
}
