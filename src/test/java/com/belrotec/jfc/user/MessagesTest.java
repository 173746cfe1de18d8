/*
 * Checks a logged-in user's message screens against the test server: notices, arrears reminders,
 * account statements, repair records, and the push receiver that feeds them. Detail screens are
 * opened with the same "id" and "isread" extras that an opened push supplies. Opening an unread
 * item marks it read on the server and lowers the unread count, which is kept both in AppContext
 * and in the CacheManager copy of the user. The seeded user starts at 7 unread, so one read gives
 * 6 and one received push gives 8.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.belrotec.jfc.user.JPush.MyReceiver;
import com.belrotec.jfc.user.activity.FaultreInfoActivity;
import com.belrotec.jfc.user.activity.FaultreListActivity;
import com.belrotec.jfc.user.activity.MyStatementOfAccountActivity;
import com.belrotec.jfc.user.activity.MyStatementOfAccountInfoActivity;
import com.belrotec.jfc.user.activity.NoticeActivity;
import com.belrotec.jfc.user.activity.NoticeInfoActivity;
import com.belrotec.jfc.user.activity.RemindersActivity;
import com.belrotec.jfc.user.model.UserModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sd.core.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jpush.android.api.JPushInterface;
import server.Seed;
import server.Store;

public class MessagesTest extends AppTest {
    /**
     * Store record of the logged-in user, used to add rooms, statements and repairs and to count
     * unread items on the server side.
     */
    Store.User user;

    @Before
    public void login() {
        loginAs(Seed.MOBILE_1);
        user = store.userByMobile(Seed.MOBILE_1);
    }

    /**
     * Builds the screen the way a push or a list tap starts it. "id" names the item. With "isread"
     * set to "0" the screen marks the item read; with "1" it does not.
     */
    private static <T extends Activity> T open(Class<T> type, String id, String isread) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", id);
        intent.putExtra("isread", isread);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String noticecount() {
        return AppContext.getInstance().getUserModel().getResult().getNoticecount();
    }

    /**
     * Same count read back from the CacheManager copy, which shows the change was persisted and
     * not only applied in memory.
     */
    private static String cachedNoticecount() {
        UserModel cached = (UserModel) CacheManager.getInstance(RuntimeEnvironment.getApplication()).readObject(UserModel.class);
        return cached.getResult().getNoticecount();
    }

    /**
     * Counts how often the path was requested since the last clear, over a copy of the recorded
     * list.
     */
    private int requests(String path) {
        return Collections.frequency(new ArrayList<>(server.requests), path);
    }

    @Test
    public void deleteAllNoticesAsksFirstAndEmptiesTheList() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listivew);
        // Waiting for two child views also ensures the rows are laid out before their texts are
        // read.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[电梯检修通知, 2024-05-16 09:00:00]", texts(list.getChildAt(0)).toString());

        activity.findViewById(R.id.btn_done).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否需要一键删除通知？", shadowOf(dialog).getMessage().toString());
        // Cancelling the confirmation must send nothing and keep both rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotSent("/user/delmynotice");
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.btn_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the adapter count and the child count must reach zero, so the view is redrawn and
        // not just its data emptied.
        waitFor(() -> list.getAdapter().getCount() == 0 && list.getChildCount() == 0);
        // Exactly one delete request, because the cancelled dialog added none.
        assertEquals(1, requests("/user/delmynotice"));
        assertTrue(store.notices.isEmpty());
    }

    @Test
    public void unreadNoticeShowsAndIsMarkedRead() {
        Store.Notice notice = store.notices.get(0);
        assertEquals("7", noticecount());
        NoticeInfoActivity activity = open(NoticeInfoActivity.class, notice.nid, "0");
        // Goes from 7 to 6 once the notice opened with "0" is marked read. The same value is
        // checked again in the cache and in the store below.
        waitFor(() -> "6".equals(noticecount()));
        assertEquals("通知详情", text(activity, R.id.txt_title));
        assertEquals("电梯检修通知", text(activity, R.id.txt_ntitle));
        assertEquals("2024-05-16 09:00:00", text(activity, R.id.txt_ndate));
        assertEquals("5月18日A栋电梯检修,请走楼梯。", text(activity, R.id.et_ncontent));
        assertEquals("6", cachedNoticecount());
        assertTrue(notice.read);
        assertEquals(6, store.unread(user));
    }

    @Test
    public void readOrUnknownNoticeMarksNothing() {
        NoticeInfoActivity read = open(NoticeInfoActivity.class, store.notices.get(1).nid, "1");
        waitFor(() -> text(read, R.id.txt_ntitle).equals("缴费提醒"));
        // Id 999 matches no notice, so the server's not-found message is toasted and the title
        // stays empty.
        NoticeInfoActivity unknown = open(NoticeInfoActivity.class, "999", "0");
        waitFor(() -> "通知不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(unknown, R.id.txt_ntitle));
        // Neither the read notice (opened with "1") nor the unknown one may trigger a mark-read,
        // so the count stays at 7.
        assertNotSent("/user/markread");
        assertEquals("7", noticecount());
        assertFalse(store.notices.get(1).read);
    }

    @Test
    public void reminderShowsTheMonthsInArrearsAndIsMarkedRead() {
        Store.Reminder reminder = store.reminders.get(0);
        RemindersActivity activity = open(RemindersActivity.class, reminder.remindid, "0");
        // Waits on both the store flag and the in-memory count so both sides of the mark-read are
        // done before the checks.
        waitFor(() -> reminder.read && "6".equals(noticecount()));
        assertEquals("欠费提醒", text(activity, R.id.txt_title));
        assertTrue(text(activity, R.id.txt_clientname).endsWith(Seed.CLIENTNAME_1));
        assertTrue(text(activity, R.id.txt_contacts).endsWith("王经理"));
        assertTrue(text(activity, R.id.txt_mobile).endsWith("13900000000"));
        ListView list = activity.findViewById(R.id.listview);
        // March is paid: April and the two May bills are owed.
        waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("欠费清单(2024-04)", text(row, R.id.item_txt_date));
        assertEquals("3000.00", text(row, R.id.et_roomrent));
        assertEquals("300.00", text(row, R.id.et_procost));
        assertEquals("260.00", text(row, R.id.et_powercost));
        assertEquals("6", cachedNoticecount());
    }

    @Test
    public void statementsListExpandRefreshAndLoadMore() {
        Store.Room room = user.rooms.get(0);
        // Ten extra statements on top of the seeded ones make 14 in all, more than the 12 groups
        // of a first page.
        for (int month = 1; month <= 10; month++) {
            store.addStatement(user, room, String.format("2023-%02d", month), "3000.00", "300.00", "40.00", "5.00", "200.00", "10.00");
        }
        MyStatementOfAccountActivity activity = Robolectric.buildActivity(MyStatementOfAccountActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 12);
        assertEquals(1, requests("/user/statementlist"));

        // Newest first; a row opens into its cost parts.
        list.expandGroup(0);
        waitFor(() -> list.getChildCount() > 1 && texts(list.getChildAt(1)).size() == 7);
        assertEquals("[2024-05, A栋1201]", texts(list.getChildAt(0)).toString());
        // Six cost parts and their sum: 3000.00 + 300.00 + 255.50 + 48.00 + 5.10 + 11.80 =
        // 3620.40.
        assertEquals("[3000.00元, 300.00元, 255.50元, 48.00元, 5.10元, 11.80元, 3620.40元]", texts(list.getChildAt(1)).toString());
        assertEquals("[2024-05, A栋1202]", texts(list.getChildAt(2)).toString());

        // Scrolling to the end loads page 2; after a short page nothing more is asked.
        list.setSelection(list.getCount() - 1);
        // Page 2 brings only the remaining 2 statements, for 14 groups. Two is short of a full
        // page, so the list stops asking.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 14);
        // Clearing the log makes the check below see only requests made after page 2.
        server.requests.clear();
        // Going back to the top and idling makes the next jump to the end a fresh arrival at the
        // bottom, which is the event that would ask for page 3.
        list.setSelection(0);
        idle();
        list.setSelection(list.getCount() - 1);
        assertNotSent("/user/statementlist");

        // A pull (at the top of the list) reloads page 1 in place of the rows.
        list.setSelection(0);
        // A pull starts only from the top, so the first visible row must be 0 before refreshing.
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        ((BGARefreshLayout) activity.findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        // One request since the clear and 12 groups again: the reload replaces the 14 rows instead
        // of appending to them.
        waitFor(() -> requests("/user/statementlist") == 1 && list.getExpandableListAdapter().getGroupCount() == 12);
    }

    @Test
    public void statementDetailShowsReadingsAndCostsAndIsMarkedRead() {
        Store.Statement may = store.statements.get(2);
        MyStatementOfAccountInfoActivity activity = open(MyStatementOfAccountInfoActivity.class, may.statid, "0");
        waitFor(() -> may.read && "6".equals(noticecount()));
        assertEquals("A栋1201", text(activity, R.id.txt_stataddress));
        assertEquals("2024-05", text(activity, R.id.txt_statdate));
        assertEquals("3620.40元", text(activity, R.id.txt_sumcost));
        assertEquals("300.00元", text(activity, R.id.txt_procost));
        assertEquals("48.00元", text(activity, R.id.txt_watercost));
        assertEquals("9.60", text(activity, R.id.txt_usemeter));
        assertEquals("109.60", text(activity, R.id.txt_nowmonthmeter));
        assertEquals("255.50", text(activity, R.id.txt_usepower));
        // Without a peak reading only the first power panel is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_powercost_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_powercost_2).getVisibility());
        // Sections open and close on a tap.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_watercost).getVisibility());
        // Tapping the header view switches its section from GONE to VISIBLE.
        activity.findViewById(R.id.view_watercost).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_watercost).getVisibility());
        assertEquals("6", cachedNoticecount());

        // With peak and power readings both panels show, and the energy total adds its two
        // amounts as written.
        Store.Statement april = store.statements.get(1);
        april.details.put("nowmonthpeak", "30.00");
        april.details.put("sumthreecost", "260.30");
        april.details.put("totalusecost", "95.40");
        MyStatementOfAccountInfoActivity both = open(MyStatementOfAccountInfoActivity.class, april.statid, "1");
        // Energy total as the two amounts added: 260.30 + 95.40 = 355.70, with the currency
        // suffix. Opening with "1" leaves the read state alone.
        waitFor(() -> text(both, R.id.txt_sumthreecost).equals("355.70元"));
        assertEquals(View.VISIBLE, both.findViewById(R.id.ll_powercost_2).getVisibility());
    }

    @Test
    public void statementOfAnotherUserIsRefused() {
        Store.User other = store.userByMobile(Seed.MOBILE_2);
        Store.Room room = store.addRoom(other, "B栋101");
        Store.Statement theirs = store.addStatement(other, room, "2024-05", "1.00", "1.00", "1.00", "1.00", "1.00", "1.00");
        // The statement belongs to MOBILE_2, so the server refuses it for this user. The fields
        // stay empty and nothing is marked read, even with "0".
        MyStatementOfAccountInfoActivity activity = open(MyStatementOfAccountInfoActivity.class, theirs.statid, "0");
        waitFor(() -> "账单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.txt_stataddress));
        assertNotSent("/user/markread");
        assertFalse(theirs.read);
    }

    @Test
    public void repairsListNewestFirstPagesAndOpensTheDetail() {
        Store.Room room = user.rooms.get(1);
        // Eleven older repairs plus one newer one make this user's records exceed a first page.
        for (int i = 1; i <= 11; i++) {
            store.addFault(user, room, "1", "水电维修", "旧报修" + i, String.format("2024-04-%02d 09:00:00", i));
        }
        Store.Fault newest = store.addFault(user, room, "2", "门窗维修", "门锁坏了", "2024-05-20 09:00:00");
        FaultreListActivity activity = Robolectric.buildActivity(FaultreListActivity.class).setup().get();
        PullToRefreshListView refresh = activity.findViewById(R.id.listView);
        ListView list = refresh.getRefreshableView();
        // The list has a header row, so the adapter's rows start at position 1.
        waitFor(() -> list.getCount() == 14 && list.getChildCount() > 2);
        assertEquals("报修历史", text(activity, R.id.txt_title));
        // Newest first: the waiting repair just added comes before the seeded in-progress one.
        assertEquals("[A栋1202,门窗维修, 2024-05-20 09:00:00, 待处理]", texts(list.getChildAt(1)).toString());
        assertEquals("[A栋1201,水电维修, 2024-05-12 08:30:00, 处理中]", texts(list.getChildAt(2)).toString());
        // Position 1 is the first adapter row because of the header. A list tap opens the detail
        // with "1", so it is not marked read there.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaultreInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.faultid, next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("isread"));

        // Pull up (scrolling to the last row before the footer): page 2 has the last repair, page 3
        // is past the end.
        list.setSelection(list.getCount() - 2);
        waitFor(() -> list.getCount() == 15);
        // Back to the top and down again, so a new arrival at the bottom asks for page 3. That
        // page is past the end: the count stays 15 and the no-more-data message is toasted.
        list.setSelection(0);
        idle();
        list.setSelection(list.getCount() - 2);
        waitFor(() -> requests("/pending/faultrelist") == 3 && "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getCount());

        // Pull down reloads page 1.
        refresh.setRefreshing();
        // The pull-down is the fourth request and leaves only page 1, which is 14 rows with header
        // and footer.
        waitFor(() -> requests("/pending/faultrelist") == 4 && list.getCount() == 14);
    }

    @Test
    public void repairInProgressShowsTheReplyAndIsConfirmed() {
        Store.Fault fault = store.faults.get(0);
        // One attached image must show as one grid cell.
        fault.images.add(store.addFile("a.jpg", new byte[]{1}));
        FaultreInfoActivity activity = open(FaultreInfoActivity.class, fault.faultid, "0");
        waitFor(() -> fault.read && "6".equals(noticecount()));
        assertEquals("A栋1201", text(activity, R.id.txt_rname));
        assertEquals("水电维修", text(activity, R.id.txt_faulttypename));
        assertEquals("卫生间水龙头漏水", text(activity, R.id.et_roommemo));
        assertEquals("2024-05-12 08:30:00", text(activity, R.id.txt_repairtime));
        assertEquals("处理中", text(activity, R.id.txt_status));
        assertEquals("已安排师傅下午上门维修", text(activity, R.id.txt_replycontent));
        assertEquals("2024-05-12 10:00:00", text(activity, R.id.txt_replytime));
        assertEquals(1, ((GridView) activity.findViewById(R.id.item_faultre_gv)).getAdapter().getCount());

        View submit = activity.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // Confirming an in-progress repair sets status 2 on the server and closes the screen.
        submit.performClick();
        waitFor(activity::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fault.faultstatus);
    }

    @Test
    public void waitingRepairHasNoConfirmAndOnlyARepairInProgressIsConfirmed() {
        // A newly added repair is waiting, so the screen shows neither the confirm button nor the
        // reply section.
        Store.Fault waiting = store.addFault(user, user.rooms.get(0), "1", "水电维修", "灯不亮", "2024-05-20 09:00:00");
        FaultreInfoActivity activity = open(FaultreInfoActivity.class, waiting.faultid, "1");
        waitFor(() -> text(activity, R.id.txt_status).equals("待处理"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_fcontent).getVisibility());
        assertNotSent("/user/markread");

        // The button of a stale screen: the server refuses a repair that is no longer in progress.
        Store.Fault fault = store.faults.get(0);
        FaultreInfoActivity stale = open(FaultreInfoActivity.class, fault.faultid, "1");
        waitFor(() -> stale.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // Changing the status in the store after the screen has loaded leaves the button showing.
        // The tap then reaches the server, which refuses it, and the screen stays open.
        fault.faultstatus = 2;
        stale.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "该报修不在处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    /**
     * Sends a JPush action directly to MyReceiver with the given JSON as its extra payload, then
     * idles so the receiver has run before the caller checks.
     */
    private void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(app, MyReceiver.class));
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void receivedPushRaisesTheUnreadCount() {
        List<Intent> local = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter("me_fragment"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        waitFor(() -> local.size() == 1);
        // A received push sends one local broadcast with type 10 and raises the unread count from
        // 7 to 8, both in memory and in the cache.
        assertEquals(10, local.get(0).getIntExtra("type", 0));
        assertEquals("8", noticecount());
        assertEquals("8", cachedNoticecount());
    }

    @Test
    public void openedPushStartsTheScreenOfItsKind() {
        // Each row pairs a urltype, the JSON key that carries the item id for that kind, and the
        // screen it must open.
        Object[][] kinds = {
                {"notice", "nid", NoticeInfoActivity.class},
                {"remind", "remindid", RemindersActivity.class},
                {"faultreply", "faultid", FaultreInfoActivity.class},
                {"statement", "statid", MyStatementOfAccountInfoActivity.class},
        };
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] kind : kinds) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"urltype\":\"" + kind[0] + "\",\"" + kind[1] + "\":\"42\"}");
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) kind[2]).getName(), started.getComponent().getClassName());
            // Whatever its key in the payload, the id reaches the screen as "id", and each opened
            // push sets isread to "0".
            assertEquals("42", started.getStringExtra("id"));
            assertEquals("0", started.getStringExtra("isread"));
        }
        // An unknown urltype starts no screen at all.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"urltype\":\"other\",\"nid\":\"42\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
