package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class StatementListModel extends BaseModel {

    /**
     * Empty at start, so a reply without rows still gives a list to iterate.
     */
    private List<ResultBean> result = new ArrayList<>();

    /**
     * Narrows the return type to the row list, so no cast is needed.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * All ten fields are String, money and meter figures included, so a value keeps exactly
         * the text that was parsed, with no rounding or reformatting.
         */
        private String statdate;
        private String stataddress;
        private String roomrent;
        private String procost;
        private String powercost;
        private String watercost;
        private String poolwatercost;
        private String poolpowercost;
        private String sumcost;
        private String nowmonthmeter;

        public String getStatdate() {
            return statdate;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }

        public String getStataddress() {
            return stataddress;
        }

        public void setStataddress(String stataddress) {
            this.stataddress = stataddress;
        }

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

        public String getPowercost() {
            return powercost;
        }

        public void setPowercost(String powercost) {
            this.powercost = powercost;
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

        public String getPoolpowercost() {
            return poolpowercost;
        }

        public void setPoolpowercost(String poolpowercost) {
            this.poolpowercost = poolpowercost;
        }

        public String getSumcost() {
            return sumcost;
        }

        public void setSumcost(String sumcost) {
            this.sumcost = sumcost;
        }

        public String getNowmonthmeter() {
            return nowmonthmeter;
        }

        public void setNowmonthmeter(String nowmonthmeter) {
            this.nowmonthmeter = nowmonthmeter;
        }
    }
}
