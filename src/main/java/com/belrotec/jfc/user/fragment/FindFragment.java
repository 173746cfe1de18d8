/*
 * Hosts three tabs, picked by radio buttons, that swap fragments in the find_content container.
 * The first tab is an information page, and the other two are separate instances of one list
 * fragment, told apart by an "stype" argument of "1" or "2". setChioceItem hides every tab
 * fragment created so far and then adds or shows the chosen one in a single transaction, so each
 * fragment is built once and keeps its state while hidden. The title bar's add button is active
 * only on the second and third tabs and opens the add screen with that tab's type.
 */
package com.belrotec.jfc.user.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.fragment.find.InformationFragment;
import com.belrotec.jfc.user.fragment.find.PurchaseFragment;
import com.belrotec.jfc.user.utils.IntentUtils;

public class FindFragment extends BaseFragment implements View.OnClickListener{
    TextView txtTitle;
    ImageView imgBack, imgDone;
    Button btnDone;
    InformationFragment informationFragment;
    PurchaseFragment purchaseFragment, sellFragment;
    /**
     * The activity's support fragment manager; it is set in initView before the first
     * setChioceItem call, which needs it.
     */
    FragmentManager fManager;
    RadioButton rbInformation, rbPurchase, rbSell;
    /**
     * Set only by the second and third tabs and read only when btnDone is clicked; the first tab
     * leaves the old value in place but detaches btnDone's listener.
     */
    int type;
    //    0.信息 1.购买 2.出售
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_find, null);
        initView(layout);
        return layout;
    }

    void initView(View layout) {
        imgBack = (ImageView) layout.findViewById(R.id.img_back);
        imgBack.setVisibility(View.GONE);
        txtTitle = (TextView) layout.findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.find_title));
        imgDone = (ImageView) layout.findViewById(R.id.img_done);
        btnDone = (Button) layout.findViewById(R.id.btn_done);
        imgDone.setImageResource(R.mipmap.tianjia);
        imgDone.setVisibility(View.GONE);

        rbInformation = (RadioButton) layout.findViewById(R.id.rb_information);
        // The first tab starts checked to match the setChioceItem(0) call at the end of initView.
        rbInformation.setChecked(true);
        rbInformation.setOnClickListener(this);
        rbPurchase = (RadioButton) layout.findViewById(R.id.rb_purchase);
        rbPurchase.setOnClickListener(this);
        rbSell = (RadioButton) layout.findViewById(R.id.rb_sell);
        rbSell.setOnClickListener(this);
        fManager = getActivity().getSupportFragmentManager();

        setChioceItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_information:
                imgDone.setVisibility(View.GONE);
                // Without this, btnDone would still open the add screen with the previous tab's
                // type while the information tab is shown.
                btnDone.setOnClickListener(null);
                setChioceItem(0);
                break;
            case R.id.rb_purchase:
                type = 1;
                imgDone.setVisibility(View.VISIBLE);
                // The fragment registers itself as btnDone's listener, so the btn_done case in
                // onClick handles the press.
                btnDone.setOnClickListener(this);
                setChioceItem(1);
                break;
            case R.id.rb_sell:
                type = 2;
                imgDone.setVisibility(View.VISIBLE);
                btnDone.setOnClickListener(this);
                setChioceItem(2);
                break;
            case R.id.btn_done:
                // type is always 1 or 2 here, because the listener is attached only after one of
                // those tabs has set it.
                IntentUtils.startAddFindActiviyt(mContext, type);
                break;
        }
    }

    public void setChioceItem(int index) {
        // Hiding every tab first, then adding or showing one, leaves exactly one tab visible after
        // the commit.
        FragmentTransaction transaction = fManager.beginTransaction();
        // 先隐藏所有的Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Each fragment is created and added on its first selection only; later selections
                // just show the existing instance.
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    transaction.add(R.id.find_content, informationFragment);
                } else {
                    transaction.show(informationFragment);
                }
                break;
            case 1:
                if (purchaseFragment == null) {
                    purchaseFragment = new PurchaseFragment();
                    Bundle bundle = new Bundle();
                    // The arguments are set before the add, so the fragment has them when it
                    // starts.
                    bundle.putString("stype", "1");
                    purchaseFragment.setArguments(bundle);
                    transaction.add(R.id.find_content, purchaseFragment);
                } else {
                    transaction.show(purchaseFragment);
                }
                break;
            case 2:
                if (sellFragment == null) {
                    sellFragment = new PurchaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stype", "2");
                    sellFragment.setArguments(bundle);
                    transaction.add(R.id.find_content, sellFragment);
                } else {
                    transaction.show(sellFragment);
                }
                break;
        }
        // An index other than 0, 1 or 2 commits a transaction that only hides the tabs.
        transaction.commit();
    }

    /**
     * The null checks skip tabs that have not been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (purchaseFragment != null) {
            transaction.hide(purchaseFragment);
        }
        if (sellFragment != null) {
            transaction.hide(sellFragment);
        }
    }

}
