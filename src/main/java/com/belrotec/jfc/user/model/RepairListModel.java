/*
 * Holds a list of id and dictname pairs. toString returns the name, so an entry prints as its
 * label.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class RepairListModel extends BaseModel {

    private List<ResultBean> result = new ArrayList<>();

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        private String dictname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDictname() {
            return dictname;
        }

        public void setDictname(String dictname) {
            this.dictname = dictname;
        }

        /**
         * Returns dictname directly, so an entry with no name set yields null from toString, and
         * string concatenation shows it as "null".
         */
        @Override
        public String toString() {
            return dictname;
        }
    }
}
