package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the feedback paths. The property's reply
 * has no path of its own: a test or a run gives it through {@link #reply}.
 */
public class FeedbackApi extends Api {

    /** The feedback items, newest first. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    private int nextFid = 1;

    public FeedbackApi(Store store) {
        super(store);
        Store.User first = store.userByMobile(Seed.MOBILE_1);
        if (first != null) {
            reply(add(first, "楼道灯不亮", "A栋12楼楼道灯坏了,晚上很黑。", "2024-05-11 20:10:00").fid, "已安排电工更换灯管,感谢反馈。");
        }
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
        routes.put("/pending/newfeedback", this::newfeedback);
        routes.put("/pending/myfeedback", this::myfeedback);
        routes.put("/pending/feedbackscore", this::feedbackscore);
    }

    /** Puts an unanswered item at the head of the list. */
    public Feedback add(Store.User user, String title, String fcontent, String createtime) {
        synchronized (store) {
            Feedback feedback = new Feedback();
            feedback.fid = String.valueOf(nextFid++);
            feedback.userid = user.userid;
            feedback.title = title;
            feedback.fcontent = fcontent;
            feedback.createtime = createtime;
            feedbacks.add(0, feedback);
            return feedback;
        }
    }

    /** The property's reply to an item. */
    public void reply(String fid, String replycontent) {
        synchronized (store) {
            for (Feedback feedback : feedbacks) {
                if (feedback.fid.equals(fid)) {
                    feedback.replycontent = replycontent;
                }
            }
        }
    }

    Reply newfeedback(Request request) {
        Store.User user = user(request);
        if (request.get("title").isEmpty() || request.get("fcontent").isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "标题和内容不能为空");
        }
        add(user, request.get("title"), request.get("fcontent"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.ok("提交成功", "");
    }

    Reply myfeedback(Request request) {
        Store.User user = user(request);
        List<Feedback> list = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            if (feedback.userid.equals(user.userid)) {
                list.add(feedback);
            }
        }
        JSONArray items = new JSONArray();
        for (Feedback feedback : page(list, request)) {
            JSONObject o = new JSONObject(true);
            o.put("fid", feedback.fid);
            o.put("title", feedback.title);
            o.put("fcontent", feedback.fcontent);
            o.put("createtime", feedback.createtime);
            o.put("replycontent", feedback.replycontent);
            o.put("score", String.valueOf(feedback.score));
            items.add(o);
        }
        return Reply.list(items);
    }

    /** Only the user's own, replied, not yet scored item takes a score of 1 to 5. */
    Reply feedbackscore(Request request) {
        Store.User user = user(request);
        int score = request.getInt("score", 0);
        for (Feedback feedback : feedbacks) {
            if (feedback.fid.equals(request.get("fid")) && feedback.userid.equals(user.userid)) {
                if (feedback.replycontent.isEmpty()) {
                    return Reply.fail(Reply.BAD_PARAM, "尚未回复,不能评分");
                }
                if (feedback.score != 0) {
                    return Reply.fail(Reply.EXISTS, "已评分");
                }
                if (score < 1 || score > 5) {
                    return Reply.fail(Reply.BAD_PARAM, "评分错误");
                }
                feedback.score = score;
                return Reply.ok("评分成功", "");
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "反馈不存在");
    }

    public static class Feedback {
        public String fid;
        public String userid;
        public String title;
        public String fcontent;
        /** yyyy-MM-dd HH:mm:ss */
        public String createtime;
        /** The property's reply, "" until it answers. */
        public String replycontent = "";
        /** 1 to 5, 0 = not scored. */
        public int score;
    }
}
