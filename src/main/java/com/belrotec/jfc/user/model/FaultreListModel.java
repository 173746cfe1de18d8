/*
 * Holds a list of result records, each a plain bean of five string fields, and exposes that list
 * through a getResult that overrides BaseModel's with a List<ResultBean> return type. Nothing is
 * parsed, validated or computed here; callers fill and read the values only through the setters
 * and getters.
 */
package com.belrotec.jfc.user.model;

import java.util.List;

public class FaultreListModel extends BaseModel {

    /**
     * Null until setResult runs; the list passed in is stored as is, so later changes to that list
     * show through getResult.
     */
    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so instances need no enclosing FaultreListModel; every field is a String and
     * starts as null.
     */
    public static class ResultBean {
        private String faultid;
        private String repairtime;
        private String rname;
        private String faultstatus;
        private String faulttypename;

        public String getFaultid() {
            return faultid;
        }

        public void setFaultid(String faultid) {
            this.faultid = faultid;
        }

        public String getRepairtime() {
            return repairtime;
        }

        public void setRepairtime(String repairtime) {
            this.repairtime = repairtime;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getFaultstatus() {
            return faultstatus;
        }

        public void setFaultstatus(String faultstatus) {
            this.faultstatus = faultstatus;
        }

        public String getFaulttypename() {
            return faulttypename;
        }

        public void setFaulttypename(String faulttypename) {
            this.faulttypename = faulttypename;
        }
    }
}
