/*
 * Holds one result with recommendmobile and clientname strings. getResult overrides BaseModel with
 * the narrower ResultBean type and returns null until setResult is called.
 */
package com.belrotec.jfc.user.model;

public class Recommend extends BaseModel {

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
         * Stored as plain text, with no format check on set.
         */
        private String recommendmobile;
        private String clientname;

        public String getRecommendmobile() {
            return recommendmobile;
        }

        public void setRecommendmobile(String recommendmobile) {
            this.recommendmobile = recommendmobile;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }
    }
}
