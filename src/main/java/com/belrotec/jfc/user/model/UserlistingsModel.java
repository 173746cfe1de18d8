/*
 * Holds a list reply of listing rows: an id, a thumbnail path, a title, location names, area,
 * creation time and rent, all as text. The rows are plain beans with setters and a no-argument
 * constructor, the shape a reflection-based JSON parser such as fastjson needs.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class UserlistingsModel extends BaseModel {

    /**
     * Empty at start, so callers can iterate without a null check unless setResult is given null.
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
        private String id;
        private String thumb_path;
        private String listtitle;
        private String roomaddress;
        private String parkname;
        private String housename;
        private String roomarea;
        /**
         * Plain text. StringUtils.friendlyTime can turn a "yyyy-MM-dd HH:mm:ss" value into a
         * relative label, and returns any other text unchanged.
         */
        private String createtime;
        private String roomrent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public String getListtitle() {
            return listtitle;
        }

        public void setListtitle(String listtitle) {
            this.listtitle = listtitle;
        }

        public String getRoomaddress() {
            return roomaddress;
        }

        public void setRoomaddress(String roomaddress) {
            this.roomaddress = roomaddress;
        }

        public String getParkname() {
            return parkname;
        }

        public void setParkname(String parkname) {
            this.parkname = parkname;
        }

        public String getHousename() {
            return housename;
        }

        public void setHousename(String housename) {
            this.housename = housename;
        }

        public String getRoomarea() {
            return roomarea;
        }

        public void setRoomarea(String roomarea) {
            this.roomarea = roomarea;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getRoomrent() {
            return roomrent;
        }

        public void setRoomrent(String roomrent) {
            this.roomrent = roomrent;
        }
    }
}
