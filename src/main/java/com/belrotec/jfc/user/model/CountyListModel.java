/*
 * Typed response of the county list: each county carries a name and its areas, which feed
 * CountyPwAdapter and CountyAreaPwAdapter.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class CountyListModel extends BaseModel {

    /**
     * Hides BaseModel's private result field. BaseModel's getResult is overridden to return this
     * list, and setResult(List) is an overload beside setResult(Object), which still writes the
     * base field.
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
        private String countyname;
        /**
         * Starts as an empty list, so until a setter replaces it, a county's area popup has only
         * its 不限 row.
         */
        private List<ListareaBean> listarea = new ArrayList<>();

        public String getCountyname() {
            return countyname;
        }

        public void setCountyname(String countyname) {
            this.countyname = countyname;
        }

        public List<ListareaBean> getListarea() {
            return listarea;
        }

        public void setListarea(List<ListareaBean> listarea) {
            this.listarea = listarea;
        }

        public static class ListareaBean {
            private String areaid;
            private String areaname;

            public String getAreaid() {
                return areaid;
            }

            public void setAreaid(String areaid) {
                this.areaid = areaid;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }
        }
    }
}
