/*
 * Holds one fault-report record in a single ResultBean, reached through the getResult override.
 * The record has report and reply text, a status code and a list of image entries. Callers read
 * the bean through getResult, then walk getImglist to get each entry's thumb path.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class FaultreModel extends BaseModel {

    /**
     * Stays null until setResult is called, so getResult on a new model returns null.
     */
    private ResultBean result;

    /**
     * The return type is narrower than the one BaseModel declares. Java allows this only when
     * ResultBean is a subtype of that type, and it means callers holding a FaultreModel need no
     * cast.
     */
    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String repairtime;
        private String clientname;
        private String rname;
        private String mobile;
        private String faulttypename;
        private String faultcontent;
        private String replycontent;
        private String replytime;
        /**
         * This is a primitive int, so it reads 0 when never set. The meaning of each code is not
         * defined in this class.
         */
        private int faultstatus;
        /**
         * Starts as an empty list, so getImglist never returns null unless setImglist is given
         * null.
         */
        private List<ImglistBean> imglist = new ArrayList<>();

        public String getRepairtime() {
            return repairtime;
        }

        public void setRepairtime(String repairtime) {
            this.repairtime = repairtime;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaulttypename() {
            return faulttypename;
        }

        public void setFaulttypename(String faulttypename) {
            this.faulttypename = faulttypename;
        }

        public String getFaultcontent() {
            return faultcontent;
        }

        public void setFaultcontent(String faultcontent) {
            this.faultcontent = faultcontent;
        }

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        public int getFaultstatus() {
            return faultstatus;
        }

        public void setFaultstatus(int faultstatus) {
            this.faultstatus = faultstatus;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries changes this bean.
         */
        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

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
