/*
 * Describes one listing: room type and title, rent and a set of per-item charges, area, contact
 * details, address, notes, a favourite flag and a list of images. Everything, numbers included, is
 * kept as a String. Callers must therefore parse any amount before adding charges up, and must
 * allow for null or empty values. The single ResultBean is reached through getResult.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class ListingsinfoModel extends BaseModel {

    /**
     * Null until setResult runs, so check it before reading nested fields.
     */
    private ResultBean result;

    /**
     * Overrides BaseModel's getResult with the more specific ResultBean return type, so the call
     * site needs no cast.
     */
    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String roomtype;
        private String listtitle;
        /**
         * Rent and the cost fields below are strings, so a value such as "1200.50" stays text.
         * Nothing here totals or checks them.
         */
        private String roomrent;
        private String procost;
        private String cleancost;
        private String safecost;
        private String parkingcost;
        private String liftcost;
        private String greencost;
        private String watercost;
        /**
         * The pool-prefixed water and power fields are separate from watercost and powercost, and
         * no relation between the two pairs is enforced here.
         */
        private String poolwatercost;
        private String powercost;
        private String poolpowercost;
        /**
         * Area is text too, and this class fixes no unit for it.
         */
        private String roomarea;
        private String real_name;
        private String mobile;
        private String areaname;
        private String listaddress;
        private String roommemo;
        private String headphoto;
        /**
         * This is a String, not a boolean, so callers must compare it against whatever values the
         * data uses. This class does not define those values.
         */
        private String isfavorte;
        /**
         * Initialised empty, so a listing with no images gives an empty list. Calling
         * setImglist(null) would remove that guarantee.
         */
        private List<ImglistBean> imglist = new ArrayList<>();

        public String getRoomtype() {
            return roomtype;
        }

        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }

        public String getListtitle() {
            return listtitle;
        }

        public void setListtitle(String listtitle) {
            this.listtitle = listtitle;
        }

        public String getRoomrent() {
            return roomrent;
        }

        /**
         * Stores the given string reference as is; no trimming or validation happens on set.
         */
        public void setRoomrent(String roomrent) {
            this.roomrent = roomrent;
        }

        public String getProcost() {
            return procost;
        }

        public void setProcost(String procost) {
            this.procost = procost;
        }

        public String getCleancost() {
            return cleancost;
        }

        public void setCleancost(String cleancost) {
            this.cleancost = cleancost;
        }

        public String getSafecost() {
            return safecost;
        }

        public void setSafecost(String safecost) {
            this.safecost = safecost;
        }

        public String getParkingcost() {
            return parkingcost;
        }

        public void setParkingcost(String parkingcost) {
            this.parkingcost = parkingcost;
        }

        public String getLiftcost() {
            return liftcost;
        }

        public void setLiftcost(String liftcost) {
            this.liftcost = liftcost;
        }

        public String getGreencost() {
            return greencost;
        }

        public void setGreencost(String greencost) {
            this.greencost = greencost;
        }

        public String getWatercost() {
            return watercost;
        }

        public void setWatercost(String watercost) {
            this.watercost = watercost;
        }

        public String getPoolwatercost() {
            return poolwatercost;
        }

        public void setPoolwatercost(String poolwatercost) {
            this.poolwatercost = poolwatercost;
        }

        public String getPowercost() {
            return powercost;
        }

        public void setPowercost(String powercost) {
            this.powercost = powercost;
        }

        public String getPoolpowercost() {
            return poolpowercost;
        }

        public void setPoolpowercost(String poolpowercost) {
            this.poolpowercost = poolpowercost;
        }

        public String getRoomarea() {
            return roomarea;
        }

        public void setRoomarea(String roomarea) {
            this.roomarea = roomarea;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getListaddress() {
            return listaddress;
        }

        public void setListaddress(String listaddress) {
            this.listaddress = listaddress;
        }

        public String getRoommemo() {
            return roommemo;
        }

        public void setRoommemo(String roommemo) {
            this.roommemo = roommemo;
        }

        public String getHeadphoto() {
            return headphoto;
        }

        public void setHeadphoto(String headphoto) {
            this.headphoto = headphoto;
        }

        public String getIsfavorte() {
            return isfavorte;
        }

        public void setIsfavorte(String isfavorte) {
            this.isfavorte = isfavorte;
        }

        /**
         * Hands out the live list, so callers that sort or filter it in place alter the listing
         * itself.
         */
        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        /**
         * Static nested, so entries can be built without an enclosing ResultBean. Each entry holds
         * only a thumbnail path.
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
    }
}
