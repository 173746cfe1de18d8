/*
 * Drives the room screens of the app under Robolectric against a seeded server store: rent bills
 * and their payment, the plate list, the parking fee, repair reports and meter readings. Before
 * each test, login() signs in as the first seeded mobile and keeps that user's store record. Most
 * tests follow the same chain: fromHome taps a home grid cell and builds the screen it starts,
 * then pickRoom runs ParkActivity and feeds its result back, and only then is the screen filled
 * in. Each test checks both the texts on screen and the store or RoomsApi records the app's
 * requests changed.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belrotec.jfc.user.activity.FaultreActivity;
import com.belrotec.jfc.user.activity.FaultreListActivity;
import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.MyOrdersActivity;
import com.belrotec.jfc.user.activity.NumericalActivity;
import com.belrotec.jfc.user.activity.ParkingFeeActivity;
import com.belrotec.jfc.user.activity.RentActivity;
import com.belrotec.jfc.user.activity.select.ParkActivity;
import com.belrotec.jfc.user.activity.select.PlateNumberActivity;
import com.belrotec.jfc.user.model.PlateListModel;
import com.bigkoo.pickerview.lib.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import server.RoomsApi;
import server.Seed;
import server.Store;

public class RoomsTest extends AppTest {
    /**
     * The store's own record for the logged-in mobile: tests read its points after paying and set
     * them to make the server differ from what login showed.
     */
    Store.User user;

    @Before
    public void login() {
        // Login runs first; the lookup below only reads the seeded record.
        loginAs(Seed.MOBILE_1);
        user = store.userByMobile(Seed.MOBILE_1);
    }

    /** Taps a cell of the home grid and opens the screen it starts. */
    private <T extends Activity> T fromHome(int position, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView gv = home.findViewById(R.id.gv);
        // No view is passed, and the position doubles as the id; the grid's click listener reacts
        // to the position.
        gv.performItemClick(null, position, position);
        // This takes the intent the tap started off the queue, so the assert below fails if the
        // cell opened another screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the same intent, so any extras the home screen put on it reach
        // the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's txt_park opens ParkActivity; the room tapped there comes back as result 1001. */
    private void pickRoom(Activity screen, int position) {
        screen.findViewById(R.id.txt_park).performClick();
        // The picker is started for a result, and the request code is kept with the intent so
        // receiveResult can hand it back.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ParkActivity park = Robolectric.buildActivity(ParkActivity.class, started.intent).setup().get();
        ListView list = park.findViewById(R.id.listview);
        // The logged-in user has two rooms: position 0 is A栋1201 and position 1 is A栋1202, as the
        // tests below show.
        assertEquals(2, list.getCount());
        list.performItemClick(null, position, position);
        assertTrue(park.isFinishing());
        assertEquals(1001, shadowOf(park).getResultCode());
        // The picker is not run as a real child, so its result intent is handed to the screen's
        // onActivityResult here by hand, with code 1001.
        shadowOf(screen).receiveResult(started.intent, 1001, shadowOf(park).getResultIntent());
    }

    /**
     * Linear search over the store's statements by room id and month; gives null when none
     * matches.
     */
    private Store.Statement bill(String rid, String statdate) {
        for (Store.Statement statement : store.statements) {
            if (statement.rid.equals(rid) && statement.statdate.equals(statdate)) {
                return statement;
            }
        }
        return null;
    }

    /** Ticks a month's box in the rent list, opens the pay popup and pays, with or without points. */
    private void pay(RentActivity rent, int group, boolean points) {
        ExpandableListView list = rent.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The group row is built fresh with no view to reuse, and its status image is tapped to
        // tick that month.
        adapter.getGroupView(group, false, null, list).findViewById(R.id.img_sataus).performClick();
        rent.findViewById(R.id.txt_submit).performClick();
        CheckBox usePoints = popup().getContentView().findViewById(R.id.cb_numerical);
        // The user holds 500 points, offered as ¥5 off whatever is paid.
        assertEquals("可用500积分抵押￥5", usePoints.getText().toString());
        usePoints.setChecked(points);
        // The popup is fetched again because the pay button sits in the same popup as the points
        // box.
        popup().getContentView().findViewById(R.id.txt_submit).performClick();
    }

    @Test
    public void rentListsTheRoomsBillsAndPaysTheTickedMonths() {
        // Marks May's pool power of room 1 as paid before the screen loads, so the list must show
        // it ticked and locked.
        bill("1", "2024-05").paid.add("poolpowercost");
        RentActivity rent = fromHome(0, RentActivity.class);
        pickRoom(rent, 0);
        assertEquals("A栋1201", text(rent, R.id.txt_address));
        // 7235.60 is what the three months of room 1 owe together, less the pool power already
        // paid.
        waitFor(() -> text(rent, R.id.txt_money).equals("待缴费金额：7235.60元"));
        ExpandableListView list = rent.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups run newest first: 0 is 2024-05 and 2 is a month already settled.
        assertEquals(3, adapter.getGroupCount());
        View may = adapter.getGroupView(0, false, null, list);
        assertEquals("2024-05", text(may, R.id.txt_statdate));
        assertEquals("(欠费)", text(may, R.id.txt_sataus));
        assertEquals("(已结清)", text(adapter.getGroupView(2, false, null, list), R.id.txt_sataus));
        // The paid pool power is ticked and locked; the unpaid pool water stays free (and stays
        // free when its row is bound again for another month).
        View row = adapter.getChildView(0, 0, true, null, list);
        assertTrue(((CheckBox) row.findViewById(R.id.img_poolpowerstatus)).isChecked());
        assertFalse(row.findViewById(R.id.img_poolpowerstatus).isClickable());
        assertFalse(((CheckBox) row.findViewById(R.id.img_poolwaterstatus)).isChecked());
        // May's row is passed as the view to reuse for April, so this checks that the lock set for
        // May is undone when the row is bound again.
        assertTrue(adapter.getChildView(1, 0, true, row, list).findViewById(R.id.img_poolpowerstatus).isClickable());

        pay(rent, 0, false);
        // Without points May costs 3608.6, and 7235.60 − 3608.60 leaves the 3627.00 awaited next.
        assertTrue(text(popup().getContentView(), R.id.txt_money).contains("3608.6元"));
        waitFor(() -> text(rent, R.id.txt_money).equals("待缴费金额：3627.00元"));
        assertTrue(bill("1", "2024-05").paid.containsAll(bill("1", "2024-05").parts.keySet()));
        // The points box was left unticked, so the 500 points are still there.
        assertEquals(500, user.integral);

        // April is now group 1; paying it with points takes all 500 and leaves nothing owed.
        pay(rent, 1, true);
        waitFor(() -> text(rent, R.id.txt_money).equals("待缴费金额：0.00元"));
        assertTrue(bill("1", "2024-04").paid.containsAll(bill("1", "2024-04").parts.keySet()));
        assertEquals(0, user.integral);
        // The second payment records the whole 3627.00 as paid, even though points were used.
        assertEquals("3627.00", server.area(RoomsApi.class).roomPayments.get(1).amountpaid);
    }

    @Test
    public void rentNeedsARoomAndShowsTheServersRefusal() {
        // Built without going through home, and no room is picked, so submitting only toasts.
        RentActivity rent = Robolectric.buildActivity(RentActivity.class).setup().get();
        rent.findViewById(R.id.txt_submit).performClick();
        assertEquals("请先选择缴费地址", ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        // The points shown come from login; the server holds fewer now.
        user.integral = 100;
        pickRoom(rent, 1);
        rent.findViewById(R.id.txt_submit).performClick(); // before the room's fees have come
        assertNull(popup());
        // Room 2 (A栋1202) owes 2974.00.
        waitFor(() -> text(rent, R.id.txt_money).equals("待缴费金额：2974.00元"));
        // The popup still offers 500 points, while the server holds only 100.
        pay(rent, 0, true);
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal changes nothing: the bill stays unpaid, the points stay at 100 and the total
        // due stays the same.
        assertTrue(bill("2", "2024-05").paid.isEmpty());
        assertEquals(100, user.integral);
        assertEquals("待缴费金额：2974.00元", text(rent, R.id.txt_money));
    }

    @Test
    public void plateListAddsAPlateWithItsProvinceAndReturnsTheTappedOne() {
        PlateNumberActivity plates = Robolectric.buildActivity(PlateNumberActivity.class).setup().get();
        ListView list = plates.findViewById(R.id.listview);
        // The user has one seeded plate.
        waitFor(() -> list.getCount() == 1);
        // The first tap only opens the add form; the second, with the plate empty, is refused by a
        // toast.
        plates.findViewById(R.id.btn_done).performClick();
        assertEquals(View.VISIBLE, plates.findViewById(R.id.ll_add).getVisibility());
        plates.findViewById(R.id.btn_done).performClick();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());

        plates.findViewById(R.id.txt_address).performClick();
        GridView provinces = popup().getContentView().findViewById(R.id.gridview);
        // Cell 0 of the province grid is 京; picking it closes the popup.
        provinces.performItemClick(null, 0, 0);
        assertFalse(popup().isShowing());
        assertEquals("京", text(plates, R.id.txt_address));
        type(plates, R.id.et_platenum, "A88888");
        plates.findViewById(R.id.btn_done).performClick();
        // The list grows once the server has stored the new plate.
        waitFor(() -> list.getCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, plates.findViewById(R.id.ll_add).getVisibility());

        // The new plate is row 1, and it comes back as result 1002 with the plate object under
        // "platenum".
        list.performItemClick(null, 1, 1);
        assertEquals(1002, shadowOf(plates).getResultCode());
        PlateListModel.ResultBean plate = (PlateListModel.ResultBean) shadowOf(plates).getResultIntent().getSerializableExtra("platenum");
        assertEquals("京", plate.getPlatepro());
        assertEquals("A88888", plate.getPlatenum());
    }

    @Test
    public void parkingFeeIsComputedAndPaid() {
        ParkingFeeActivity parking = fromHome(1, ParkingFeeActivity.class);
        pickRoom(parking, 0);
        assertEquals("A栋1201", text(parking, R.id.txt_address));

        parking.findViewById(R.id.txt_plate_number).performClick();
        ShadowActivity.IntentForResult started = shadowOf(parking).getNextStartedActivityForResult();
        PlateNumberActivity plates = Robolectric.buildActivity(PlateNumberActivity.class, started.intent).setup().get();
        ListView list = plates.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The plate screen's result goes back by hand, with code 1002, the code the parking screen
        // takes as a plate.
        shadowOf(parking).receiveResult(started.intent, 1002, shadowOf(plates).getResultIntent());
        // The seeded plate shows as province and number joined.
        assertEquals("粤B12345", text(parking, R.id.txt_plate_number));

        // The garage types' tap does nothing until they have come and built the sheet.
        waitForField(parking, "builder");
        parking.findViewById(R.id.txt_garagetype).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "地下车库");
        assertEquals("地下车库", text(parking, R.id.txt_garagetype));

        parking.findViewById(R.id.txt_date).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        // Wheel index 2 is the third entry, three months.
        views(months.getWindow().getDecorView(), WheelView.class).get(0).setCurrentItem(2);
        clickText(months.getWindow().getDecorView(), "确定");
        assertEquals("三个月", text(parking, R.id.txt_date));
        // 900 = 3 months × 300, the value the underground garage type carries and sends as
        // garagetype below.
        assertEquals("合计：900元", text(parking, R.id.txt_money));

        parking.findViewById(R.id.txt_submit).performClick();
        waitFor(parking::isFinishing);
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
        RoomsApi.ParkingPayment payment = server.area(RoomsApi.class).parkingPayments.get(0);
        // Room 1 is A栋1201, picked at position 0.
        assertEquals("1", payment.rid);
        assertEquals("300", payment.garagetype);
        assertEquals(3, payment.paymentmonth);
        assertEquals("900", payment.paymoney);
    }

    @Test
    public void parkingFeeNeedsAPlateAndAGarageType() {
        ParkingFeeActivity parking = Robolectric.buildActivity(ParkingFeeActivity.class).setup().get();
        pickRoom(parking, 0);
        parking.findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择车牌", ShadowToast.getTextOfLatestToast());
        // The plate is built here and delivered as the result, so the plate screen never runs.
        PlateListModel.ResultBean plate = new PlateListModel.ResultBean();
        plate.setCarid("1");
        plate.setPlatepro("粤");
        plate.setPlatenum("B12345");
        parking.findViewById(R.id.txt_plate_number).performClick();
        shadowOf(parking).receiveResult(shadowOf(parking).getNextStartedActivityForResult().intent, 1002,
                new Intent().putExtra("platenum", plate));
        parking.findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择车库类型", ShadowToast.getTextOfLatestToast());
        // Both refusals happen in the app, so nothing is posted to the parking fee endpoint.
        assertNotSent("/parking/parkingfees");
    }

    /** Opens the repair screen from home with its types loaded, a room, a type and the text. */
    private FaultreActivity faultre(String content) {
        FaultreActivity faultre = fromHome(2, FaultreActivity.class);
        // Waits for the dialog shown while the repair types load to close, so the type popup has
        // its wheel filled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickRoom(faultre, 1);
        faultre.findViewById(R.id.txt_faultre_type).performClick();
        View types = popup().getContentView();
        WheelView wheel = types.findViewById(R.id.options1);
        assertArrayEquals(new String[]{"水电维修", "门窗维修", "空调维修", "其他"}, wheel.getDisplayedValues());
        // Index 1 is 门窗维修, which the server stores as type "2".
        wheel.setCurrentItem(1);
        types.findViewById(R.id.txt_confirm).performClick();
        assertEquals("门窗维修", text(faultre, R.id.txt_faultre_type));
        type(faultre, R.id.et_faultcontent, content);
        return faultre;
    }

    @Test
    public void repairReportUploadsItsPhotos() throws IOException {
        FaultreActivity faultre = faultre("窗户关不上");
        GridView photos = faultre.findViewById(R.id.gv_img);
        // The grid starts with one cell, and tapping it opens the photo source choice; each picked
        // photo adds a cell.
        assertEquals(1, photos.getCount());
        photos.performItemClick(null, 0, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(faultre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery result carries a file Uri to the test PNG, as a picked image would.
        shadowOf(faultre).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertEquals(2, photos.getCount());

        faultre.findViewById(R.id.txt_submit).performClick();
        waitFor(faultre::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The newest fault in the store is the one just sent.
        Store.Fault fault = store.faults.get(store.faults.size() - 1);
        assertEquals("A栋1202", fault.rname);
        assertEquals("2", fault.faulttype);
        assertEquals("门窗维修", fault.faulttypename);
        assertEquals("窗户关不上", fault.faultcontent);
        assertEquals(0, fault.faultstatus);
        assertEquals(1, fault.images.size());
        // The bytes stored for the uploaded image are the test PNG itself.
        assertArrayEquals(PNG, store.files.get(fault.images.get(0)));

        // The repairs list shows it at the top and opens it.
        FaultreListActivity repairs = Robolectric.buildActivity(FaultreListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) repairs.findViewById(R.id.listView)).getRefreshableView();
        // More than two children means rows have been bound below the list's header view.
        waitFor(() -> rows.getChildCount() > 2);
        // Child 0 is the header, so child 1 is the top row.
        assertEquals("A栋1202,门窗维修", text(rows.getChildAt(1), R.id.txt_name));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Tapping a row passes that fault's id as the "id" extra.
        assertEquals(fault.faultid, shadowOf(repairs).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void repairTypeIsNotSetWhenNoTypesCame() {
        // With no types on the server the wheel is empty, so confirming sets no type.
        server.area(RoomsApi.class).repairTypes.clear();
        FaultreActivity faultre = fromHome(2, FaultreActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickRoom(faultre, 1);
        faultre.findViewById(R.id.txt_faultre_type).performClick();
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        assertEquals("", text(faultre, R.id.txt_faultre_type));
        faultre.findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repairReportNeedsTextAndAPhoto() {
        // The content is left empty; the checks run text first, then photos.
        FaultreActivity faultre = faultre("");
        faultre.findViewById(R.id.txt_submit).performClick();
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        type(faultre, R.id.et_faultcontent, "窗户关不上");
        faultre.findViewById(R.id.txt_submit).performClick();
        assertEquals("附件不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server.
        assertNotSent("/pending/newfaultre");
    }

    @Test
    public void meterReadingsAreTheUsersOwnNewestFirstAndOrdersOpen() {
        // The second user is given a room of their own with two monthly statements, each holding a
        // meter reading under nowmonthmeter.
        Store.User second = store.userByMobile(Seed.MOBILE_2);
        Store.Room room = store.addRoom(second, "B栋301");
        store.addStatement(second, room, "2024-04", "1000.00", "100.00", "20.00", "1.00", "90.00", "2.00")
                .details.put("nowmonthmeter", "860.00");
        store.addStatement(second, room, "2024-05", "1000.00", "100.00", "25.00", "1.00", "95.00", "2.00")
                .details.put("nowmonthmeter", "865.00");
        // Logging in again comes after the store edits, so the screen sees the second user and
        // their new statements.
        loginAs(Seed.MOBILE_2);
        NumericalActivity numerical = fromHome(3, NumericalActivity.class);
        assertEquals(numerical.getString(R.string.numerical_title), text(numerical, R.id.txt_title));
        assertTrue(((RadioButton) numerical.findViewById(R.id.rb_total)).isChecked());
        ListView rows = numerical.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() > 0);
        // Only the second user's two statements are listed, and none of the first user's.
        assertEquals(2, rows.getCount());
        // Each row holds the month and the meter reading, newest month first.
        assertEquals(Arrays.asList("2024-05", "865.00"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("2024-04", "860.00"), texts(rows.getChildAt(1)));
        numerical.findViewById(R.id.btn_back).performClick();
        assertTrue(numerical.isFinishing());

        // The orders screen has no view and no way back; it only has to open.
        assertFalse(Robolectric.buildActivity(MyOrdersActivity.class).setup().get().isFinishing());
    }
}
