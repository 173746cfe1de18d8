/*
 * Holds the reply describing one user: a single result bean, not a list, with profile strings and
 * the list of rooms tied to that user. Both the result bean and the room bean implement
 * Serializable, and the room list starts as an ArrayList. A whole user can therefore go into an
 * Intent or Bundle extra as it stands and be read back on another screen. Counters such as
 * integral and noticecount are text too; StringUtils.toInt turns them into numbers, giving 0 for
 * blank or malformed values.
 */
package com.belrotec.jfc.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserModel extends BaseModel {

    /**
     * Null until setResult is called; unlike the list models, no default object is made, so
     * readers must check for null.
     */
    private ResultBean result;

    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field must stay serializable for this bean to be serialized, which is why the nested
     * room bean implements the interface as well.
     */
    public static class ResultBean implements Serializable {
        private String accesstoken;
        private String userid;
        private String mobile;
        private String nickname;
        private String sex;
        private String personality;
        private String recommendmobile;
        private String clientname;
        private String avatar;
        private String integral;
        private String noticecount;
        /**
         * Starts empty so a user without rooms gives an empty list; setUserroom replaces the whole
         * list rather than adding to it.
         */
        private List<UserroomBean> userroom = new ArrayList<>();

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPersonality() {
            return personality;
        }

        public void setPersonality(String personality) {
            this.personality = personality;
        }

        public String getRecommendmobile() {
            return recommendmobile;
        }

        public void setRecommendmobile(String recommendmobile) {
            this.recommendmobile = recommendmobile;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getNoticecount() {
            return noticecount;
        }

        public void setNoticecount(String noticecount) {
            this.noticecount = noticecount;
        }

        public List<UserroomBean> getUserroom() {
            return userroom;
        }

        public void setUserroom(List<UserroomBean> userroom) {
            this.userroom = userroom;
        }

        /**
         * Must keep implementing Serializable, or serializing the enclosing user bean fails with
         * NotSerializableException.
         */
        public static class UserroomBean implements Serializable {
            private String rid;
            private String roomname;

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getRoomname() {
                return roomname;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }
        }
    }
}
