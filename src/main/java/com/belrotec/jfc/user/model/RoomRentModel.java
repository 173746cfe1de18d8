/*
 * Holds pendfees plus a list of entries. Each entry has a statid, an overall status, a date, a
 * total and per-charge amounts, and each charge has its own status string. Callers read getResult,
 * then iterate getRentlist. Every value, amounts and statuses alike, is a String, and nothing here
 * parses or checks them.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class RoomRentModel extends BaseModel {

    /**
     * Null until setResult is called, so getResult can return null.
     */
    private ResultBean result;

    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stored separately from the entries. Nothing here derives it from their sumcost values,
         * so the two can disagree if set independently.
         */
        private String pendfees;
        /**
         * Starts empty, so callers can loop without a null check. setRentlist replaces it by
         * reference.
         */
        private List<RentlistBean> rentlist = new ArrayList<>();

        public String getPendfees() {
            return pendfees;
        }

        public void setPendfees(String pendfees) {
            this.pendfees = pendfees;
        }

        public List<RentlistBean> getRentlist() {
            return rentlist;
        }

        public void setRentlist(List<RentlistBean> rentlist) {
            this.rentlist = rentlist;
        }

        /**
         * Static nested, so entries can be built without a ResultBean. Each charge pairs with a
         * status field: roomrent with roomrentstatus, procost with prostatus, watercost with
         * waterstatus, poolwatercost with poolwaterstatus, powercost with powerstatus, and
         * poolpowercost with poolpowerstatus.
         */
        public static class RentlistBean {
            private String statid;
            /**
             * The overall entry status is kept apart from the per-charge statuses, and nothing
             * here computes one from the others.
             */
            private String status;
            /**
             * The date is text, and no parsing or ordering is applied to entries.
             */
            private String statdate;
            /**
             * The total is stored, not computed, so it may differ from the sum of the charges. For
             * example, roomrent "1000" and procost "200" give sumcost "1200" only if the data says
             * so.
             */
            private String sumcost;
            private String roomrent;
            private String roomrentstatus;
            private String procost;
            /**
             * Status names drop the "cost" part of their charge's name, so prostatus belongs to
             * procost. When adding a charge, add its matching status field as well.
             */
            private String prostatus;
            private String watercost;
            private String waterstatus;
            private String poolwatercost;
            private String poolwaterstatus;
            private String powercost;
            private String powerstatus;
            private String poolpowercost;
            private String poolpowerstatus;

            public String getStatid() {
                return statid;
            }

            public void setStatid(String statid) {
                this.statid = statid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatdate() {
                return statdate;
            }

            public void setStatdate(String statdate) {
                this.statdate = statdate;
            }

            public String getSumcost() {
                return sumcost;
            }

            public void setSumcost(String sumcost) {
                this.sumcost = sumcost;
            }

            public String getRoomrent() {
                return roomrent;
            }

            public void setRoomrent(String roomrent) {
                this.roomrent = roomrent;
            }

            public String getRoomrentstatus() {
                return roomrentstatus;
            }

            public void setRoomrentstatus(String roomrentstatus) {
                this.roomrentstatus = roomrentstatus;
            }

            public String getProcost() {
                return procost;
            }

            public void setProcost(String procost) {
                this.procost = procost;
            }

            public String getProstatus() {
                return prostatus;
            }

            public void setProstatus(String prostatus) {
                this.prostatus = prostatus;
            }

            public String getWatercost() {
                return watercost;
            }

            public void setWatercost(String watercost) {
                this.watercost = watercost;
            }

            public String getWaterstatus() {
                return waterstatus;
            }

            public void setWaterstatus(String waterstatus) {
                this.waterstatus = waterstatus;
            }

            public String getPoolwatercost() {
                return poolwatercost;
            }

            public void setPoolwatercost(String poolwatercost) {
                this.poolwatercost = poolwatercost;
            }

            public String getPoolwaterstatus() {
                return poolwaterstatus;
            }

            public void setPoolwaterstatus(String poolwaterstatus) {
                this.poolwaterstatus = poolwaterstatus;
            }

            public String getPowercost() {
                return powercost;
            }

            public void setPowercost(String powercost) {
                this.powercost = powercost;
            }

            public String getPowerstatus() {
                return powerstatus;
            }

            public void setPowerstatus(String powerstatus) {
                this.powerstatus = powerstatus;
            }

            public String getPoolpowercost() {
                return poolpowercost;
            }

            public void setPoolpowercost(String poolpowercost) {
                this.poolpowercost = poolpowercost;
            }

            public String getPoolpowerstatus() {
                return poolpowerstatus;
            }

            public void setPoolpowerstatus(String poolpowerstatus) {
                this.poolpowerstatus = poolpowerstatus;
            }
        }
    }
}
