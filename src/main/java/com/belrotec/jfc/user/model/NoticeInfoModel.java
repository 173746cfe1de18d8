/*
 * Holds one notice with its date, title and content, reached through getResult. The result stays
 * null until setResult is called.
 */
package com.belrotec.jfc.user.model;

public class NoticeInfoModel extends BaseModel {

    /**
     * getResult returns this field with the narrower ResultBean type, overriding BaseModel.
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
        private String ndate;
        private String ntitle;
        /**
         * Content is kept as a raw string, so any markup in it passes through untouched.
         */
        private String ncontent;

        public String getNdate() {
            return ndate;
        }

        public void setNdate(String ndate) {
            this.ndate = ndate;
        }

        public String getNtitle() {
            return ntitle;
        }

        public void setNtitle(String ntitle) {
            this.ntitle = ntitle;
        }

        public String getNcontent() {
            return ncontent;
        }

        public void setNcontent(String ncontent) {
            this.ncontent = ncontent;
        }
    }
}
