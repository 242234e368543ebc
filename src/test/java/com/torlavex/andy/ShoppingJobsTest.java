/*
 * Drives the shopping screens under Robolectric against the stub shop server held by ShopTestBase.
 * Each test builds an activity, repeatedly runs the main looper until the server's replies are
 * shown (waitFor, waitCount, settle), then taps views and checks both the screen and the server's
 * own records, read through direct posts such as serverCart. The static helpers at the top locate
 * fragments and laid-out rows and consume started intents, so each tap that opens a screen is
 * checked once. The server lives for the whole sandbox, so tests that edit its data put it back in
 * a finally block. Several tests refresh or tap while replies are still out, to check that late
 * replies add no duplicate rows and that stale rows open nothing.
 */
package com.torlavex.andy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiyukf.unicorn.api.ServiceActivity;
import com.torlavex.andy.bean.CartGoodBean;
import com.torlavex.andy.bean.CartShopBean;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.ActivityListActivity;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.activity.MyFavoriteActivity;
import com.torlavex.andy.view.activity.OrderMakesureActivity;
import com.torlavex.andy.view.activity.RecommendListActivity;
import com.torlavex.andy.view.activity.SearchActivity;
import com.torlavex.andy.view.adapter.HomeAdapter;
import com.torlavex.andy.view.fragment.GoodsInfoFragment;
import com.torlavex.andy.view.fragment.HomeListFragment;
import com.torlavex.andy.view.fragment.RemmendFragment;
import com.torlavex.andy.view.fragment.big4.CarFragment;
import com.torlavex.andy.view.fragment.big4.CategoryFragment;
import com.torlavex.andy.view.fragment.big4.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping jobs, each from where the user reaches it. */
public class ShoppingJobsTest extends ShopTestBase {

    // ---- helpers shared with ShoppingRulesTest

    static MainActivity main() {
        // setup() creates, starts and resumes the screen. The loop below takes every intent
        // started so far, not only the permission request, so later getNextStartedActivity and
        // goodIdStarted calls see only the starts caused by the test's own taps.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // drop the storage permission request of the start
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /**
     * The screen reads the goods id from the GOOD_ID extra. The wait ends once the name is filled
     * in or the off-line notice is visible, so this returns for goods on sale and off sale alike.
     * If neither happens, waitFor fails after 10 s.
     */
    static GoodDetailActivity detail(String goodId) {
        Intent intent = new Intent(app(), GoodDetailActivity.class);
        intent.putExtra("GOOD_ID", goodId);
        final GoodDetailActivity d = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // length() is the character count of the shown text, so an empty name means the
                // reply has not been bound yet.
                return ((TextView) d.findViewById(R.id.goods_info_name)).length() > 0 || d.offLineTv.getVisibility() == View.VISIBLE;
            }
        });
        return d;
    }

    /**
     * Takes the first match in getFragments() order, and a subclass of type also matches. It
     * fails, naming the class, when nothing matches, and does not wait for a fragment that is
     * added later.
     */
    static <T> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view holder at pos, once it is laid out. */
    static RecyclerView.ViewHolder holder(final RecyclerView rv, final int pos) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Scrolling first brings pos into range, and the loop retries after each idle until a
        // layout pass has bound it.
        rv.scrollToPosition(pos);
        // A one-element array lets the anonymous Condition hand back the holder it found, because
        // a captured local must stay final.
        final RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                h[0] = rv.findViewHolderForAdapterPosition(pos);
                return h[0] != null;
            }
        });
        return h[0];
    }

    /**
     * The view with this id inside the row's item view. It is null when the row type lacks that
     * id, and the text helper below then fails on it.
     */
    static View child(RecyclerView rv, int pos, int id) {
        return holder(rv, pos).itemView.findViewById(id);
    }

    /**
     * Goes through holder, so the row is scrolled into view and laid out before its text is read.
     */
    static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) child(rv, pos, id)).getText().toString();
    }

    /**
     * A BaseQuickAdapter showing its empty view reports that row in its count. Checking the first
     * row's type keeps an expected count of 1 from being met by the empty placeholder. An adapter
     * that is not attached yet keeps the wait going.
     */
    static void waitCount(final RecyclerView rv, final int count) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count
                        && rv.getAdapter().getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW;
            }
        });
    }

    /**
     * Consumes the next started intent, so two taps that each open goods need two calls. It fails
     * with a null pointer when nothing was started, and with an assertion when the intent targets
     * another screen.
     */
    static String goodIdStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("GOOD_ID");
    }

    /**
     * Reads the cart through the server with the app's stored token, bypassing the app's own
     * lists. In these tests each element is a shop whose "carts" array holds its lines.
     */
    static JSONArray serverCart() {
        return post(BaseManager.CART_FIND_USER, "{\"token\":\"" + token() + "\"}")
                .getJSONArray("data");
    }

    // ---- the jobs

    @Test
    public void homeFeedBuildsSectionsAndOpensGoods() {
        MainActivity main = main();
        final RecyclerView rv = main.findViewById(R.id.recommend_recyclerview);
        // banner + 6 sections (title, shop) + 10 goods
        waitCount(rv, 23);
        // A set, so the six section titles are checked without fixing their order.
        Set<String> titles = new HashSet<>();
        int goods = 0;
        // Every goods row takes one span and every other row three; the loop checks this row by
        // row.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        // 23 rows is 1 banner, plus 6 sections of a title row and a shop row each (12), plus 10
        // goods rows.
        for (int i = 0; i < 23; i++) {
            int type = rv.getAdapter().getItemViewType(i);
            assertEquals(type == HomeAdapter.GOODS ? 1 : 3, spans.getSpanSize(i));
            // text() scrolls to row i, so each title row is laid out before it is read.
            if (type == HomeAdapter.TITLE) titles.add(text(rv, i, R.id.item_home_title));
            if (type == HomeAdapter.GOODS) goods++;
        }
        assertEquals(HomeAdapter.TOP, rv.getAdapter().getItemViewType(0));
        assertEquals(10, goods);
        assertEquals(new HashSet<>(Arrays.asList("今日推荐", "热销榜单", "新品上市", "好物精选", "团购", "秒杀")), titles);

        // first section: 今日推荐 of 安迪鲜果 with its goods
        assertEquals("安迪鲜果", text(rv, 2, R.id.item_home_shop_name));
        // Row 3 is the first goods row, after the banner (0), the first title (1) and its shop
        // (2).
        assertEquals("新疆阿克苏苹果", text(rv, 3, R.id.tv_goods_name));
        assertEquals("¥39.90", text(rv, 3, R.id.tv_goods_price));
        tap(child(rv, 3, R.id.item_goods_layout));
        assertEquals("g1", goodIdStarted(main));

        // banner: page 0 is picType 2 of g1, page 1 is picType 1 (no link)
        ViewPager pager = (ViewPager) ((ViewGroup) child(rv, 0, R.id.banner)).getChildAt(0);
        // The ViewPager is the banner's first child. Page 0 links to goods and page 1 links
        // nowhere, so only the first tap starts a screen.
        assertEquals(2, pager.getAdapter().getCount());
        tap(pager.getChildAt(0));
        assertEquals("g1", goodIdStarted(main));
        tap(pager.getChildAt(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // pull to refresh reloads the same rows, not twice
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // onRefresh is called directly rather than through a swipe. The adapter is cleared before
        // the call returns, so the count is 0 at once. The feed then refills to 23 rows, not 46,
        // and the refresh indicator stops.
        fragment(home.getChildFragmentManager(), RemmendFragment.class).onRefresh();
        assertEquals(0, rv.getAdapter().getItemCount());
        waitCount(rv, 23);
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.recommend_swipe_refresh)).isRefreshing());
    }

    @Test
    public void homeCategoryPagesGridAndSearch() {
        final MainActivity main = main();
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        final View root = home.getView();
        final ViewPager vp = root.findViewById(R.id.viewpager);
        // The category pages come from a server reply, so the test waits for all 4 before reading
        // their titles.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return vp.getAdapter() != null && vp.getAdapter().getCount() == 4;
            }
        });
        assertEquals("水果", vp.getAdapter().getPageTitle(1).toString());
        assertEquals("日用", vp.getAdapter().getPageTitle(3).toString());

        // tap the 水果 tab: its page holds the catalogue picture and its three goods
        tap(findText(root.findViewById(R.id.title_tabs), "水果"));
        assertEquals(1, vp.getCurrentItem());
        HomeListFragment page = null;
        // Several list pages can exist at once, so the one for 水果 is picked by its "key" argument,
        // c1. If no page matches, page stays null and the next line throws.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeListFragment && "c1".equals(f.getArguments().getString("key"))) page = (HomeListFragment) f;
        }
        RecyclerView rv = page.getView().findViewById(R.id.home_list_recycler);
        // 4 rows: the catalogue picture (view type 0) and then the three goods. Row 3, the last of
        // them, opens g3.
        waitCount(rv, 4);
        assertEquals(0, rv.getAdapter().getItemViewType(0));
        assertEquals("新疆阿克苏苹果", text(rv, 1, R.id.tv_goods_name));
        assertEquals("赣南脐橙", text(rv, 3, R.id.tv_goods_name));
        tap(holder(rv, 3).itemView);
        assertEquals("g3", goodIdStarted(main));

        // the down arrow opens the grid; tapping 零食 closes it and shows that page
        tap(root.findViewById(R.id.open_or_close_btn));
        // The grid is a PopupWindow, not a view of the fragment, so it is found through the
        // application shadow.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // tab_all_tv is visible only while the grid is open.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tab_all_tv).getVisibility());
        RecyclerView grid = pop.getContentView().findViewById(R.id.tab_recyclerview);
        waitCount(grid, 4);
        // Grid position 2 maps to pager page 2, and the tap also closes the popup.
        tap(child(grid, 2, R.id.tab_tv));
        assertFalse(pop.isShowing());
        assertEquals(2, vp.getCurrentItem());
        assertEquals(View.GONE, root.findViewById(R.id.tab_all_tv).getVisibility());

        // the search box opens the search screen
        tap(root.findViewById(R.id.fragment_home_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabShowsCatalogueShopsAndGoods() {
        MainActivity main = main();
        tap(main, R.id.act_main_ll_classify);
        CategoryFragment cf = fragment(main.getSupportFragmentManager(), CategoryFragment.class);
        RecyclerView left = cf.getView().findViewById(R.id.recycler_left);
        RecyclerView right = cf.getView().findViewById(R.id.recycler_right);
        // Three catalogues on the left; row 1 is 零食.
        waitCount(left, 3);
        assertEquals("零食", text(left, 1, R.id.tv_item));
        // 水果: banner, 安迪鲜果 (g1, g2), 安迪优选 (g3)
        waitCount(right, 6);
        // The right list's rows are banner 0, first shop 1, g1 2, g2 3, second shop 4, g3 5, which
        // makes the count of 6.
        assertEquals("安迪鲜果", text(right, 1, R.id.catalog_shop_name));
        assertEquals("安迪优选", text(right, 4, R.id.catalog_shop_name));
        assertEquals("赣南脐橙", text(right, 5, R.id.tv_goods_name));

        tap(holder(left, 1).itemView);
        // 零食: banner, 安迪优选 (g4, g5)
        waitCount(right, 4);
        assertEquals("每日坚果", text(right, 2, R.id.tv_goods_name));
        // Row 1 is a shop header, which starts nothing; row 3 is the second of the shop's two
        // goods, g5.
        tap(holder(right, 1).itemView);
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(holder(right, 3).itemView);
        assertEquals("g5", goodIdStarted(main));
        // back to 水果
        tap(holder(left, 0).itemView);
        waitCount(right, 6);
    }

    @Test
    public void categoryTappedBeforeTheLastReplyShowsOnlyItsGoods() {
        MainActivity main = main();
        tap(main, R.id.act_main_ll_classify);
        CategoryFragment cf = fragment(main.getSupportFragmentManager(), CategoryFragment.class);
        RecyclerView left = cf.getView().findViewById(R.id.recycler_left);
        RecyclerView right = cf.getView().findViewById(R.id.recycler_right);
        waitCount(left, 3);
        waitCount(right, 6);
        // 日用, then 零食 before 日用's reply is in: 零食's banner, shop and two goods only
        BaseQuickAdapter catalogs = (BaseQuickAdapter) left.getAdapter();
        // The click listener is called twice without running the looper, so the requests for 日用
        // and 零食 are both out together. A null view is passed, since the listener is reached
        // without a real row.
        catalogs.getOnItemClickListener().onItemClick(catalogs, null, 2);
        catalogs.getOnItemClickListener().onItemClick(catalogs, null, 1);
        // settle returns only once OkGo's call list is empty, so both replies have been handled.
        // The 4 rows must then be only those of the catalogue tapped last.
        settle();
        assertEquals(4, right.getAdapter().getItemCount());
        assertEquals("手撕牛肉干", text(right, 3, R.id.tv_goods_name));
    }

    @Test
    public void categoryTabWithoutACatalogueListStaysEmpty() {
        // The server's data is shared by every test in the sandbox. Removing "catalogues" and
        // putting it back in finally keeps a failure here from emptying the category list of later
        // tests.
        Object catalogues = server.data.remove("catalogues");
        try {
            MainActivity main = main();
            tap(main, R.id.act_main_ll_classify);
            settle();
            RecyclerView left = fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView().findViewById(R.id.recycler_left);
            // With no catalogue list in the reply, the left adapter shows its empty view as row 0.
            assertEquals(BaseQuickAdapter.EMPTY_VIEW, left.getAdapter().getItemViewType(0));
        } finally {
            server.data.put("catalogues", catalogues);
        }
    }

    @Test
    public void searchFindsGoodsAndKeepsHistory() {
        MainActivity main = main();
        tap(main, R.id.fragment_home_search);
        SearchActivity s = next(main, SearchActivity.class);
        RecyclerView history = s.findViewById(R.id.activity_search_history_recyclerview);
        final RecyclerView goods = s.findViewById(R.id.activity_search_good_recyclerview);
        EditText edit = s.findViewById(R.id.activiyt_search_edit);
        assertEquals(0, history.getAdapter().getItemCount());

        // a blank term sends nothing and keeps no history
        edit.setText("   ");
        tap(s, R.id.activity_search_btn);
        // The result layout stays hidden, so the blank term started no search.
        assertEquals(View.GONE, s.findViewById(R.id.search_over_layout).getVisibility());

        edit.setText("果");
        tap(s, R.id.activity_search_btn);
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_over_layout).getVisibility());
        // "果" matches three goods, listed in the order checked below.
        waitCount(goods, 3);
        assertEquals("新疆阿克苏苹果", text(goods, 0, R.id.tv_goods_name));
        assertEquals("海南金煌芒果", text(goods, 1, R.id.tv_goods_name));
        assertEquals("每日坚果", text(goods, 2, R.id.tv_goods_name));

        // no match: the empty view
        edit.setText("榴莲");
        tap(s, R.id.activity_search_btn);
        // No fixed count works here, because the empty view itself counts as a row; so the test
        // waits for the empty view's type in row 0.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return goods.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW;
            }
        });

        // next time the terms are listed; tapping one searches again, a hit opens its detail
        s.finish();
        // next() skips earlier starts that were not taken, so it returns the second search screen.
        tap(main, R.id.fragment_home_search);
        s = next(main, SearchActivity.class);
        history = s.findViewById(R.id.activity_search_history_recyclerview);
        // Two entries, "果" and "榴莲"; the blank term left none. Their order is not assumed, so the
        // row holding "果" is looked up.
        assertEquals(2, history.getAdapter().getItemCount());
        int pos = text(history, 0, R.id.history_title).equals("果") ? 0 : 1;
        tap(child(history, pos, R.id.history_title));
        assertEquals("果", ((EditText) s.findViewById(R.id.activiyt_search_edit)).getText().toString());
        RecyclerView goods2 = s.findViewById(R.id.activity_search_good_recyclerview);
        waitCount(goods2, 3);
        // Row 1 of the repeated search is g2. Opening it also finishes the search screen.
        tap(holder(goods2, 1).itemView);
        assertEquals("g2", goodIdStarted(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void goodsDetailTabsFavouriteShareAndService() {
        // The web tabs build their URLs from this preference, so it points them at the stub
        // server's /h5/goods pages.
        SpUtils.put(app(), "goods_h5_url", BaseManager.HTTP_URL + "/h5/goods");
        newUser();
        GoodDetailActivity d = detail("g1");
        assertEquals("新疆阿克苏苹果", text(d, R.id.goods_info_name));
        assertEquals("¥35.9", text(d, R.id.goods_info_price));
        assertEquals("选择 5斤装", text(d, R.id.goods_info_spec));
        assertEquals(View.GONE, d.offLineTv.getVisibility());

        // detail tab: the goods' H5 page; reviews tab: its reviews page, none yet
        ViewPager vp = d.findViewById(R.id.viewpager);
        // Tabs are found by their shown text, and each tap switches the pager page.
        tap(findText(d.findViewById(R.id.title_tabs), "详情"));
        assertEquals(1, vp.getCurrentItem());
        tap(findText(d.findViewById(R.id.title_tabs), "评价"));
        assertEquals(2, vp.getCurrentItem());
        String h5 = BaseManager.HTTP_URL + "/h5/goods";
        // webTabs lists the URL each WebView fragment last loaded: the detail page, then the
        // review page, both ending in the goods id.
        assertEquals(Arrays.asList(h5 + "/detail/g1", h5 + "/comment/g1"), webTabs(d));
        // The review page is fetched straight from the stub to check its content, which the
        // WebView tab does not expose here.
        assertTrue(fetch(h5 + "/comment/g1").contains("暂无评价"));

        // favourite: the server now holds it
        tap(d, R.id.activity_detail_favorite_btn);
        waitToast("收藏成功");
        // The favourite list (type 0) is read as the logged-in user, through the token that
        // newUser stored.
        JSONObject fav = post(BaseManager.MY_FAVORITE, "{\"token\":\"" + token() + "\",\"type\":0}");
        assertEquals("g1", fav.getJSONArray("favorite_data").getJSONObject(0).getString("goodsId"));

        // share to WeChat through the share dialog
        tap(d, R.id.activity_detail_share_btn);
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        // Choosing the WeChat entry closes the share dialog.
        tap(share.findViewById(R.id.wx));
        assertFalse(share.isShowing());

        // customer service with the goods as the product card
        tap(d, R.id.activity_detail_customer_btn);
        Intent service = shadowOf(d).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        // The service screen receives the goods' name as its product card title.
        assertEquals("新疆阿克苏苹果", service.getStringExtra("product_title"));
    }

    @Test
    public void specsQuantityAddToCartAndBuyNow() {
        newUser();
        GoodDetailActivity d = detail("g1");
        // The cart button opens the spec popup, which GoodsInfoFragment owns.
        tap(d.carBtn);
        PopupWindow pop = fragment(d.getSupportFragmentManager(), GoodsInfoFragment.class).getmPopupWindow();
        assertTrue(pop.isShowing());
        View v = pop.getContentView();
        // The popup starts on the first spec; choosing spec row 1 changes the price and the
        // chosen-spec text.
        assertEquals("35.9", text(v, R.id.goods_price_enjoy));
        RecyclerView specs = v.findViewById(R.id.goods_spec_recyclerview);
        tap(child(specs, 1, R.id.tab_tv));
        assertEquals("69.90", text(v, R.id.goods_price_enjoy));
        assertEquals("已选择 10斤装", text(v, R.id.goods_choose_detail));
        // The amount view's children are used by position: child 1 shows the count and child 2
        // raises it, so one tap takes it from 1 to 2.
        ViewGroup amount = v.findViewById(R.id.custom_view);
        tap(amount.getChildAt(2));
        assertEquals("2", ((TextView) amount.getChildAt(1)).getText().toString());

        // Adding closes the popup and, once the reply is in, toasts. The server line then carries
        // spec p12 and amount 2.
        tap(v.findViewById(R.id.pop_car_btn));
        assertFalse(pop.isShowing());
        waitToast("成功加入购物车");
        JSONObject line = serverCart().getJSONObject(0).getJSONArray("carts").getJSONObject(0);
        assertEquals("p12", line.getString("goodsSpecId"));
        assertEquals(2, line.getIntValue("amount"));
        assertEquals("已选 10斤装 × 2", text(d, R.id.goods_info_spec));

        // buy now: order confirmation with just that item
        tap(d.buyBtn);
        // The same popup opens again with the selection kept, so buying now sends p12 × 2.
        assertTrue(pop.isShowing());
        tap(v.findViewById(R.id.pop_buy_btn));
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderMakesureActivity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartShopBean> shops = (List<CartShopBean>) order.getSerializableExtra("SUBMIT_ORDER");
        assertEquals(1, shops.size());
        assertEquals("安迪鲜果", shops.get(0).getName());
        CartGoodBean item = shops.get(0).getCarts().get(0);
        assertEquals(1, shops.get(0).getCarts().size());
        assertEquals("p12", item.getGoodsSpecId());
        assertEquals(2, item.getAmount());
        // A tolerance, because the price is a double.
        assertEquals(69.9, item.getPrice(), 0.001);
    }

    @Test
    public void cartTotalsAmountDeleteAndCheckout() {
        newUser();
        // The cart is seeded straight on the server: g1 spec p11 × 2, g4 spec p41 × 1 and g3 spec
        // p31 × 1. These make the two shop rows below.
        post(BaseManager.SAVE_CARTS_APP, "{\"token\":\"" + token()
                + "\",\"carts\":[{\"goodsId\":\"g1\",\"goodsSpecId\":\"p11\",\"amount\":2,\"amountType\":0},"
                + "{\"goodsId\":\"g4\",\"goodsSpecId\":\"p41\",\"amount\":1,\"amountType\":0},"
                + "{\"goodsId\":\"g3\",\"goodsSpecId\":\"p31\",\"amount\":1,\"amountType\":0}]}");
        MainActivity main = main();
        tap(main, R.id.act_main_ll_car);
        final CarFragment car = fragment(main.getSupportFragmentManager(), CarFragment.class);
        View root = car.getView();
        RecyclerView rv = root.findViewById(R.id.car_recycler);
        TextView total = root.findViewById(R.id.tv_balance);
        waitCount(rv, 2);
        // the cart loads on start and again when its tab shows: both replies first
        settle();
        assertEquals("安迪鲜果", text(rv, 0, R.id.cart_shop_name));
        assertEquals("安迪优选", text(rv, 1, R.id.cart_shop_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_pay_layout).getVisibility());

        // select all, none, one shop, then one good
        tap(root.findViewById(R.id.cb_balance));
        assertEquals("合计 ¥193.60", total.getText().toString());
        tap(root.findViewById(R.id.cb_balance));
        assertEquals("合计 ¥0.00", total.getText().toString());
        // Only the second shop (g4 and g3) checked gives 121.80. The first shop's 2 apples are
        // therefore 193.60 − 121.80 = 71.80, or 35.90 each.
        tap(child(rv, 1, R.id.cart_shop_check));
        assertEquals("合计 ¥121.80", total.getText().toString());
        // Checking the apples again adds 71.80: 121.80 + 71.80 = 193.60.
        tap(child(rv, 0, R.id.cart_good_check));
        assertEquals("合计 ¥193.60", total.getText().toString());

        // + on the apples: the server sets 3 and the total follows
        tap(((ViewGroup) child(rv, 0, R.id.cart_good_amount)).getChildAt(2));
        // The total changes only after the server's reply to the raised amount, so the test polls
        // the text. 193.60 + 35.90 for the third apple = 229.50.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(car.getView(), R.id.tv_balance).equals("合计 ¥229.50");
            }
        });
        assertEquals(3, serverCart().getJSONObject(0).getJSONArray("carts").getJSONObject(0).getIntValue("amount"));

        // checkout: the checked goods grouped by shop name
        tap(root.findViewById(R.id.btn_balance));
        // The order lists the second shop first, with its two goods, and the apples (now 3) after
        // it, which is not the cart's own row order.
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMakesureActivity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartShopBean> shops = (List<CartShopBean>) order.getSerializableExtra("SUBMIT_ORDER");
        assertEquals(2, shops.size());
        assertEquals("安迪优选", shops.get(0).getName());
        assertEquals(2, shops.get(0).getCarts().size());
        assertEquals(3, shops.get(1).getCarts().get(0).getAmount());

        // edit: delete the 安迪优选 goods
        tap(child(rv, 0, R.id.cart_good_check));
        // The tap before this unchecked the apples, leaving only the second shop's goods checked,
        // so the delete below removes that shop.
        TextView edit = root.findViewById(R.id.commond_right);
        tap(edit);
        assertEquals("删除", text(root, R.id.btn_balance));
        // Deleting also leaves edit mode, putting back the 编辑 and 去结算 labels.
        tap(root.findViewById(R.id.btn_balance));
        assertEquals("编辑", edit.getText().toString());
        assertEquals("去结算", text(root, R.id.btn_balance));
        waitCount(rv, 1);
        assertEquals("安迪鲜果", text(rv, 0, R.id.cart_shop_name));
        // The server cart now holds one shop as well.
        assertEquals(1, serverCart().size());

        // nothing checked: checkout is refused
        tap(root.findViewById(R.id.btn_balance));
        // The toast is read without waiting, so the refusal happens before any request is sent.
        assertEquals("选中商品不能为空", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void favouritesListOpensGoods() {
        newUser();
        GoodDetailActivity d = detail("g2");
        tap(d, R.id.activity_detail_favorite_btn);
        waitToast("收藏成功");

        MainActivity main = main();
        // The favourites entry sits on the Mine tab, so that tab is opened first.
        tap(main, R.id.act_main_ll_mine);
        tap(main, R.id.mine_favorite);
        MyFavoriteActivity fav = next(main, MyFavoriteActivity.class);
        RecyclerView rv = fav.findViewById(R.id.activity_favorite_recyclerview);
        waitCount(rv, 1);
        assertEquals("海南金煌芒果", text(rv, 0, R.id.item_collection_goods_name));
        // Tapping a favourite opens its goods and consumes the start checked by goodIdStarted.
        tap(child(rv, 0, R.id.item_order_inner_layout));
        assertEquals("g2", goodIdStarted(fav));
    }

    @Test
    public void activityListAndRecommendList() {
        Intent intent = new Intent(app(), ActivityListActivity.class);
        // typeCode 0 is the list titled 团购.
        intent.putExtra("typeCode", 0);
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        assertEquals("团购", text(list, R.id.commond_title));
        RecyclerView rv = list.findViewById(R.id.activity_recommend_list_recyclerview);
        // header + g2, g1
        waitCount(rv, 3);
        // Row 0 is a header with a countdown, whose text begins with 距结束.
        assertTrue(text(list, R.id.item_top_activity_timeview).startsWith("距结束"));
        assertEquals("海南金煌芒果", text(rv, 1, R.id.item_order_goods_name));
        // the price now, and the former price beside it
        assertEquals("¥29.90", text(rv, 1, R.id.item_order_goods_now_price));
        // The former price shown beside the current one, as the goods list gives both.
        assertEquals("¥39.90", text(rv, 1, R.id.item_order_goods_previous_price));
        tap(child(rv, 2, R.id.item_recommend_layout));
        assertEquals("g1", goodIdStarted(list));
        // The refresh clears the list at once, so row 0 is the empty view until the reply refills
        // the 3 rows.
        list.onRefresh();
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.getAdapter().getItemViewType(0));
        waitCount(rv, 3);

        RecommendListActivity rec = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        RecyclerView rv2 = rec.findViewById(R.id.activity_recommend_list_recyclerview);
        // typeCode 0..3: 2 + 3 + 1 + 1 goods
        waitCount(rv2, 7);
        // Which goods comes first is not fixed here, so only the id's prefix is checked.
        tap(child(rv2, 0, R.id.item_recommend_layout));
        assertTrue(goodIdStarted(rec).startsWith("g"));
        // refreshing replaces the goods, it does not append
        rec.onRefresh();
        assertEquals(0, rv2.getAdapter().getItemCount());
        waitCount(rv2, 7);
    }

    @Test
    public void favouriteTappedWhileRefreshingOpensNothing() {
        newUser();
        tap(detail("g2"), R.id.activity_detail_favorite_btn);
        waitToast("收藏成功");
        MyFavoriteActivity fav = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView rv = fav.findViewById(R.id.activity_favorite_recyclerview);
        waitCount(rv, 1);
        // The row is captured before the refresh so that it is a view bound to the old data.
        View row = child(rv, 0, R.id.item_order_inner_layout);
        // pulled to refresh, its reply not yet in: the row shown must not outlive its data
        fav.onRefresh();
        // performClick without idling runs the click while the refresh's reply is still out.
        row.performClick();
        assertNull(shadowOf(fav).getNextStartedActivity());
        // After the reply the list is back to its one favourite.
        waitCount(rv, 1);
    }

    @Test
    public void activityGoodTappedWhileRefreshingOpensNothing() {
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_recommend_list_recyclerview);
        waitCount(rv, 3);
        // Row 2 is the second goods row, after the header.
        View row = child(rv, 2, R.id.item_recommend_layout);
        list.onRefresh();
        // As above: a click on a row of the old data while its reply is still out must start
        // nothing.
        row.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        waitCount(rv, 3);
    }

    @Test
    public void refreshBeforeTheRepliesAreInListsEachRowOnce() {
        // the recommend list: a pull while its first requests are still out
        ActivityController<RecommendListActivity> rec = Robolectric.buildActivity(RecommendListActivity.class).create();
        // The refresh comes after create() alone, while the requests sent at creation are still
        // out; settle then handles every reply.
        rec.get().onRefresh();
        rec.start().resume().visible();
        settle();
        // Seven rows, so the refresh did not add the first load's goods a second time.
        assertEquals(7, ((RecyclerView) rec.get().findViewById(R.id.activity_recommend_list_recyclerview)).getAdapter().getItemCount());

        // the home feed: a pull as soon as the feed has sent its requests, from a task queued
        // ahead of their replies
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // A handler on the main looper, whose task runs during the looper idles in setup() and
        // settle().
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted before setup(), so it is queued before the feed's replies can be.
        handler.post(new Runnable() {
            int tries;

            @Override
            public void run() {
                // The feed fragment is a child of a top-level fragment, so both managers are
                // searched, and it is used only once its view exists.
                for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                    for (Fragment page : f.getChildFragmentManager().getFragments()) {
                        if (page instanceof RemmendFragment && page.getView() != null) {
                            ((RemmendFragment) page).onRefresh();
                            return;
                        }
                    }
                }
                // Reposts itself until the feed page exists, with tries capping the reposts at
                // 100000.
                if (tries++ < 100000) handler.post(this);
            }
        });
        main.setup();
        settle();
        // 23 rows, the single feed of the first test, so the early refresh and the first load did
        // not both add theirs.
        assertEquals(23, ((RecyclerView) main.get().findViewById(R.id.recommend_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void recommendRowOfAGoodWithoutPricesShowsNone() {
        RecommendListActivity rec = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        RecyclerView rv = rec.findViewById(R.id.activity_recommend_list_recyclerview);
        waitCount(rv, 7);
        // 海南金煌芒果 has no prices now: the reload binds its row in a holder that showed one
        JSONObject g2 = server.goods.get("g2");
        // This is the shared record of g2. Its prices are put back in finally so that later tests
        // still see them.
        Object prices = g2.remove("goodsPrice");
        try {
            // as with animations off: the removed rows go back to the pool at once
            rv.setItemAnimator(null);
            rec.onRefresh();
            waitCount(rv, 7);
            assertEquals("海南金煌芒果", text(rv, 1, R.id.item_order_goods_name));
            // An empty price text shows that the binding clears what the reused holder showed
            // before.
            assertEquals("", text(rv, 1, R.id.item_order_goods_now_price));
        } finally {
            g2.put("goodsPrice", prices);
        }
    }
}
