/*
 * Shows a paged list of posts for the "stype" argument. Each row has an image grid and a nested
 * reply list, and the user can add a reply or long-press a reply to delete it. Three request codes
 * share doInBackground and onSuccess: 1 loads a page of posts, 2 posts a reply and 3 deletes a
 * reply. Click handlers store their target (sid, rid, row indexes, reply text) in fields before
 * calling request, and onSuccess reads the same fields to change the local list in place without
 * reloading it.
 */
package com.belrotec.jfc.user.fragment.find;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.belrotec.jfc.user.fragment.BaseFragment;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.PurchasaleListModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.belrotec.jfc.user.widget.NineGridlayout;
import com.belrotec.jfc.user.widget.ReplyDialogFragment;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    ListView listView;
    MyPublishAdapter purchaseAdapter;
    List<PurchasaleListModel.ResultBean> purchaseModelList = new ArrayList<>();
    /**
     * Taken from the arguments and sent with every page request, so each instance lists one kind
     * of post.
     */
    String stype;
    int pageindex = 1;
    BGARefreshLayout mRefreshLayout;
    /**
     * Starts true, so pull-up loading is refused until a successful page says more may follow.
     */
    boolean noMoreData = true;//判断是否还有数据；
    /**
     * Set by the reply and long-press handlers before request 2 or 3. onSuccess uses them to find
     * the post and reply to change, so they must still point at the same rows when the response
     * arrives.
     */
    int commentPosition, deletePosition, deleteReplyPosition;
    /**
     * sid and replycontent are the inputs of request 2, and rid is the input of request 3.
     * replycontent is also copied into the reply that is added locally.
     */
    String sid, replycontent, rid;
    /**
     * Dismissed after a successful reply, but only when it is set.
     */
    EdtPopupWindow editPopupWindow;


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_find_list, null);
        listView = layout.findViewById(R.id.listview);
        purchaseAdapter = new MyPublishAdapter();
        listView.setAdapter(purchaseAdapter);
        mRefreshLayout = layout.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The fragment must be created with an arguments Bundle, because getArguments() returns
        // null otherwise.
        stype = getArguments().getString("stype");
        MyDialog.show(mContext);
        request(1);
        return layout;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Stays null for any request code other than 1, 2 or 3.
        Object model = null;
        switch (requestCode) {
            case 1:
                model = loginAction.purchasaleListByModel(stype, String.valueOf(pageindex));

                break;

            case 2:
                model = loginAction.comment(sid, replycontent);
                break;


            case 3:
                model = loginAction.delreplyByModel(rid);
                break;


        }
        return model;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only list loads stop the refresh indicators and clear on page 1. Reply and delete
        // responses leave the list and the indicators alone. Clearing happens before the error
        // check.
        if (requestCode == 1) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
            if (pageindex == 1) {
                purchaseModelList.clear();
                purchaseAdapter.notifyDataSetChanged();
            }
        }


        if (!IntentUtils.isErrorResponse(mContext, result)) {
            switch (requestCode) {
                case 1:
                    PurchasaleListModel purchasaleListModel = (PurchasaleListModel) result;
                    // With a pagesize of 10, a page of 7 posts sets noMoreData to true. A full
                    // page leaves it false.
                    noMoreData = purchasaleListModel.getResult().size() < LoginAction.pagesize ? true : false;
                    purchaseModelList.addAll(purchasaleListModel.getResult());
                    pageindex++;
                    purchaseAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) result;
                    NToast.shortToast(mContext, baseModel.getMsg());
                    if (editPopupWindow != null) {
                        editPopupWindow.dismiss();
                    }

                    // The new reply is added locally instead of reloading the list. The response's
                    // result becomes its rid, so that same reply can be long-pressed and deleted
                    // later. The nickname comes from the logged-in user's model.
                    PurchasaleListModel.ResultBean.ReplylistBean replylistBean = new PurchasaleListModel.ResultBean.ReplylistBean();
                    replylistBean.setRid(baseModel.getResult().toString());
                    replylistBean.setReplycontent(replycontent);
                    replylistBean.setNickname(AppContext.getInstance().getUserModel().getResult().getNickname());
                    purchaseModelList.get(commentPosition).getReplylist().add(replylistBean);
                    purchaseAdapter.notifyDataSetChanged();

                    break;

                case 3:
                    // Removes the reply by the indexes saved at long-press time, which mirrors the
                    // server-side deletion of rid.
                    purchaseModelList.get(deletePosition).getReplylist().remove(deleteReplyPosition);
                    purchaseAdapter.notifyDataSetChanged();
                    break;


            }

        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Failed reply or delete requests do not touch the refresh indicators.
        if (requestCode == 1) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging. onSuccess then clears the old posts because pageindex is 1.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to enter its loading-more state.
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }

    /**
     * Reads purchaseModelList directly by position. getItem and getItemId are not used to find
     * rows.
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
            ViewHolder holder;
            // Looks up the row's views only once, when the row is first inflated. Recycled rows
            // get their holder back from the view tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_publish, null);

                holder = new ViewHolder();

                holder.img = convertView.findViewById(R.id.img);
                holder.ng = convertView.findViewById(R.id.ng);
                holder.txtContent = convertView.findViewById(R.id.txt_content);
                holder.txtNickname = convertView.findViewById(R.id.txt_nickname);
                holder.txtTime = convertView.findViewById(R.id.txt_time);
                holder.imgAvatar = convertView.findViewById(R.id.img_avatar);
                holder.imgHuifu = convertView.findViewById(R.id.img_huifu);
                holder.listview = convertView.findViewById(R.id.listview);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(purchaseModelList.get(position).getAvatar(), holder.imgAvatar);

            // Collects each image's thumbnail path. The grid is hidden when a post has no images.
            final List<String> imgList = new ArrayList<>();
            for (int i = 0; i < purchaseModelList.get(position).getImglist().size(); i++) {
                imgList.add(purchaseModelList.get(position).getImglist().get(i).getThumb_path());
            }
            holder.ng.setImagesData(imgList);
            if (imgList == null || imgList.isEmpty()) {
                holder.ng.setVisibility(View.GONE);
            } else {
                holder.ng.setVisibility(View.VISIBLE);

            }

            holder.txtContent.setText(purchaseModelList.get(position).getScontent());
            holder.txtNickname.setText(purchaseModelList.get(position).getNickname());
            holder.txtTime.setText(purchaseModelList.get(position).getCreatetime());
            // A new listener is set on every bind and captures the final position, so a recycled
            // row always replies to the post it currently shows.
            holder.imgHuifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sid = purchaseModelList.get(position).getSid();
                    commentPosition = position;
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ReplyDialogFragment replyDialogFragment = new ReplyDialogFragment();
                    replyDialogFragment.show(fm, "fragment_bottom_dialog");
                    // The typed text arrives through this callback. It is stored as replycontent
                    // and sent as request 2 together with the sid saved above.
                    replyDialogFragment.setOnData(new ReplyDialogFragment.OnGetData() {
                        @Override
                        public void onDataCallBack(String data) {
                            replycontent = data;
                            MyDialog.show(mContext);
                            request(2);
                        }
                    });

                }
            });


            // The nested adapter wraps the same replylist that onSuccess appends to and removes
            // from. Calling notifyDataSetChanged on the outer adapter rebinds the row and so shows
            // those changes.
            holder.listview.setAdapter(new CommentAdapter(mContext, purchaseModelList.get(position).getReplylist()));
            holder.listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int positions, long id) {
                    // position is the post's index and positions is the reply's index inside that
                    // post. Both are saved with rid so that onSuccess can remove the right entry
                    // after request 3.
                    rid = purchaseModelList.get(position).getReplylist().get(positions).getRid();
                    deletePosition = position;
                    deleteReplyPosition = positions;
                    deletePopupWindow deletePopupWindow = new deletePopupWindow();
                    deletePopupWindow.showPopupWindow(view);
                    // The long press is not consumed.
                    return false;
                }
            });

            return convertView;

        }

        class ViewHolder {

            ImageView img;

            TextView txtNickname;

            TextView txtContent;

            TextView txtTime;

            NineGridlayout ng;

            ImageView imgHuifu;

            ImageView imgAvatar;

            ListView listview;

        }

    }


    /**
     * 编辑
     **/
    public class EdtPopupWindow extends PopupWindow {
        /**
         * The single-line input inside the popup. Its text becomes replycontent.
         */
        View view;
        EditText etName;

        public EdtPopupWindow() {
            LayoutInflater inflater = (LayoutInflater) PurchaseFragment.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pw_edt, null);
            etName = (EditText) view.findViewById(R.id.et_name);
            etName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacts only to the key-down of Enter, so one press sends one reply instead
                    // of also sending on key-up. The keyboard is hidden, and the reply goes to
                    // whichever sid was stored last.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        replycontent = etName.getText().toString();
                        MyDialog.show(PurchaseFragment.this.mContext);
                        request(2);
                    }
                    // Returning false lets the EditText handle the key as well.
                    return false;
                }

            });
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(view);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // Outside touches need a background drawable set on the popup before they can dismiss
            // it.
            this.setBackgroundDrawable(new BitmapDrawable());

        }

        /**
         * Works as a toggle. It shows the popup at the bottom centre and toggles the soft
         * keyboard, or it dismisses the popup if it is already showing.
         */
        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                InputMethodManager inputMethodManager = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * 长按删除
     */
    class deletePopupWindow extends PopupWindow {


        private int popupWidth, popupHeight;

        public deletePopupWindow() {
            LayoutInflater inflater = (LayoutInflater) PurchaseFragment.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.pw_delete, null);
            // A tap anywhere on the popup's content sends request 3 for the stored rid and closes
            // the popup.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyDialog.show(PurchaseFragment.this.mContext);
                    request(3);
                    dismiss();


                }
            });
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(root);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new BitmapDrawable());

            // Measuring with 0 specs (unspecified) gives the popup's natural size before it is
            // shown. showPopupWindow needs that size to position the popup.
            root.measure(0, 0);
            popupWidth = root.getMeasuredWidth();
            popupHeight = root.getMeasuredHeight();

        }

        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);//获取控件的位置

                // Centres the popup horizontally over the pressed reply and places its bottom edge
                // on the reply's top edge. For example, a view at x=100 with width 300 and a popup
                // 120 wide gives x = 100 + 150 - 60 = 190.
                this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
            } else {
                this.dismiss();
            }
        }
    }


}
