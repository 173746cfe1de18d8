/*
 * Lists the user's feedback entries page by page and lets the user rate each reply once. Request
 * code 1 loads a page using pageindex, with the same refresh, load-more and noMoreData handling as
 * a paged list. Request code 2 sends one score. The adapter's submit button stores fid, score and
 * positionSrore in activity fields before calling request(2), and onSuccess uses positionSrore to
 * update that row locally. The header's add button opens the add-feedback screen, and a result of
 * ADDFEEDBACK reloads from page 1.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.MyFeedBackModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    Button btnBack, btnDone;
    ImageView imgBack, imgDone;
    TextView txtTitle;
    ListView listFeedback;
    FeedbackAdapter feedbackAdapter;
    List<MyFeedBackModel.ResultBean> list = new ArrayList<>();
    int pageindex = 1;
    BGARefreshLayout mRefreshLayout;
    boolean noMoreData = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        imgDone = (ImageView) findViewById(R.id.img_done);
        btnDone = (Button) findViewById(R.id.btn_done);

        // The right-hand header button shows an add icon and opens the add-feedback screen.
        imgDone.setImageResource(R.mipmap.tianjia);
        btnDone.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.feedback_title));
        btnBack.setOnClickListener(this);
        listFeedback = (ListView) findViewById(R.id.list_feedback);
        // The adapter gets this same list object, so clearing or appending here changes what it
        // shows.
        feedbackAdapter = new FeedbackAdapter(mContext, list);
        listFeedback.setAdapter(feedbackAdapter);


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        addContentView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listFeedback.setEmptyView(emptyView);

        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                IntentUtils.startAddFeedBackActivity(this);
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    /**
     * fid and score are written by a submit click in the adapter and read by doInBackground for
     * request code 2. Only the latest click's values are kept.
     */
    String fid;
    int score;

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case 1:
                return loginAction.myFeedBackByModel(String.valueOf(pageindex));
            case 2:
                return loginAction.feedbackscoreByModel(fid, String.valueOf(score));

        }
        // Any other request code yields a null result.
        return null;

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only list loads stop the indicators and clear on page 1; a rating result leaves the list
        // as it is.
        if (requestCode == 1) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
            if (pageindex == 1) {
                list.clear();
                feedbackAdapter.notifyDataSetChanged();
            }
        }
        // Both request codes go through the same error check, and nothing changes on an error.
        if (!IntentUtils.isErrorResponse(mContext, result, 1)) {
            switch (requestCode) {
                case 1:
                    MyFeedBackModel myFeedBackModel = (MyFeedBackModel) result;
                    pageindex++;
                    // A page shorter than LoginAction.pagesize turns load-more off; a full page
                    // keeps it on.
                    noMoreData =  myFeedBackModel.getResult().size() >= LoginAction.pagesize ? false : true;
                    list.addAll(myFeedBackModel.getResult());
                    feedbackAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Storing the submitted score makes the row redraw read-only without a reload.
                    // For example, a rating of 4 is stored as "4", toInt reads 4, not 0, and the
                    // row then shows the bar as an indicator with the submit button hidden.
                    list.get(positionSrore).setScore(String.valueOf(score));
                    feedbackAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ADDFEEDBACK comes back from the add-feedback screen, so reload from page 1 to show the new
        // entry.
        if (resultCode == IntentUtils.ADDFEEDBACK) {
            MyDialog.show(mContext);
            pageindex = 1;
            request(1);
        }

    }


    /**
     * Renders one feedback row per entry of the activity's list and wires the per-row rating
     * submit back to the activity's fields and request(2).
     */
    public class FeedbackAdapter extends BaseAdapter {
        private Context context;
        List<MyFeedBackModel.ResultBean> list;

        public FeedbackAdapter(Context context, List<MyFeedBackModel.ResultBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row builds its holder and stores it in the tag; a recycled row reuses that
            // holder, and the values below are rebound on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
                holder = new ViewHolder();
                holder.createtime = (TextView) convertView.findViewById(R.id.txt_createtime);
                holder.title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.fcontent = (EditText) convertView.findViewById(R.id.et_fcontent);
                holder.replycontent = (TextView) convertView.findViewById(R.id.txt_replycontent);
                holder.score = (RatingBar) convertView.findViewById(R.id.rb_score);
                holder.llFcontent = (RelativeLayout) convertView.findViewById(R.id.ll_fcontent);
                holder.submit = (TextView) convertView.findViewById(R.id.txt_submit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(list.get(position).getTitle());
            holder.fcontent.setText(list.get(position).getFcontent());
            holder.createtime.setText(list.get(position).getCreatetime());
            // Only an exact empty string hides the reply area. Any other value, null included,
            // takes the else branch and shows it.
            if ("".equals(list.get(position).getReplycontent())) {
                holder.llFcontent.setVisibility(View.GONE);
            } else {
                holder.llFcontent.setVisibility(View.VISIBLE);
                holder.replycontent.setText(list.get(position).getReplycontent());
                // A score that StringUtils.toInt reads as 0 means not yet rated, so the bar is
                // made editable, cleared and paired with a visible submit button. Any other value
                // is shown read-only as the rating.
                if (StringUtils.toInt(list.get(position).getScore()) == 0) {
                    holder.submit.setVisibility(View.VISIBLE);
                    holder.score.setIsIndicator(false);
                    holder.score.setRating(0);
                    // A final copy, so the click listener can read this row's rating bar when it
                    // is clicked.
                    final ViewHolder clickHolder = holder;
                    holder.submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fid = list.get(position).getFid();
                            // getRating returns a float and the cast truncates it, so 3.5 stars is
                            // sent as 3.
                            score = (int) clickHolder.score.getRating();
                            positionSrore=position;
                            // A rating below one whole star, such as 0.5 truncating to 0, is
                            // refused with a prompt and no request is made.
                            if (score < 1) {
                                NToast.shortToast(mContext, "请选择一个评分");
                            } else {
                                MyDialog.show(mContext);
                                request(2);
                            }
                        }
                    });
                } else {
                    holder.submit.setVisibility(View.GONE);
                    holder.score.setIsIndicator(true);
                    holder.score.setRating(StringUtils.toInt(list.get(position).getScore()));
                }

            }


            return convertView;
        }

        class ViewHolder {
            TextView createtime, title, replycontent,submit;
            EditText fcontent;
            RatingBar score;
            RelativeLayout llFcontent;
        }
    }

    /**
     * Row index of the last submitted rating; onSuccess for request code 2 updates that entry.
     */
    int positionSrore;

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Runs for failures of either request code; stopping indicators that are not running has
        // no visible effect.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the list before adding the first page.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }
}
