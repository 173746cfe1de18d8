/*
 * Holds a list of feedback entries, each with an id, title, content, creation time, reply text and
 * score, all as strings.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackModel extends BaseModel {

    /**
     * Empty by default, so callers can iterate without a null check unless setResult was given
     * null.
     */
    private List<ResultBean> result = new ArrayList<>();

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String fid;
        private String title;
        private String fcontent;
        private String createtime;
        /**
         * The reply may be absent, and nothing here tells a missing reply apart from an empty one.
         */
        private String replycontent;
        /**
         * The score is text, so parse it before comparing or averaging.
         */
        private String score;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFcontent() {
            return fcontent;
        }

        public void setFcontent(String fcontent) {
            this.fcontent = fcontent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
