/*
 * Shows the current user's own purchase posts in a paged list with pull-to-refresh and load-more.
 * The user can reply to a post, delete one of its replies, or delete the post itself. Every action
 * goes through request(code): doInBackground maps codes 1 to 4 to list load, reply, reply deletion
 * and post deletion, and onSuccess applies the matching change to purchaseModelList before
 * refreshing the adapter. Click handlers in the row adapter and the two popup windows store the
 * target ids and positions in the activity's fields before sending a request, and onSuccess reads
 * those fields back. Replies and deletions edit the loaded list in place rather than reloading it.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.CommentAdapter;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.PurchasaleListModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.belrotec.jfc.user.widget.NineGridlayout;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    MyPublishAdapter myPublishAdapter;
    ListView listView;
    EdtPopupWindow editPopupWindow;
    String sid;//采购采购id
    /**
     * Backing list of the outer adapter: filled page by page in onSuccess code 1, and emptied when
     * a list load runs with pageindex 1.
     */
    List<PurchasaleListModel.ResultBean> purchaseModelList = new ArrayList<>();
    /**
     * Page number sent with the next list load: reset to 1 on refresh and raised by one after each
     * successful page, so it names the page after the last one received.
     */
    int pageindex = 1;
    int commentPosition;//评论发布的位置
    /**
     * Also set by the reply long-press, where it names the post whose reply onSuccess code 3
     * removes.
     */
    int deletePosition;//删除发布的位置
    int deleteReplyPosition;//删除评论的位置
    String replycontent;//所评论的内容
    String rid;//评论id
    /**
     * Starts true, so load-more is refused until a first page comes back with at least
     * LoginAction.pagesize items.
     */
    boolean noMoreData = true;
    BGARefreshLayout mRefreshLayout;

    @Override
    protected int getContentLayout() { return R.layout.activity_my_publish; }

    /**
     * Builds the views and the refresh layout, and adds an empty-state view for the list. It then
     * shows the progress dialog and requests the first page.
     */
    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        btnBack.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.publish_title));
        listView = (ListView) findViewById(R.id.listview);
        myPublishAdapter = new MyPublishAdapter();
        listView.setAdapter(myPublishAdapter);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        View view = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added to the activity's content, and setEmptyView then switches its
        // visibility against the adapter's count.
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(view);

        MyDialog.show(mContext);
        request(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int code, Object data) {
        return false;
    }

    /**
     * Runs the network call for a request code and returns its model; codes other than 1 to 4
     * return null. Each branch reads the fields set by the handler that sent it: pageindex for the
     * list, sid and replycontent for a reply, rid for reply deletion, sid for post deletion.
     */
    @Override
    public Object doInBackground(int code) throws HttpException {
        BaseModel baseModel = null;
        switch (code) {
            case 1:
                baseModel = loginAction.purchasaleListByModel("0", String.valueOf(pageindex));
                break;
            case 2:
                baseModel = loginAction.comment(sid, replycontent);
                break;
            case 3:
                baseModel = loginAction.delreplyByModel(rid);
                break;
            case 4:
                baseModel = loginAction.delpurchasaleByModel(sid);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Only list loads come from the refresh layout, so only they stop its indicators; both are
        // ended because either pull-to-refresh or load-more may have started the request.
        if (code == 1) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }

        // A list load while pageindex is 1 (the first page, or right after a refresh) empties the
        // list first. Replies and deletions leave it as it is.
        if (code == 1 && pageindex == 1) {
            purchaseModelList.clear();
            myPublishAdapter.notifyDataSetChanged();
        }

        // The error check comes after the clear, so an error response to a first-page load leaves
        // the list empty.
        if (!IntentUtils.isErrorResponse(mContext, data, 1)) {
            switch (code) {
                case 1:
                    PurchasaleListModel purchasaleListModel = (PurchasaleListModel) data;
                    // Example: with pagesize 10, a first page of 10 items sets pageindex to 2 and
                    // noMoreData false, so load-more asks for page 2; a later page of 4 items sets
                    // noMoreData true and stops further load-more.
                    pageindex++;
                    noMoreData = purchasaleListModel.getResult().size() < LoginAction.pagesize;
                    purchaseModelList.addAll(purchasaleListModel.getResult());
                    myPublishAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) data;
                    NToast.shortToast(mContext, baseModel.getMsg());
                    // The reply popup is closed here only on success; after an error response it
                    // is not dismissed by this code.
                    if (editPopupWindow != null) {
                        editPopupWindow.dismiss();
                    }
                    PurchasaleListModel.ResultBean.ReplylistBean replylistBean = new PurchasaleListModel.ResultBean.ReplylistBean();
                    // The server's result becomes the new reply's id, so a later long-press can
                    // send it as rid without reloading the list.
                    replylistBean.setRid(baseModel.getResult().toString());
                    replylistBean.setReplycontent(replycontent);
                    replylistBean.setNickname(AppContext.getInstance().getUserModel().getResult().getNickname());
                    // The reply is appended to the post at commentPosition, stored when its reply
                    // icon was tapped; rebinding that row then builds a new CommentAdapter over
                    // its replies.
                    purchaseModelList.get(commentPosition).getReplylist().add(replylistBean);
                    myPublishAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Removes by index: deleteReplyPosition is the long-pressed row in the reply
                    // list of the post at deletePosition.
                    purchaseModelList.get(deletePosition).getReplylist().remove(deleteReplyPosition);
                    myPublishAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // Removes the post at the index captured when its delete icon was tapped; rows
                    // after it shift up by one.
                    purchaseModelList.remove(deletePosition);
                    myPublishAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int code, int errorNo, Object strMsg) {
        // Base handling runs first; a failed list load then also ends both indicators so the
        // layout leaves its refreshing or loading state.
        super.onFailure(code, errorNo, strMsg);
        if (code == 1) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarting at page 1 makes onSuccess clear the list before adding the fresh first page.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing to load, so no request is sent before
        // the first page or after a short page.
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }


    /**
     * Binds one row per post in purchaseModelList. Each row's reply, reply long-press and delete
     * handlers capture the row position and write it into the activity fields that onSuccess uses.
     */
    public class MyPublishAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return purchaseModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Child views are looked up once per inflated row and kept in its tag, so recycled
            // rows skip the lookups.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_publish, null);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.ng = (NineGridlayout) convertView.findViewById(R.id.ng);
                holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
                holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
                holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
                holder.imgHuifu = (ImageView) convertView.findViewById(R.id.img_huifu);
                holder.imgDetele = (ImageView) convertView.findViewById(R.id.img_detele);
                holder.listview = (ListView) convertView.findViewById(R.id.listview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.imgDetele.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(purchaseModelList.get(position).getAvatar(), holder.imgAvatar);
            // Collects the thumbnail paths of the post's images; a post without images hides the
            // nine-grid, and GONE also frees its space.
            List<String> list = new ArrayList<>();
            for(int i = 0; i < purchaseModelList.get(position).getImglist().size(); i ++){
                list.add(purchaseModelList.get(position).getImglist().get(i).getThumb_path());
            }
            holder.ng.setImagesData(list);
            if(list == null || list.isEmpty()){
                holder.ng.setVisibility(View.GONE);
            } else {
                holder.ng.setVisibility(View.VISIBLE);
            }

            holder.txtContent.setText(purchaseModelList.get(position).getScontent());
            holder.txtNickname.setText(purchaseModelList.get(position).getNickname());
            holder.txtTime.setText(purchaseModelList.get(position).getCreatetime());

            // Listeners are replaced on each bind so a recycled row acts on its current position,
            // not the one it was first built for.
            holder.imgHuifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the post's sid and position before showing the reply popup; pressing
                    // Enter there sends request 2 with these values.
                    sid = purchaseModelList.get(position).getSid();
                    commentPosition = position;
                    editPopupWindow = new EdtPopupWindow();
                    editPopupWindow.showPopupWindow(v);
                }
            });

            // A new CommentAdapter is set on each bind; this is how replies added or removed in
            // onSuccess appear after notifyDataSetChanged.
            holder.listview.setAdapter(new CommentAdapter(mContext, purchaseModelList.get(position).getReplylist()));

            holder.listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position1, long id) {
                    // position1 indexes this post's reply list and position the post; both are
                    // stored with the reply's rid for the delete popup. Returning false leaves the
                    // long press unconsumed.
                    rid = purchaseModelList.get(position).getReplylist().get(position1).getRid();
                    deletePosition = position;
                    deleteReplyPosition = position1;
                    deletePopupWindow deletePopupWindow = new deletePopupWindow();
                    deletePopupWindow.showPopupWindow(view);
                    return false;
                }
            });

            holder.imgDetele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends request 4 at once with this post's sid and position; its success
                    // removes the post from the list.
                    sid = purchaseModelList.get(position).getSid();
                    deletePosition = position;
                    MyDialog.show(mContext);
                    request(4);
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView img, imgAvatar, imgHuifu, imgDetele;
            NineGridlayout ng;
            TextView txtContent, txtNickname, txtTime;
            ListView listview;
        }

    }

    /**
     * Small popup shown above a long-pressed reply. Tapping anywhere on it sends request 3 for the
     * rid stored by the long-press handler and closes it.
     */
    class deletePopupWindow extends PopupWindow {
        int popupWidth, popupHeight;

        public deletePopupWindow(){
            LayoutInflater inflater = (LayoutInflater) MyPublishActivity.this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.pw_delete, null);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDialog.show(MyPublishActivity.this.mContext);
                    request(3);
                    deletePopupWindow.this.dismiss();
                }
            });

            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(view);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // The background drawable, together with focusable and outside-touchable, lets a tap
            // outside or the back key dismiss the popup.
            this.setBackgroundDrawable(new BitmapDrawable());

            // Measured with an unspecified size before it is shown, so showPopupWindow can place
            // it by its own width and height.
            view.measure(0,0);
            popupWidth = view.getMeasuredWidth();
            popupHeight = view.getMeasuredHeight();

        }

        /**
         * Acts as a toggle: a call while the popup is showing dismisses it instead.
         */
        public void showPopupWindow(View anchor) {
            if (!this.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Centres the popup over the anchor with its bottom at the anchor's top: an anchor
                // at x 100, y 500 and 200 wide, with an 80 by 40 popup, gives x 100 + 100 - 40 =
                // 160 and y 500 - 40 = 460.
                this.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth()/2 - popupWidth/2, location[1] - popupHeight);
            } else {
                this.dismiss();
            }
        }

    }

    /**
     * Full-width input bar at the bottom of the screen for a reply to the post chosen in the row
     * handler; Enter submits it.
     */
    public class EdtPopupWindow extends PopupWindow {
        View view;
        EditText etName;

        public EdtPopupWindow() {
            LayoutInflater inflater = (LayoutInflater) MyPublishActivity.this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pw_edt, null);

            etName = ((EditText) view.findViewById(R.id.et_name));
            etName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter counts, so one press sends one request: the
                    // keyboard is hidden, the text is stored in replycontent and request 2 is
                    // sent. An empty field is sent as an empty reply. Returning false lets the
                    // EditText still handle the key.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        replycontent = etName.getText().toString();
                        MyDialog.show(MyPublishActivity.this.mContext);
                        request(2);
                    }
                    return false;
                }
            });

            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(view);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
        }

        public void showPopupWindow(View anchor) {
            if (!this.isShowing()) {
                InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard as the popup opens so the user can type at once; the
                // Enter handler hides it again.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                this.dismiss();
            }
        }

    }
}
