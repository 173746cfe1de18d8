/*
 * Holds a list of posts, each with an id, avatar, nickname, content, creation time, a list of
 * image entries and a list of replies. Callers take the list from getResult. For each post they
 * walk getImglist for thumbnails and getReplylist for each reply's id, nickname and text.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class PurchasaleListModel extends BaseModel {

    /**
     * Empty by default, so a response with no posts yields an empty list rather than null.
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
        private String sid;
        /**
         * Holds whatever string the data supplies, with no format check here.
         */
        private String avatar;
        private String nickname;
        private String scontent;
        private String createtime;
        /**
         * Both nested lists start empty and are handed out by reference, so a post without images
         * or replies can still be iterated.
         */
        private List<ImglistBean> imglist = new ArrayList<>();
        private List<ReplylistBean> replylist = new ArrayList<>();

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getScontent() {
            return scontent;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        public List<ReplylistBean> getReplylist() {
            return replylist;
        }

        /**
         * Replaces the reply list by reference. Passing null brings back the null case that the
         * default empty list avoids.
         */
        public void setReplylist(List<ReplylistBean> replylist) {
            this.replylist = replylist;
        }

        /**
         * Static nested, with one thumbnail path per entry. It is a separate type from the
         * ImglistBean classes in the other models despite having the same shape.
         */
        public static class ImglistBean {
            private String thumb_path;

            public String getThumb_path() {
                return thumb_path;
            }

            public void setThumb_path(String thumb_path) {
                this.thumb_path = thumb_path;
            }
        }

        /**
         * A reply carries its own nickname, separate from the post's nickname field.
         */
        public static class ReplylistBean {
            private String rid;
            private String nickname;
            private String replycontent;

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReplycontent() {
                return replycontent;
            }

            public void setReplycontent(String replycontent) {
                this.replycontent = replycontent;
            }
        }
    }
}
