/*
 * Holds a list of notices, each with only a title and a date; no content field is part of this
 * bean.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class NoticeModel extends BaseModel {

    /**
     * Starts empty and is handed out by reference from getResult.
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
        private String ntitle;
        private String ndate;

        public String getNtitle() {
            return ntitle;
        }

        public void setNtitle(String ntitle) {
            this.ntitle = ntitle;
        }

        public String getNdate() {
            return ndate;
        }

        public void setNdate(String ndate) {
            this.ndate = ndate;
        }
    }
}
