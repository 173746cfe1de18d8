package server;

/**
 * Stand-in for the app's backend (which can't be had): the small seed of data that no app call
 * creates (users' companies, rooms and points, listings, information, labels, bills,
 * notices, reminders, a repair in progress).
 */
public class Seed {

    public static final String PASSWORD = "123456";
    public static final String MOBILE_1 = "13800000001";
    public static final String MOBILE_2 = "13800000002";
    public static final String CLIENTNAME_1 = "深圳某某科技有限公司";

    public static Store fill(Store store) {
        Store.User first = store.addUser(MOBILE_1, PASSWORD, "张三", CLIENTNAME_1, "");
        first.personality = "认真生活";
        first.integral = 500;
        Store.Room room1 = store.addRoom(first, "A栋1201");
        Store.Room room2 = store.addRoom(first, "A栋1202");

        Store.User second = store.addUser(MOBILE_2, PASSWORD, "李四", "", MOBILE_1);
        second.sex = "0";

        store.addListing("440300", "1", "南山科技园独栋厂房出租", "深圳市南山区科技园南区", "科技园", "1栋",
                "1200", "50", "2024-05-10 09:30:00");
        store.addListing("440300", "2", "福田CBD精装写字楼", "深圳市福田区福华三路", "卓越时代广场", "B座",
                "230", "140", "2024-05-12 14:00:00");
        store.addListing("440300", "2", "宝安中心区小面积办公室", "深圳市宝安区新安街道", "宝安创业园", "3栋",
                "80", "80", "2024-05-08 10:15:00");
        store.addListing("440100", "1", "番禺标准厂房一楼", "广州市番禺区石楼镇", "番禺工业园", "5栋",
                "2000", "25", "2024-05-11 11:00:00");
        store.addListing("440100", "2", "天河写字楼整层出租", "广州市天河区珠江新城", "天河商务中心", "A座",
                "900", "100", "2024-05-09 16:45:00");

        store.addInformation("园区五月停水通知", "5月20日上午9点至12点园区计划停水,请提前储水。", "2024-05-15 08:00:00");
        store.addInformation("企业服务中心开放", "园区企业服务中心正式开放,提供工商、税务咨询。", "2024-05-13 10:00:00");
        store.addInformation("夏季消防安全提示", "请各企业检查消防通道,勿堆放杂物。", "2024-05-10 09:00:00");
        store.addInformation("停车场收费调整说明", "自6月1日起月卡价格调整,详见物业通知。", "2024-05-06 15:30:00");

        store.addLabel("5", "50元/㎡以下", "0-50");
        store.addLabel("5", "50-100元/㎡", "50-100");
        store.addLabel("5", "100元/㎡以上", "100-9999");
        store.addLabel("6", "100㎡以下", "0-100");
        store.addLabel("6", "100-500㎡", "100-500");
        store.addLabel("6", "500㎡以上", "500-99999");
        store.addLabel("7", "地面车位", "200");
        store.addLabel("7", "地下车库", "300");

        Store.Statement march = store.addStatement(first, room1, "2024-03", "3000.00", "300.00", "45.50", "5.20", "240.00", "12.30");
        march.paid.addAll(march.parts.keySet());
        march.read = true;
        store.addStatement(first, room1, "2024-04", "3000.00", "300.00", "50.00", "5.00", "260.00", "12.00");
        store.addStatement(first, room1, "2024-05", "3000.00", "300.00", "48.00", "5.10", "255.50", "11.80");
        store.addStatement(first, room2, "2024-05", "2500.00", "250.00", "30.00", "4.00", "180.00", "10.00");

        store.addNotice(first, "电梯检修通知", "5月18日A栋电梯检修,请走楼梯。", "2024-05-16 09:00:00");
        store.addNotice(first, "缴费提醒", "请于月底前缴清本月物业费。", "2024-05-14 10:00:00");
        store.addReminder(first, "王经理", "13900000000");
        Store.Fault fault = store.addFault(first, room1, "1", "水电维修", "卫生间水龙头漏水", "2024-05-12 08:30:00");
        fault.faultstatus = 1;
        fault.replycontent = "已安排师傅下午上门维修";
        fault.replytime = "2024-05-12 10:00:00";
        return store;
    }
}
