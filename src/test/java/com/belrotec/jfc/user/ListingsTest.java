/*
 * Tests the listings screens against a test server: the housing tab in Home,
 * SearchListingsActivity with its keyword, county, rent and area filters, paging and refresh, the
 * detail screen with photos, dialing and favourites, and MyCollectionActivity. Setup logs in as
 * MOBILE_1 and stores addresscode 440300, which selects the city whose listings the housing tab
 * and search show. Titles are read from the list's HousingResourcesAdapter items, so rows that are
 * not laid out still count. opened reports the next started screen together with one extra.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.HousingResourcesInfoActivity;
import com.belrotec.jfc.user.activity.LoginActivity;
import com.belrotec.jfc.user.activity.MyCollectionActivity;
import com.belrotec.jfc.user.activity.SearchListingsActivity;
import com.belrotec.jfc.user.adapter.HousingResourcesAdapter;
import com.sd.core.common.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import server.ListingsApi;
import server.Seed;

public class ListingsTest extends AppTest {
    /**
     * Titles of seeded listings, used to check which rows each filter leaves and in what order.
     */
    static final String NANSHAN = "南山科技园独栋厂房出租";
    static final String FUTIAN = "福田CBD精装写字楼";
    static final String BAOAN = "宝安中心区小面积办公室";
    static final String PANYU = "番禺标准厂房一楼";
    static final String TIANHE = "天河写字楼整层出租";

    /**
     * The server area whose favourites map the tests seed and read, keyed by a user id string.
     */
    ListingsApi area;

    @Before
    public void login() {
        loginAs(Seed.MOBILE_1);
        area = server.area(ListingsApi.class);
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).put("addresscode", "440300");
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reading the adapter's items rather than child views makes the whole data set count,
            // not only the visible rows.
            titles.add(((HousingResourcesAdapter) list.getAdapter()).getItem(i).getListtitle());
        }
        return titles;
    }

    /** The next screen the activity starts and the extra it hands over. */
    private static String opened(Activity activity, String extra) {
        Intent next = started(activity);
        // Gives the short class name, a space and the extra's value, for example
        // ".activity.SearchListingsActivity 1".
        return next.getComponent().getShortClassName() + " " + next.getExtras().get(extra);
    }

    @Test
    public void housingTabListsTheStoredCitysListingsAndOpensThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_2).performClick();
        View tab = ((ViewGroup) home.findViewById(R.id.content)).getChildAt(1);
        ListView list = tab.findViewById(R.id.listview);
        waitFor(() -> titles(list).equals(Arrays.asList(FUTIAN, NANSHAN, BAOAN)));
        // getView with a null convertView builds the row at position 1, NANSHAN, so its area can
        // be read.
        assertEquals("1200", text(list.getAdapter().getView(1, null, list), R.id.txt_roomarea));

        // The home tab's city picker stores another city; the housing tab reloads when shown again.
        PreferencesManager.getInstance(home).put("addresscode", "440100");
        home.findViewById(R.id.rb_home_1).performClick();
        home.findViewById(R.id.rb_home_2).performClick();
        waitFor(() -> titles(list).equals(Arrays.asList(PANYU, TIANHE)));

        // Clicking row 1, TIANHE, opens the detail screen with that listing's id 5 as dataId.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(".activity.HousingResourcesInfoActivity 5", opened(home, "dataId"));
        // The two shortcuts open search with type 1 and type 2.
        tab.findViewById(R.id.ll_changfang).performClick();
        assertEquals(".activity.SearchListingsActivity 1", opened(home, "type"));
        tab.findViewById(R.id.ll_xiezilou).performClick();
        assertEquals(".activity.SearchListingsActivity 2", opened(home, "type"));
    }

    private SearchListingsActivity search(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListingsActivity.class).putExtra("type", type);
        SearchListingsActivity activity = Robolectric.buildActivity(SearchListingsActivity.class, intent).setup().get();
        // A filter bar's tap does nothing until its data has come and built its popup.
        for (String popup : new String[]{"countyPopupWindow", "rentPopupWindow", "areaPopupWindow"}) {
            waitForField(activity, popup);
        }
        return activity;
    }

    /** Types the keyword and presses Enter in et_search. */
    private static void enter(Activity activity, String keyword) {
        EditText et = activity.findViewById(R.id.et_search);
        et.setText(keyword);
        // Enter runs the search with the keyword and whatever filters are currently set.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the filter bar and returns the popup it shows. */
    private static View tap(Activity activity, int bar) {
        activity.findViewById(bar).performClick();
        // Fails at once if the tap did not show the popup.
        assertTrue(popup().isShowing());
        return popup().getContentView();
    }

    private static void pick(View popup, int list, int position) {
        ListView listView = popup.findViewById(list);
        // Passes no view, with the position as both position and id.
        listView.performItemClick(null, position, position);
    }

    @Test
    public void searchFiltersByKeywordCountyRentAndArea() {
        SearchListingsActivity activity = search(2);
        ListView list = activity.findViewById(R.id.listview);
        // An empty keyword applies no text filter, so type 2 in the stored city gives two
        // listings.
        enter(activity, "");
        waitFor(() -> titles(list).equals(Arrays.asList(FUTIAN, BAOAN)));
        enter(activity, "宝安");
        waitFor(() -> titles(list).equals(Arrays.asList(BAOAN)));

        View county = tap(activity, R.id.ll_county);
        pick(county, R.id.listview_county, 2);  // 福田区
        pick(county, R.id.listview_area, 1);    // CBD
        // Picking an area labels the bar with the area name. The search runs only on the next
        // Enter.
        assertEquals("CBD", text(activity, R.id.txt_county));
        enter(activity, "");
        waitFor(() -> titles(list).equals(Arrays.asList(FUTIAN)));

        county = tap(activity, R.id.ll_county);
        // Picking the first area entry clears the county filter before the rent filter is set.
        pick(county, R.id.listview_area, 0);    // 不限
        View rent = tap(activity, R.id.ll_rent);
        ((EditText) rent.findViewById(R.id.et_min)).setText("60");
        ((EditText) rent.findViewById(R.id.et_max)).setText("100");
        rent.findViewById(R.id.txt_submit).performClick();
        // The rent bar shows min-max plus the unit. With 60 to 100 only BAOAN matches.
        assertEquals("60-100元/㎡", text(activity, R.id.txt_rent));
        enter(activity, "");
        waitFor(() -> titles(list).equals(Arrays.asList(BAOAN)));

        // Rent is reset by picking the first entry of its list. An area of 100-500 then leaves
        // only FUTIAN.
        pick(tap(activity, R.id.ll_rent), R.id.listview, 0);   // 不限
        pick(tap(activity, R.id.ll_area), R.id.listview, 2);   // 100-500㎡
        assertEquals("100-500㎡", text(activity, R.id.txt_area));
        enter(activity, "");
        waitFor(() -> titles(list).equals(Arrays.asList(FUTIAN)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(".activity.HousingResourcesInfoActivity 2", opened(activity, "dataId"));
    }

    @Test
    public void searchLoadsTheNextPageAtTheEndAndPullRefreshesPageOne() {
        for (int i = 1; i <= 13; i++) {
            // Thirteen more type-1 listings in the stored city, timed in rising order of i, so 厂房1
            // is the oldest.
            store.addListing("440300", "1", "厂房" + i, "深圳市龙岗区", "龙岗园", i + "栋", "500", "20",
                    String.format("2024-04-%02d 09:00:00", i));
        }
        SearchListingsActivity activity = search(1);
        ListView list = activity.findViewById(R.id.listview);
        enter(activity, "");
        waitFor(() -> list.getCount() == 12);
        list.setSelection(11);
        // Page size is 12. The 13 added plus the one seeded type-1 listing make 14, with 厂房1 last.
        waitFor(() -> list.getCount() == 14);
        assertEquals("厂房1", titles(list).get(13));
        // A pull starts at the top of the list.
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        ((BGARefreshLayout) activity.findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        // A refresh reloads only page one, so the count drops back to 12 with NANSHAN first.
        waitFor(() -> list.getCount() == 12);
        assertEquals(NANSHAN, titles(list).get(0));
    }

    @Test
    public void searchRulesAndANoMatchSearch() {
        SearchListingsActivity activity = search(1);
        View rent = tap(activity, R.id.ll_rent);
        EditText min = rent.findViewById(R.id.et_min);
        EditText max = rent.findViewById(R.id.et_max);
        // The rent popup checks that min is filled, then max, then that min is not above max. Each
        // failure only shows a toast, and the bar keeps its default label.
        rent.findViewById(R.id.txt_submit).performClick();
        assertEquals("请填写最小租金", ShadowToast.getTextOfLatestToast());
        min.setText("5000");
        rent.findViewById(R.id.txt_submit).performClick();
        assertEquals("请填写最大租金", ShadowToast.getTextOfLatestToast());
        max.setText("100");
        rent.findViewById(R.id.txt_submit).performClick();
        assertEquals("最小租金不能大于最大租金", ShadowToast.getTextOfLatestToast());
        assertEquals("租金", text(activity, R.id.txt_rent));

        ListView list = activity.findViewById(R.id.listview);
        enter(activity, "");
        // The invalid bounds were never applied, so the search finds the single type-1 listing in
        // this city.
        waitFor(() -> list.getCount() == 1);
        enter(activity, "没有这个房源");
        waitFor(() -> list.getCount() == 0);
        // A search with no match empties the list and shows a toast instead of keeping the old
        // rows.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // a bound past the int range is still a number
        max.setText("10000000000");
        rent.findViewById(R.id.txt_submit).performClick();
        // Valid bounds update the label at once, without running a search.
        assertEquals("5000-10000000000元/㎡", text(activity, R.id.txt_rent));
    }

    private HousingResourcesInfoActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousingResourcesInfoActivity.class).putExtra("dataId", id);
        HousingResourcesInfoActivity activity = Robolectric.buildActivity(HousingResourcesInfoActivity.class, intent).setup().get();
        // The detail screen shows a loading dialog while it fetches. It is ready once the latest
        // dialog is hidden.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static int icon(Activity activity) {
        // The mipmap the favourite icon was set from: shoucang when the listing is not a
        // favourite, shoucang02 when it is.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_favorteoperate)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheListingPhotosAndOwnerAndDials() {
        HousingResourcesInfoActivity activity = detail("2");
        assertEquals(FUTIAN, text(activity, R.id.txt_address));
        assertEquals("写字楼", text(activity, R.id.et_roomtype));
        assertEquals("140", text(activity, R.id.et_roomrent));
        assertEquals("0.40", text(activity, R.id.et_poolwatercost));
        assertEquals("0.15", text(activity, R.id.et_poolpowercost));
        assertEquals("福田区CBD", text(activity, R.id.et_areaname));
        assertEquals("刘小姐", text(activity, R.id.txt_name));
        assertEquals("13900000002", text(activity, R.id.txt_moblie));
        // The slideshow's first child holds one view per listing photo.
        ViewGroup photos = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.housingResourcesInfoSlideShowView)).getChildAt(0);
        assertEquals(2, photos.getChildCount());
        // Each photo and the owner's head photo must be requested from the server, which shows
        // they are loaded and not only laid out.
        for (String path : area.detail("2").images) {
            waitFor(() -> server.requests.contains(path));
        }
        waitFor(() -> server.requests.contains(area.detail("2").headphoto));
        assertEquals(R.mipmap.shoucang, icon(activity));

        activity.findViewById(R.id.img_phone).performClick();
        // The phone icon starts a dial intent with the owner's number, not a direct call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void favouriteIconAddsAndRemovesTheListing() {
        HousingResourcesInfoActivity activity = detail("2");
        activity.findViewById(R.id.img_favorteoperate).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.shoucang02, icon(activity));
        // The server stores the favourite under user "1", and a newly opened detail shows it as a
        // favourite.
        assertEquals(Arrays.asList("2"), area.favourites.get("1"));
        assertEquals(R.mipmap.shoucang02, icon(detail("2")));

        activity.findViewById(R.id.img_favorteoperate).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.shoucang, icon(activity));
        assertTrue(area.favourites.get("1").isEmpty());
    }

    @Test
    public void expiredTokenOnFavouriteOpensLogin() {
        HousingResourcesInfoActivity activity = detail("2");
        // Revoking the token after the detail has loaded makes only the favourite request fail.
        store.revokeToken(store.userByMobile(Seed.MOBILE_1));
        activity.findViewById(R.id.img_favorteoperate).performClick();
        waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // An expired token shows a toast, opens LoginActivity and leaves the icon unchanged.
        assertEquals(LoginActivity.class.getName(), className(started(activity)));
        assertEquals(R.mipmap.shoucang, icon(activity));
    }

    @Test
    public void collectionListsFavouritesRefreshesAndOpensThem() {
        area.favourites.put("1", new ArrayList<>(Arrays.asList("1", "5")));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Favourites show in reverse order of the stored list: [1, 5] lists TIANHE, then NANSHAN.
        waitFor(() -> titles(list).equals(Arrays.asList(TIANHE, NANSHAN)));
        area.favourites.get("1").add("3");
        ((BGARefreshLayout) activity.findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        waitFor(() -> titles(list).equals(Arrays.asList(BAOAN, TIANHE, NANSHAN)));
        // After "3" is added, position 2 is NANSHAN, whose dataId is 1.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(".activity.HousingResourcesInfoActivity 1", opened(activity, "dataId"));
    }

    @Test
    public void emptyCollectionShowsNoRowsAndNoToast() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no favourites the list stays empty, with no toast (unlike search's no-match case),
        // and the screen stays open.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getCount());
        assertEquals(null, ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
