/*
 * Drives the feedback screens against a test server whose FeedbackApi items the tests read and
 * change directly. Setup works from the first seeded item, which already has a reply, and adds an
 * unreplied item for MOBILE_1 and one for MOBILE_2. It then opens MyFeedbackActivity and waits for
 * exactly two rows, so the other user's item is never listed. The tests rate a reply, rebind
 * recycled rows, check the guards on empty input, and send a new item through AddFeedbackActivity
 * and back into the list through the activity result.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.belrotec.jfc.user.activity.AddFeedbackActivity;
import com.belrotec.jfc.user.activity.MyFeedbackActivity;
import com.belrotec.jfc.user.adapter.FeedbackAdapter;
import com.belrotec.jfc.user.model.MyFeedBackModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.FeedbackApi;
import server.Seed;

public class FeedbackTest extends AppTest {
    FeedbackApi feedback;
    FeedbackApi.Feedback answered, waiting;
    MyFeedbackActivity activity;
    ListView list;

    @Before
    public void openMyFeedback() {
        feedback = server.area(FeedbackApi.class);
        // answered is read before the two add calls, so it is the seeded item that has a reply.
        answered = feedback.feedbacks.get(0);
        waiting = feedback.add(store.userByMobile(Seed.MOBILE_1), "电梯异响", "B栋电梯运行有异响。", "2024-05-13 09:00:00");
        feedback.add(store.userByMobile(Seed.MOBILE_2), "他人的反馈", "内容", "2024-05-14 09:00:00");
        loginAs(Seed.MOBILE_1);
        activity = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        list = activity.findViewById(R.id.list_feedback);
        // Rows come from an asynchronous load, so no child view may be read before this wait. Row
        // 0 is the newer unreplied item and row 1 is answered.
        waitFor(() -> list.getChildCount() == 2);
    }

    private View row(int position) {
        return list.getChildAt(position);
    }

    @Test
    public void listShowsOwnItemsWithRepliesAndARatingIsStored() {
        assertEquals("电梯异响", text(row(0), R.id.txt_title));
        // An unreplied item hides its reply block.
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_fcontent).getVisibility());
        assertEquals(answered.title, text(row(1), R.id.txt_title));
        assertEquals(answered.replycontent, text(row(1), R.id.txt_replycontent));

        ((RatingBar) row(1).findViewById(R.id.rb_score)).setRating(4);
        // The stars must be set before submit, because the click sends the chosen count for this
        // item.
        row(1).findViewById(R.id.txt_submit).performClick();
        // row(1) is looked up again after the wait rather than reused from before the click.
        waitFor(() -> row(1).findViewById(R.id.txt_submit).getVisibility() == View.GONE);
        RatingBar stars = row(1).findViewById(R.id.rb_score);
        assertEquals(4, (int) stars.getRating());
        // A stored rating turns the bar into a read-only indicator. The server item holds the same
        // 4.
        assertTrue(stars.isIndicator());
        assertEquals(4, answered.score);
    }

    @Test
    public void aRowBoundAgainForAnUnratedAnswerCanBeRated() {
        // Giving the seeded item a score of 3 makes it a rated row, which is then recycled as the
        // convertView of an unrated row.
        answered.score = 3;
        // A third item is added and replied to, so the user has three rows. The new unrated answer
        // is at position 0 and the rated seeded item at position 2.
        feedback.reply(feedback.add(store.userByMobile(Seed.MOBILE_1), "门禁失灵", "内容", "2024-05-15 09:00:00").fid, "已修复。");
        MyFeedbackActivity again = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.list_feedback);
        waitFor(() -> rows.getCount() == 3);
        View rated = rows.getAdapter().getView(2, null, rows);
        assertEquals(answered.title, text(rated, R.id.txt_title));
        assertEquals(3, (int) ((RatingBar) rated.findViewById(R.id.rb_score)).getRating());
        // Passing the rated row back as convertView works like list recycling. The adapter must
        // show the submit button and zero stars again, or the 3 stars and hidden button from
        // position 2 would carry over.
        View reused = rows.getAdapter().getView(0, rated, rows);
        assertEquals("门禁失灵", text(reused, R.id.txt_title));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.txt_submit).getVisibility());
        assertEquals(0, (int) ((RatingBar) reused.findViewById(R.id.rb_score)).getRating());

        // the same in FeedbackAdapter's rows
        MyFeedBackModel.ResultBean three = new MyFeedBackModel.ResultBean();
        three.setReplycontent("好");
        three.setScore("3");
        MyFeedBackModel.ResultBean none = new MyFeedBackModel.ResultBean();
        none.setReplycontent("好");
        none.setScore("0");
        // Score is a string here and "0" means unrated. The row built for three is reused for
        // none, which must show 0 stars.
        FeedbackAdapter adapter = new FeedbackAdapter(again, Arrays.asList(three, none));
        View row = adapter.getView(1, adapter.getView(0, null, rows), rows);
        assertEquals(0, (int) ((RatingBar) row.findViewById(R.id.rb_score)).getRating());
    }

    @Test
    public void aRatingNeedsAStar() {
        // With no stars chosen, submit must only show a toast: no score request is sent and the
        // server score stays 0.
        row(1).findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择一个评分", ShadowToast.getTextOfLatestToast());
        assertNotSent("/pending/feedbackscore");
        assertEquals(0, answered.score);
    }

    @Test
    public void aNewItemIsSentAndShowsBackOnTheList() {
        activity.findViewById(R.id.btn_done).performClick();
        // btn_done starts the add screen for a result, so the intent comes from the for-result
        // queue.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class, intent).setup().get();
        type(add, R.id.et_title, "停车难");
        type(add, R.id.et_content, "晚上车位不够。");
        add.findViewById(R.id.btn_done).performClick();
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On success the add screen finishes with result code 1003, and the new item sits at index
        // 0 of the server's list.
        assertEquals(1003, shadowOf(add).getResultCode());
        assertEquals("晚上车位不够。", feedback.feedbacks.get(0).fcontent);

        // receiveResult hands the 1003 result to the list screen. Three rows with the new title
        // first show that the list reloaded.
        shadowOf(activity).receiveResult(intent, 1003, null);
        waitFor(() -> list.getCount() == 3 && "停车难".equals(text(row(0), R.id.txt_title)));
    }

    @Test
    public void titleAndContentAreRequiredBeforeSending() {
        AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class).setup().get();
        type(add, R.id.et_content, "内容");
        add.findViewById(R.id.btn_done).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_title, "标题");
        // The title is checked before the content: content without a title gives the title toast,
        // and a title with empty content gives the content toast.
        type(add, R.id.et_content, "");
        add.findViewById(R.id.btn_done).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused click may send a request or close the screen.
        assertNotSent("/pending/newfeedback");
        assertFalse(add.isFinishing());
    }
}
