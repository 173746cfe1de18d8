/*
 * Holds one reminder result: client name, contacts and mobile at the top, plus a list of entries.
 * Each entry is keyed by a yearmonth string and carries rent and charge amounts, a special cost
 * and a memo. Callers read the header fields from getResult and then iterate getRemindlist. Every
 * amount is a String, so sums or comparisons need parsing first.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class RemindersModel extends BaseModel {

    /**
     * Null until setResult is called, so guard it before calling getRemindlist.
     */
    private ResultBean result;

    /**
     * Covariant override of BaseModel's getResult, returning ResultBean directly.
     */
    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String clientname;
        private String contacts;
        private String mobile;
        /**
         * Empty by default, so a client with no entries still gives an iterable list.
         */
        private List<RemindlistBean> remindlist = new ArrayList<>();

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the live list, so sorting it in place reorders the model's own data.
         */
        public List<RemindlistBean> getRemindlist() {
            return remindlist;
        }

        public void setRemindlist(List<RemindlistBean> remindlist) {
            this.remindlist = remindlist;
        }

        /**
         * Static nested, so entries can be created on their own. Its charge fields match those in
         * ListingsinfoModel.ResultBean, plus specialcost and statmemo.
         */
        public static class RemindlistBean {
            /**
             * Kept as a String, so ordering entries by it is text order. That matches numeric
             * order only when every value has the same fixed width: as text, "9" sorts after "10".
             */
            private String yearmonth;
            private String roomrent;
            private String procost;
            private String cleancost;
            private String safecost;
            private String parkingcost;
            private String liftcost;
            private String greencost;
            private String watercost;
            private String poolwatercost;
            private String powercost;
            private String poolpowercost;
            /**
             * An extra charge with no counterpart among the listing charges, and nothing here adds
             * it into a total.
             */
            private String specialcost;
            /**
             * Free-text note for the entry, stored as given.
             */
            private String statmemo;

            public String getYearmonth() {
                return yearmonth;
            }

            public void setYearmonth(String yearmonth) {
                this.yearmonth = yearmonth;
            }

            /**
             * Each amount field is read and written on its own, and this bean keeps no total.
             * Callers that need one must parse and add the fields themselves.
             */
            public String getRoomrent() {
                return roomrent;
            }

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

            public String getSpecialcost() {
                return specialcost;
            }

            public void setSpecialcost(String specialcost) {
                this.specialcost = specialcost;
            }

            public String getStatmemo() {
                return statmemo;
            }

            public void setStatmemo(String statmemo) {
                this.statmemo = statmemo;
            }
        }
    }
}
