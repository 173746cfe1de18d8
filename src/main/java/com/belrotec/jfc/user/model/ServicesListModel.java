/*
 * Holds a list reply whose rows each carry a sid, a service name, a phone string and an icon
 * string, all kept as text exactly as parsed. The rows are plain beans with setters and a
 * no-argument constructor, the shape fastjson needs to fill them from JSON.
 */
package com.belrotec.jfc.user.model;

import java.util.ArrayList;
import java.util.List;

public class ServicesListModel extends BaseModel {

    /**
     * Starts as an empty list, so getResult gives an empty list rather than null unless setResult
     * is handed null.
     */
    private List<ResultBean> result = new ArrayList<>();

    /**
     * Returns the concrete row type, so callers need no cast from the base model.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so a row can be created without an enclosing ServicesListModel instance.
     */
    public static class ResultBean {
        private String sid;
        private String servicename;
        private String servicephone;
        private String icon;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getServicename() {
            return servicename;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public String getServicephone() {
            return servicephone;
        }

        public void setServicephone(String servicephone) {
            this.servicephone = servicephone;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
