/*
 * Holds the version-check reply: one bean with a version string, a versiondep string and an
 * updateurl, read through getResult.
 */
package com.belrotec.jfc.user.model;

public class VersionModel extends BaseModel {

    /**
     * Null until set; callers must check it before reading the fields.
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
        /**
         * Kept as text, so any comparison with SystemTool values is left to the caller.
         */
        private String version;
        private String versiondep;
        private String updateurl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersiondep() {
            return versiondep;
        }

        public void setVersiondep(String versiondep) {
            this.versiondep = versiondep;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public void setUpdateurl(String updateurl) {
            this.updateurl = updateurl;
        }
    }
}
