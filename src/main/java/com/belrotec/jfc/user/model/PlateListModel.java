/*
 * Holds a list of entries, each carrying carid, platepro and platenum as strings.
 */
package com.belrotec.jfc.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlateListModel extends BaseModel {

    /**
     * Empty by default. setResult replaces it with the caller's list without copying.
     */
    private List<ResultBean> result = new ArrayList<>();

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implements Serializable, so a single entry can be written with Java serialization. All of
     * its fields are Strings, which serialize as well.
     */
    public static class ResultBean implements Serializable {
        private String carid;
        private String platepro;
        private String platenum;

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getPlatepro() {
            return platepro;
        }

        public void setPlatepro(String platepro) {
            this.platepro = platepro;
        }

        public String getPlatenum() {
            return platenum;
        }

        public void setPlatenum(String platenum) {
            this.platenum = platenum;
        }
    }
}
