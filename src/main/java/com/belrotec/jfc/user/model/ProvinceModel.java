/*
 * Builds a three-level region tree: a province holds CityBean entries, and each city holds
 * CountyBean entries. Each level has a code and names. Unlike the other models here, it does not
 * extend BaseModel.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel {

    private String code;
    private String names;
    /**
     * Empty by default and exposed only through getList, so children are added by changing the
     * returned list.
     */
    private List<CityBean> list = new ArrayList<>();

    public void setCode(String code) {
        this.code = code;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public List<CityBean> getList() {
        return list;
    }

    /**
     * An inner, non-static class, so each city must be created from a province instance, as in
     * province.new CityBean(). CountyBean likewise needs a city instance.
     */
    public class CityBean {
        private String code;
        private String names;
        private List<CountyBean> countyList = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public List<CountyBean> getCountyList() {
            return countyList;
        }

        public class CountyBean {
            private String code;
            private String names;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setNames(String names) {
                this.names = names;
            }
        }
    }
}
