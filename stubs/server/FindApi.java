package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the /find/ paths (information, wanted and
 * for-sale posts with their photos and replies).
 */
public class FindApi extends Api {

    /** The posts, newest first. */
    public final List<Post> posts = new ArrayList<>();
    private int nextSid = 1;
    private int nextRid = 1;

    public FindApi(Store store) {
        super(store);
        Store.User second = store.userByMobile(Seed.MOBILE_2);
        if (second != null) {
            addPost(second, "1", "求购二手办公桌椅十套,九成新以上,园区内自提。", "2024-05-14 09:20:00");
            addPost(second, "2", "出售闲置打印机一台,功能正常,价格面议。", "2024-05-15 16:40:00");
        }
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/find/informationlist", this::informationlist);
        routes.put("/html/information.html", this::informationpage);
        routes.put("/find/purchasalelist", this::purchasalelist);
        routes.put("/find/newpurchasale", this::newpurchasale);
        routes.put("/find/comment", this::comment);
        routes.put("/find/delreply", this::delreply);
        routes.put("/find/delpurchasale", this::delpurchasale);
    }

    /** Puts a post at the head of the list. */
    public Post addPost(Store.User user, String stype, String scontent, String createtime) {
        synchronized (store) {
            Post post = new Post();
            post.sid = String.valueOf(nextSid++);
            post.userid = user.userid;
            post.stype = stype;
            post.scontent = scontent;
            post.createtime = createtime;
            posts.add(0, post);
            return post;
        }
    }

    public Post post(String sid) {
        for (Post post : posts) {
            if (post.sid.equals(sid)) {
                return post;
            }
        }
        return null;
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

    /** The information page of id: its title, time and summary. */
    Reply informationpage(Request request) {
        for (Store.Information information : store.informations) {
            if (String.valueOf(information.id).equals(request.get("id"))) {
                return Reply.html(Reply.OK, html(information.title, information.createtime + "<br>" + information.summary));
            }
        }
        return Reply.html(Reply.NOT_FOUND, html("未找到", "该资讯不存在。"));
    }

    /** stype "0": the user's own posts; "1" 求购 / "2" 出售: everyone's posts of that type. */
    Reply purchasalelist(Request request) {
        Store.User user = user(request);
        String stype = request.get("stype");
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (stype.equals("0") ? post.userid.equals(user.userid) : post.stype.equals(stype)) {
                list.add(post);
            }
        }
        JSONArray items = new JSONArray();
        for (Post post : page(list, request)) {
            Store.User author = store.userById(post.userid);
            JSONObject o = new JSONObject(true);
            o.put("sid", post.sid);
            o.put("avatar", author.avatar);
            o.put("nickname", author.nickname);
            o.put("scontent", post.scontent);
            o.put("createtime", post.createtime);
            JSONArray imglist = new JSONArray();
            for (String path : post.images) {
                JSONObject img = new JSONObject(true);
                img.put("thumb_path", request.url(path));
                imglist.add(img);
            }
            o.put("imglist", imglist);
            JSONArray replylist = new JSONArray();
            for (PostReply reply : post.replies) {
                JSONObject r = new JSONObject(true);
                r.put("rid", reply.rid);
                r.put("nickname", store.userById(reply.userid).nickname);
                r.put("replycontent", reply.replycontent);
                replylist.add(r);
            }
            o.put("replylist", replylist);
            items.add(o);
        }
        return Reply.list(items);
    }

    Reply newpurchasale(Request request) {
        Store.User user = user(request);
        String stype = request.get("stype");
        if (!stype.equals("1") && !stype.equals("2")) {
            return Reply.fail(Reply.BAD_PARAM, "类型错误");
        }
        if (request.get("scontent").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "内容不能为空");
        }
        Post post = addPost(user, stype, request.get("scontent"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (Request.FilePart file : request.files()) {
            post.images.add(store.addFile(file.filename, file.data));
        }
        return Reply.ok("发布成功", "");
    }

    Reply comment(Request request) {
        Store.User user = user(request);
        Post post = post(request.get("sid"));
        if (post == null) {
            return Reply.fail(Reply.NOT_FOUND, "信息不存在");
        }
        if (request.get("replycontent").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "评论内容不能为空");
        }
        PostReply reply = new PostReply();
        reply.rid = String.valueOf(nextRid++);
        reply.userid = user.userid;
        reply.replycontent = request.get("replycontent");
        post.replies.add(reply);
        return Reply.ok("评论成功", reply.rid);
    }

    /** The reply's author or the post's owner may delete it. */
    Reply delreply(Request request) {
        Store.User user = user(request);
        for (Post post : posts) {
            for (PostReply reply : post.replies) {
                if (reply.rid.equals(request.get("rid"))) {
                    if (!reply.userid.equals(user.userid) && !post.userid.equals(user.userid)) {
                        return Reply.fail(Reply.NOT_FOUND, "不能删除他人的评论");
                    }
                    post.replies.remove(reply);
                    return Reply.ok("删除成功", "");
                }
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "评论不存在");
    }

    Reply delpurchasale(Request request) {
        Store.User user = user(request);
        Post post = post(request.get("sid"));
        if (post == null || !post.userid.equals(user.userid)) {
            return Reply.fail(Reply.NOT_FOUND, "信息不存在");
        }
        posts.remove(post);
        return Reply.ok("删除成功", "");
    }

    /** A wanted ("1") or for-sale ("2") post. */
    public static class Post {
        public String sid;
        public String userid;
        public String stype;
        public String scontent;
        /** yyyy-MM-dd HH:mm:ss */
        public String createtime;
        /** Paths of the photos, under /files/. */
        public final List<String> images = new ArrayList<>();
        public final List<PostReply> replies = new ArrayList<>();
    }

    public static class PostReply {
        public String rid;
        public String userid;
        public String replycontent;
    }
}
