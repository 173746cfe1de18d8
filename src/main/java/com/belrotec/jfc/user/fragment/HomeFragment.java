/*
 * Builds the home screen: a grid of four shortcuts that open other screens, a second grid, and an
 * address label that opens a three-level province, city and county picker. initAddress reads the
 * picker's data once from the s.json asset. It turns a flat, ordered array of entries into a model
 * list and three parallel string lists. The chosen names and codes are saved in PreferencesManager
 * under address, addresscode, county and countycode, and the label shows them; on first run
 * default values are stored instead.
 */
package com.belrotec.jfc.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.Home1Adapter;
import com.belrotec.jfc.user.adapter.HomeAdapter;
import com.belrotec.jfc.user.model.ProvinceModel;
import com.belrotec.jfc.user.utils.AppJsonFileReader;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.sd.core.common.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    GridView gv, gridview;
    TextView txtAddress;
    OptionsPickerView pvOptions;
    /**
     * Province models in file order; index p matches options1Items index p, which lets the select
     * handler find codes from picker positions.
     */
    List<ProvinceModel> list = new ArrayList<>();
    ProvinceModel provinceModel;
    ProvinceModel.CityBean cityBean;
    ProvinceModel.CityBean.CountyBean countyBean;
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options2Items[p] holds the city names of province p, and options3Items[p][c] holds the
     * county names of city c in province p; a city with no counties gets an empty list.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    boolean items = true;
    /**
     * The lists being filled while parsing: the current province's county lists, the current
     * province's city names and the current city's county names.
     */
    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
    ArrayList<String> options2Items_01, options3Items_01_01 = new ArrayList<>();
    PreferencesManager preferencesManager;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_home, null);
        initView(layout);
        return layout;
    }

    void initView(View layout) {
        gv = (GridView) layout.findViewById(R.id.gv);
        gv.setAdapter(new HomeAdapter(mContext));
        gridview = (GridView) layout.findViewById(R.id.gridview);
        gridview.setAdapter(new Home1Adapter(mContext));
        txtAddress = (TextView) layout.findViewById(R.id.txt_address);
        txtAddress.setOnClickListener(this);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 each open the screen named by their IntentUtils method; any
                // other position does nothing.
                switch (position) {
                    case 0:
                        IntentUtils.startRentActivity(mContext);
                        break;
                    case 1:
                        IntentUtils.startParkingFeeActivity(mContext);
                        break;
                    case 2:
                        IntentUtils.startFaultreActivity(mContext);
                        break;
                    case 3:
                        IntentUtils.startNumericalActivity(mContext);
                        break;
                }
            }
        });
        preferencesManager = PreferencesManager.getInstance(mContext);
        // With no saved address, a default city, district and their codes are stored, and the
        // label keeps its layout text; otherwise the label shows the city, followed by "·" and the
        // county when one is saved.
        if (preferencesManager.get("address").isEmpty()) {
            preferencesManager.put("address", "深圳市");
            preferencesManager.put("addresscode", "440300");
            preferencesManager.put("countycode", "440305");
            preferencesManager.put("county", "南山区");
        } else {
            txtAddress.setText(preferencesManager.get("address")
                    + (preferencesManager.get("county").isEmpty() ? "" : "·" + preferencesManager.get("county")));
        }
        // Runs after preferencesManager is set, because the select listener it installs writes to
        // it.
        initAddress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_address:
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
        }
    }

    void initAddress() {
        try {
            // Entries must come in tree order: each level 1 entry joins the most recent level 0
            // entry, and each level 2 entry joins the most recent level 1 entry. For example,
            // A(0), B(1), C(2), D(2), E(1) gives options1Items [A], options2Items [[B, E]] and
            // options3Items [[[C, D], []]].
            String json = AppJsonFileReader.getJson(mContext, "s.json");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject = jsonArray.getJSONObject(i);
                switch (myjObject.getInt("level")) {
                    case 0:
                        provinceModel = new ProvinceModel();
                        provinceModel.setCode(myjObject.getString("code"));
                        provinceModel.setNames(myjObject.getString("names"));
                        list.add(provinceModel);
                        options1Items.add(myjObject.getString("names"));

                        items = true;
                        // New lists are attached to the outer lists before they are filled, so
                        // later city and county entries land in place by reference.
                        options2Items_01 = new ArrayList<>();
                        options2Items.add(options2Items_01);
                        options3Items_01 = new ArrayList<>();
                        options3Items.add(options3Items_01);
                        break;
                    case 1:
                        // The new ProvinceModel serves only as the enclosing instance needed to
                        // construct the inner CityBean; the bean itself is added to the current
                        // province.
                        cityBean = (new ProvinceModel()).new CityBean();
                        cityBean.setCode(myjObject.getString("code"));
                        cityBean.setNames(myjObject.getString("names"));
                        provinceModel.getList().add(cityBean);

                        options2Items_01.add(myjObject.getString("names"));
                        options3Items_01_01 = new ArrayList<>();
                        options3Items_01.add(options3Items_01_01);
                        break;
                    case 2:
                        // Same pattern one level down: the county is added to the most recent
                        // city, and its name goes to that city's county list.
                        countyBean = ((new ProvinceModel()).new CityBean()).new CountyBean();
                        countyBean.setCode(myjObject.getString("code"));
                        countyBean.setNames(myjObject.getString("names"));
                        cityBean.getCountyList().add(countyBean);

                        options3Items_01_01.add(myjObject.getString("names"));
                        break;
                }
            }
        } catch (Exception e) {
            // A parse error, or a level 1 or level 2 entry appearing before its parent, stops
            // parsing here; the picker is still built from whatever was read.
            e.printStackTrace();
        }
        //条件选择器
        pvOptions = new OptionsPickerView(getActivity());
        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        //设置是否循环滚动
        pvOptions.setCyclic(false, false, false);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                // A city with no level 2 entries has an empty third list: then the city alone is
                // shown, and county and countycode are stored empty.
                boolean noCounty = options3Items.get(options1).get(option2).isEmpty();
                // With the example above, picking city B and county D shows "B·D", while picking
                // city E shows just "E".
                String tx = options2Items.get(options1).get(option2)
                        + (noCounty ? "" : "·" +
                        options3Items.get(options1).get(option2).get(options3));
                // address and county store the chosen names, and addresscode and countycode store
                // the codes found at the same indices in list.
                preferencesManager.put("address", options2Items.get(options1).get(option2));
                // The indices line up because list and the option lists were filled entry by entry
                // in the same loop.
                preferencesManager.put("addresscode", list.get(options1).getList().get(option2).getCode());
                preferencesManager.put("countycode", noCounty ? "" : list.get(options1).getList().get(option2).getCountyList().get(options3).getCode());
                preferencesManager.put("county", noCounty ? "" : options3Items.get(options1).get(option2).get(options3));
                txtAddress.setText(tx);
            }
        });

    }
}
