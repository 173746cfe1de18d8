/*
 * Holds a list of text/value pairs, each ResultBean pairing labeltext with labelvalue as strings.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class LabellistModel extends BaseModel {

    /**
     * Empty list by default. getResult hands back this same list object, so edits made by a caller
     * land in the model.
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
        private String labeltext;
        private String labelvalue;

        public String getLabeltext() {
            return labeltext;
        }

        public void setLabeltext(String labeltext) {
            this.labeltext = labeltext;
        }

        public String getLabelvalue() {
            return labelvalue;
        }

        public void setLabelvalue(String labelvalue) {
            this.labelvalue = labelvalue;
        }
    }
}
