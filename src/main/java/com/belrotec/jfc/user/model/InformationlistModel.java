/*
 * Carries a list of entries, each with a title, creation time, thumbnail path and summary, all
 * kept as plain strings.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class InformationlistModel extends BaseModel {

    /**
     * Empty by default, so a model with no entries yields an empty list rather than null.
     * setResult swaps in the caller's list by reference.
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
        private String title;
        /**
         * Kept as a String with no parsing, so any date ordering or formatting is left to the
         * reader.
         */
        private String createtime;
        private String thumb_path;
        private String summary;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
