/*
 * Covers the find page inside HomeActivity and the screens that add and manage posts, against a
 * test server whose FindApi posts and replies the tests edit and inspect directly. findTab opens a
 * new Home on the find tab. tab then switches to one of its tabs and returns that fragment's list
 * once rows are laid out. replies and deleteReply read and remove the reply lines nested inside a
 * post row. The tests check which tab shows the add button and which type it passes on, paging and
 * refresh, adding and deleting comments, the rule on deleting others' replies, posting with a
 * photo, and the MyPublishActivity list of the user's own posts.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.activity.AddFindActivity;
import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.MyPublishActivity;
import com.belrotec.jfc.user.fragment.ImgFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.FindApi;
import server.Seed;
import server.Store;

public class FindTest extends AppTest {
    FindApi find;
    /**
     * me and other are the server users whose ids the replies are matched against.
     */
    Store.User me, other;
    HomeActivity home;

    @Before
    public void login() {
        find = server.area(FindApi.class);
        me = store.userByMobile(Seed.MOBILE_1);
        other = store.userByMobile(Seed.MOBILE_2);
        loginAs(Seed.MOBILE_1);
    }

    /** Opens Home on the find tab and returns find_content. */
    private ViewGroup findTab() {
        // Each call builds a new HomeActivity and stores it in home, which tab and the tests then
        // use. Clicking rb_home_3 makes the find fragment the only child of find_content.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_3).performClick();
        ViewGroup content = home.findViewById(R.id.find_content);
        waitFor(() -> content.getChildCount() == 1);
        return content;
    }

    /** Clicks a tab of the find page and returns the list of its fragment, once it has rows. */
    private ListView tab(ViewGroup content, int id, int child) {
        // The child index follows the order in which the tab's fragment was added to content, not
        // a fixed slot. A tab opened second sits at index 1 whatever its type.
        home.findViewById(id).performClick();
        waitFor(() -> content.getChildCount() > child);
        ListView list = content.getChildAt(child).findViewById(R.id.listview);
        // Rows arrive asynchronously, so the list is returned only once at least one row is laid
        // out.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The reply texts the post row shows. */
    private static String replies(View row) {
        // Each post row holds its own ListView of replies. Each txt_comment is followed by a
        // semicolon, so two replies give "a;b;" and no replies give an empty string.
        ListView list = row.findViewById(R.id.listview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(text(list.getChildAt(i), R.id.txt_comment)).append(";");
        }
        return shown.toString();
    }

    /** Long-presses the reply and taps the delete popup. */
    private static void deleteReply(View row, int reply) {
        ListView list = row.findViewById(R.id.listview);
        // The long-click listener is called directly with the reply index as both position and id.
        // Clicking the popup's content view is the delete action.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(reply), reply, reply);
        popup().getContentView().performClick();
    }

    @Test
    public void findTabOpensOnInformationAndTheTypeTabsAddPostsOfTheirType() {
        ViewGroup content = findTab();
        View add = home.findViewById(R.id.img_done);
        // The add button stays hidden on the information tab and shows only on the type tabs.
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("园区五月停水通知", text(tab(content, R.id.rb_information, 0).getChildAt(0), R.id.txt_title));

        // rb_purchase is opened second, so its list is at index 1. Only one seeded post has that
        // type.
        ListView wanted = tab(content, R.id.rb_purchase, 1);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(1, wanted.getCount());
        assertTrue(text(wanted.getChildAt(0), R.id.txt_content).startsWith("求购"));
        home.findViewById(R.id.btn_done).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AddFindActivity.class.getName(), intent.getComponent().getClassName());
        // The add screen gets the post type as the int extra type: 1 from this tab, 2 from rb_sell
        // below.
        assertEquals(1, intent.getIntExtra("type", 0));

        ListView forSale = tab(content, R.id.rb_sell, 2);
        assertTrue(text(forSale.getChildAt(0), R.id.txt_content).startsWith("出售"));
        home.findViewById(R.id.btn_done).performClick();
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("type", 0));
        // Switching to rb_sell hides the purchase fragment rather than removing it.
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());

        tab(content, R.id.rb_information, 0);
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void informationRefreshesAndLoadsTheNextPage() {
        // Page size is 12. The seeded items plus these ten are more than twelve, so the first load
        // stops at 12.
        for (int i = 1; i <= 10; i++) {
            store.addInformation("旧闻" + i, "摘要", "2024-04-" + (10 + i) + " 08:00:00");
        }
        ViewGroup content = findTab();
        ListView list = tab(content, R.id.rb_information, 0);
        waitFor(() -> list.getCount() == 12);
        // This item is added after the first load, so only a pull-refresh can bring it in. It
        // heads the list as the newest.
        store.addInformation("园区六月活动", "摘要", "2024-06-01 08:00:00");
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) content.getChildAt(0).findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        waitFor(() -> "园区六月活动".equals(text(list.getChildAt(0), R.id.txt_title)));
        // A refresh reloads page one, so the count goes back to 12 instead of growing.
        assertEquals(12, list.getCount());
        // Selecting the last row reaches the end of the list and asks for the next page.
        list.setSelection(11);
        waitFor(() -> list.getCount() == 15);
        // the next page is added below the rows read so far; the list stays where it was
        waitFor(() -> list.getLastVisiblePosition() >= 11);
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void purchaseTabLoadsTheNextPageBelowTheRowsRead() {
        for (int i = 1; i <= 12; i++) {
            // Twelve new purchase posts plus the seeded one make 13. Page one holds 12, and the
            // next page adds one more.
            find.addPost(other, "1", "求购" + i, "2024-04-" + (10 + i) + " 08:00:00");
        }
        ListView list = tab(findTab(), R.id.rb_purchase, 1);
        waitFor(() -> list.getCount() == 12);
        list.setSelection(11);
        waitFor(() -> list.getCount() == 13);
        waitFor(() -> list.getLastVisiblePosition() >= 11);
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void postsShowTheirPartsAndACommentIsAddedThenDeleted() {
        FindApi.Post post = find.posts.get(1);
        // The seeded purchase post gets one image and a reply from other, so its row shows one
        // picture-grid child and one reply line.
        post.images.add(store.addFile("desk.png", PNG));
        FindApi.PostReply reply = new FindApi.PostReply();
        reply.rid = "90";
        reply.userid = other.userid;
        reply.replycontent = "还在吗";
        post.replies.add(reply);

        ListView list = tab(findTab(), R.id.rb_purchase, 1);
        View row = list.getChildAt(0);
        assertEquals("李四", text(row, R.id.txt_nickname));
        assertEquals(post.scontent, text(row, R.id.txt_content));
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ng)).getChildCount());
        // Each reply line is the author's nickname, a colon and the text.
        assertEquals("李四: 还在吗;", replies(row));

        row.findViewById(R.id.img_huifu).performClick();
        // The test waits until the latest dialog has an EditText before typing into it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).isEmpty());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(dialog, EditText.class).get(0).setText("我有一套");
        clickText(dialog, "发送");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new reply is added after the existing one, both in the row and in post.replies, with
        // me as its author.
        waitFor(() -> replies(list.getChildAt(0)).equals("李四: 还在吗;张三: 我有一套;"));
        assertEquals(2, post.replies.size());
        assertEquals(me.userid, post.replies.get(1).userid);

        // Deleting the user's own reply at index 1 removes it from the server and from the row.
        deleteReply(list.getChildAt(0), 1);
        waitFor(() -> replies(list.getChildAt(0)).equals("李四: 还在吗;"));
        assertEquals(1, post.replies.size());
    }

    @Test
    public void anotherUsersReplyOnAnotherUsersPostIsNotDeleted() {
        FindApi.PostReply reply = new FindApi.PostReply();
        reply.rid = "90";
        reply.userid = other.userid;
        reply.replycontent = "还在吗";
        find.posts.get(1).replies.add(reply);
        ListView list = tab(findTab(), R.id.rb_purchase, 1);
        // Neither the reply nor the post belongs to me, so the delete only shows a toast. The row
        // and the server's replies stay unchanged.
        deleteReply(list.getChildAt(0), 0);
        waitFor(() -> "不能删除他人的评论".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四: 还在吗;", replies(list.getChildAt(0)));
        assertEquals(1, find.posts.get(1).replies.size());
    }

    private AddFindActivity addFind(int type) {
        // The type is passed as the int extra type, the same way the find tab's add button sends
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFindActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AddFindActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPostWithAPhotoHeadsTheListOfItsType() throws Exception {
        AddFindActivity activity = addFind(2);
        ImgFragment photos = (ImgFragment) activity.getSupportFragmentManager().findFragmentById(R.id.img_fragment);
        // The photo is handed to ImgFragment through onActivityResult with request code 2 and the
        // file's URI, as if a picker had returned it.
        photos.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ((EditText) activity.findViewById(R.id.et_content)).setText("出售投影仪一台");
        activity.findViewById(R.id.btn_done).performClick();
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post is at index 0 of the server's posts. Its stype is the extra as a string,
        // and its first image is a stored file holding the PNG bytes.
        FindApi.Post post = find.posts.get(0);
        assertEquals("2", post.stype);
        assertTrue(Arrays.equals(PNG, store.files.get(post.images.get(0))));

        // In this new Home the sell tab is the second one opened, so its fragment is child 1. It
        // lists the seeded sale post and the new post first.
        ListView list = tab(findTab(), R.id.rb_sell, 1);
        assertEquals(2, list.getCount());
        assertEquals("出售投影仪一台", text(list.getChildAt(0), R.id.txt_content));
        assertEquals(1, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ng)).getChildCount());
    }

    @Test
    public void anEmptyPostIsNotSent() {
        AddFindActivity activity = addFind(1);
        // With no content, sending is refused with a toast before any request. Only the back
        // button closes the screen.
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNotSent("/find/newpurchasale");
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPostsCommentAnsweredDuringARefreshIsAddedToItsPost() throws InterruptedException {
        find.addPost(me, "1", "求购会议桌", "2024-05-16 08:00:00");
        MyPublishActivity activity = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 1);

        // the comment's answer comes while the refresh asked for page 1 is still out
        list.getChildAt(0).findViewById(R.id.img_huifu).performClick();
        EditText edit = popup().getContentView().findViewById(R.id.et_name);
        edit.setText("周末可看货");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Thread.sleep(1000); // the main looper is not run meanwhile, so the answer waits there
        // The comment request has gone out; only its answer is still waiting on the main looper
        // when the refresh starts.
        assertTrue(server.requests.contains("/find/comment"));
        activity.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> replies(list.getChildAt(0)).equals("张三: 周末可看货;"));
    }

    @Test
    public void myPostsListsBothTypesAndDeletesAPostAndReplies() {
        find.addPost(me, "1", "求购会议桌", "2024-05-16 08:00:00");
        FindApi.Post sale = find.addPost(me, "2", "出售沙发", "2024-05-17 08:00:00");
        MyPublishActivity activity = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // MyPublishActivity lists only the user's own posts, both types, with the newer one first.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("出售沙发", text(list.getChildAt(0), R.id.txt_content));
        assertEquals("求购会议桌", text(list.getChildAt(1), R.id.txt_content));

        list.getChildAt(1).findViewById(R.id.img_huifu).performClick();
        PopupWindow popup = popup();
        EditText edit = popup.getContentView().findViewById(R.id.et_name);
        edit.setText("周末可看货");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> replies(list.getChildAt(1)).equals("张三: 周末可看货;"));
        // Sending with Enter also closes the comment popup.
        assertFalse(popup.isShowing());
        assertEquals(1, find.posts.get(1).replies.size());
        deleteReply(list.getChildAt(1), 0);
        waitFor(() -> replies(list.getChildAt(1)).isEmpty());
        assertEquals(0, find.posts.get(1).replies.size());

        // img_detele removes the whole post. The server keeps the two seeded posts and the other
        // added one.
        list.getChildAt(0).findViewById(R.id.img_detele).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals(null, find.post(sale.sid));
        assertEquals(3, find.posts.size());
    }
}
