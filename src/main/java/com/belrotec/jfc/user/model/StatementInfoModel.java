/*
 * Carries one statement record as a single ResultBean, reached through a getResult that overrides
 * BaseModel's with a ResultBean return type. The bean holds only String fields for rent, fixed
 * fees, water and electricity readings, prices and costs, plus totals, an address, a date and a
 * memo, each with a plain getter and setter. No value is parsed, checked or derived here.
 * Readings, usage, prices and costs are stored side by side, so whoever fills or reads the bean
 * keeps them consistent and does any numeric parsing.
 */
package com.belrotec.jfc.user.model;

public class StatementInfoModel extends BaseModel {

    /**
     * Null until setResult runs; getResult hands back this same object, so changes made through
     * its setters are seen by every holder of the model.
     */
    private ResultBean result;

    /**
     * The override narrows the return type to ResultBean, which Java allows for a covariant
     * override, so callers need no cast.
     */
    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested bean whose fields are all Strings, so an amount such as "12.50" is kept as
     * text, and a value that was never set reads back as null rather than zero.
     */
    public static class ResultBean {
        private String statid;
        /**
         * Rent and the fee fields below are independent strings; this class never sums them into
         * sumcost or any other total.
         */
        private String roomrent;
        private String procost;     //物业费
        private String managefee;  //管理费
        private String trashship;  //垃圾费
        private String elevatorfee;  //电梯费
        private String greencost;  //绿化费
        private String parkingcost;  //停车费
        private String watercost;  //自来水总费用
        private String poolwatercost;  //公摊水费
        private String powercost;  //电费总费用

        /**
         * In the water meter group, nowmonthmeter, premonthmeter and usemeter are all stored.
         * Usage is not recomputed from the two readings, so a mismatch between them goes unnoticed
         * here.
         */
        private String premonthmeter;  //水上次表度数
        private String nowmonthmeter;   //水本次表度数
        private String usemeter;       //水使用表度数
        private String waterprice;     //水单价
        private String poolpowercost;  //公摊电费

        /**
         * Electricity readings are split three ways (peak, level, valley). The current month's
         * level and valley readings are declared here, the current peak reading further down
         * beside nowmonthpower, and the previous month's three below.
         */
        private String nowmonthlevel;
        private String nowmonthvalley;
        /**
         * Usage per band; as in the water group, these are stored alongside the readings rather
         * than derived from them.
         */
        private String usepeak;
        private String uselevel;
        private String usevalley;
        /**
         * Per-band prices, paired by name with usepeak, uselevel and usevalley and with the band
         * cost fields that follow.
         */
        private String peakprice;
        private String levelprice;
        private String valleyprice;
        /**
         * Per-band costs; no usage-times-price arithmetic happens here, so values that disagree
         * with the price and usage fields pass through unchanged.
         */
        private String peakusecost;
        private String levelusecost;
        private String valleyusecost;
        /**
         * Further electricity amounts kept as separate strings; this class expresses no relation
         * between them and powercost.
         */
        private String basepowercost;
        private String powerlosscost;
        private String usepower;
        private String specialcost;
        private String statmemo;
        /**
         * The sum fields are stored values, not sums taken here; sumthreecost is not recalculated
         * from any other field.
         */
        private String sumthreecost;
        private String sumuselevel;
        private String sumusepeak;
        private String sumusevalley;
        private String premonthpower;

        /**
         * Previous month's band readings, the counterparts of nowmonthpeak, nowmonthlevel and
         * nowmonthvalley.
         */
        private String premonthpeak;
        private String premonthlevel;
        private String premonthvalley;
        /**
         * These four fields have no access modifier, so code in the same package can read and
         * write them directly, bypassing the getters and setters.
         */
        String totalusecost;
        String stataddress;
        String statdate;
        String sumcost;      //总价

        /**
         * Accessors for the package-private fields come first and the rest follow roughly in field
         * order; the order has no effect on behaviour.
         */
        public String getStatdate() {
            return statdate;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }

        public String getSumcost() {
            return sumcost;
        }

        public void setSumcost(String sumcost) {
            this.sumcost = sumcost;
        }

        public String getStataddress() {
            return stataddress;
        }

        public void setStataddress(String stataddress) {
            this.stataddress = stataddress;
        }

        public String getTotalusecost() {
            return totalusecost;
        }

        public void setTotalusecost(String totalusecost) {
            this.totalusecost = totalusecost;
        }

        /**
         * Reads a field declared a few lines further down; in Java, where a field is declared
         * inside a class does not matter to its methods.
         */
        public String getNowmonthpeak() {
            return nowmonthpeak;
        }

        public void setNowmonthpeak(String nowmonthpeak) {
            this.nowmonthpeak = nowmonthpeak;
        }

        /**
         * Declaring these after methods changes nothing at runtime; like the other fields, these
         * three start as null.
         */
        private  String nowmonthpower;
        private  String nowmonthpeak;
        private  String powerprice;

        public String getStatid() {
            return statid;
        }

        public void setStatid(String statid) {
            this.statid = statid;
        }

        public String getRoomrent() {
            return roomrent;
        }

        public void setRoomrent(String roomrent) {
            this.roomrent = roomrent;
        }

        public String getProcost() {
            return procost;
        }

        public void setProcost(String procost) {
            this.procost = procost;
        }

        public String getManagefee() {
            return managefee;
        }

        public void setManagefee(String managefee) {
            this.managefee = managefee;
        }

        public String getTrashship() {
            return trashship;
        }

        public void setTrashship(String trashship) {
            this.trashship = trashship;
        }

        public String getElevatorfee() {
            return elevatorfee;
        }

        public void setElevatorfee(String elevatorfee) {
            this.elevatorfee = elevatorfee;
        }

        public String getGreencost() {
            return greencost;
        }

        public void setGreencost(String greencost) {
            this.greencost = greencost;
        }

        public String getParkingcost() {
            return parkingcost;
        }

        public void setParkingcost(String parkingcost) {
            this.parkingcost = parkingcost;
        }

        public String getWatercost() {
            return watercost;
        }

        public void setWatercost(String watercost) {
            this.watercost = watercost;
        }

        /**
         * Setting one water reading does not update usemeter or watercost, so callers must set
         * each value they need.
         */
        public String getPremonthmeter() {
            return premonthmeter;
        }

        public void setPremonthmeter(String premonthmeter) {
            this.premonthmeter = premonthmeter;
        }

        public String getNowmonthmeter() {
            return nowmonthmeter;
        }

        public void setNowmonthmeter(String nowmonthmeter) {
            this.nowmonthmeter = nowmonthmeter;
        }

        public String getUsemeter() {
            return usemeter;
        }

        public void setUsemeter(String usemeter) {
            this.usemeter = usemeter;
        }

        public String getWaterprice() {
            return waterprice;
        }

        public void setWaterprice(String waterprice) {
            this.waterprice = waterprice;
        }

        public String getPoolwatercost() {
            return poolwatercost;
        }

        public void setPoolwatercost(String poolwatercost) {
            this.poolwatercost = poolwatercost;
        }

        public String getPowercost() {
            return powercost;
        }

        public void setPowercost(String powercost) {
            this.powercost = powercost;
        }

        /**
         * Previous-month band readings; the getters return exactly what was set, with no trimming
         * or formatting.
         */
        public String getPremonthpeak() {
            return premonthpeak;
        }

        public void setPremonthpeak(String premonthpeak) {
            this.premonthpeak = premonthpeak;
        }

        public String getPremonthlevel() {
            return premonthlevel;
        }

        public void setPremonthlevel(String premonthlevel) {
            this.premonthlevel = premonthlevel;
        }

        public String getPremonthvalley() {
            return premonthvalley;
        }

        public void setPremonthvalley(String premonthvalley) {
            this.premonthvalley = premonthvalley;
        }

        public String getNowmonthlevel() {
            return nowmonthlevel;
        }

        public void setNowmonthlevel(String nowmonthlevel) {
            this.nowmonthlevel = nowmonthlevel;
        }

        public String getNowmonthvalley() {
            return nowmonthvalley;
        }

        public void setNowmonthvalley(String nowmonthvalley) {
            this.nowmonthvalley = nowmonthvalley;
        }

        public String getUsepeak() {
            return usepeak;
        }

        public void setUsepeak(String usepeak) {
            this.usepeak = usepeak;
        }

        public String getUselevel() {
            return uselevel;
        }

        public void setUselevel(String uselevel) {
            this.uselevel = uselevel;
        }

        public String getUsevalley() {
            return usevalley;
        }

        public void setUsevalley(String usevalley) {
            this.usevalley = usevalley;
        }

        public String getSumusepeak() {
            return sumusepeak;
        }

        public void setSumusepeak(String sumusepeak) {
            this.sumusepeak = sumusepeak;
        }

        public String getSumuselevel() {
            return sumuselevel;
        }

        public void setSumuselevel(String sumuselevel) {
            this.sumuselevel = sumuselevel;
        }

        public String getSumusevalley() {
            return sumusevalley;
        }

        public void setSumusevalley(String sumusevalley) {
            this.sumusevalley = sumusevalley;
        }

        /**
         * The price getters return the same String references that were passed to the setters.
         */
        public String getPeakprice() {
            return peakprice;
        }

        public void setPeakprice(String peakprice) {
            this.peakprice = peakprice;
        }

        public String getLevelprice() {
            return levelprice;
        }

        public void setLevelprice(String levelprice) {
            this.levelprice = levelprice;
        }

        public String getValleyprice() {
            return valleyprice;
        }

        public void setValleyprice(String valleyprice) {
            this.valleyprice = valleyprice;
        }

        public String getPeakusecost() {
            return peakusecost;
        }

        public void setPeakusecost(String peakusecost) {
            this.peakusecost = peakusecost;
        }

        public String getLevelusecost() {
            return levelusecost;
        }

        public void setLevelusecost(String levelusecost) {
            this.levelusecost = levelusecost;
        }

        public String getValleyusecost() {
            return valleyusecost;
        }

        public void setValleyusecost(String valleyusecost) {
            this.valleyusecost = valleyusecost;
        }

        public String getBasepowercost() {
            return basepowercost;
        }

        public void setBasepowercost(String basepowercost) {
            this.basepowercost = basepowercost;
        }

        public String getPowerlosscost() {
            return powerlosscost;
        }

        public void setPowerlosscost(String powerlosscost) {
            this.powerlosscost = powerlosscost;
        }

        public String getUsepower() {
            return usepower;
        }

        public void setUsepower(String usepower) {
            this.usepower = usepower;
        }

        public String getPoolpowercost() {
            return poolpowercost;
        }

        public void setPoolpowercost(String poolpowercost) {
            this.poolpowercost = poolpowercost;
        }

        /**
         * Accessors from here to the end are plain field reads and writes that never check the
         * number format.
         */
        public String getSpecialcost() {
            return specialcost;
        }

        public void setSpecialcost(String specialcost) {
            this.specialcost = specialcost;
        }

        public String getStatmemo() {
            return statmemo;
        }

        public void setStatmemo(String statmemo) {
            this.statmemo = statmemo;
        }

        public String getSumthreecost() {
            return sumthreecost;
        }

        public void setSumthreecost(String sumthreecost) {
            this.sumthreecost = sumthreecost;
        }

        public String getPremonthpower() {
            return premonthpower;
        }

        public void setPremonthpower(String premonthpower) {
            this.premonthpower = premonthpower;
        }

        public String getNowmonthpower() {
            return nowmonthpower;
        }

        public void setNowmonthpower(String nowmonthpower) {
            this.nowmonthpower = nowmonthpower;
        }

        /**
         * powerprice has its own accessors, separate from the three per-band prices; nothing here
         * ties them together.
         */
        public String getPowerprice() {
            return powerprice;
        }

        public void setPowerprice(String powerprice) {
            this.powerprice = powerprice;
        }
    }
}
