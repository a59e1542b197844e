package com.dordanix.ui.activity.shopping;

import static com.dordanix.testing.App.toast;
import static com.dordanix.testing.App.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.mine.group_manage.EditGroupInfoActivity;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.zallenex.svga.model.UserInfoBean;
import com.zallenex.svga.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Shop: from the signed-in launch through the 商城 tab, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShopJobsTest {

    /**
     * The user every launch signs in as: role ORDINARY, with userVipLevel "0" and
     * userIsCertification "1". Only the club test later replaces Constants.userData with another
     * user.
     */
    static final String USER = App.user("ORDINARY", "{\"userVipLevel\":\"0\",\"userIsCertification\":\"1\"}");

    /** The requests sent before this test (the stand-in keeps those of earlier tests). */
    int start;

    /**
     * Runs both before and after each test. Because start is read after App.reset, sent(start,
     * ...) matches only requests made during the current test.
     */
    @Before
    @After
    public void reset() {
        App.reset();
        // count() first waits for calls already under way, so requests that late answers from
        // earlier work set off are counted into start rather than taken for this test's own.
        start = count();
    }


    /** Waits until the words are shown under root, and says what is shown if they never are. */
    static void shows(View root, String... words) {
        try {
            // Polls until the texts under root hold every word; order and repeats do not matter
            // because containsAll is used.
            ApiStandIn.await(() -> App.texts(root).containsAll(List.of(words)));
        } catch (AssertionError e) {
            // Replaces the bare timeout with an error that lists what was on screen, so a failing
            // test shows the texts it saw.
            throw new AssertionError(List.of(words) + " not among " + App.texts(root));
        }
    }

    static void shows(Activity activity, String... words) {
        // Searches the whole window through the decor view, not only the content area.
        shows(activity.getWindow().getDecorView(), words);
    }

    /** The 商城 tab's 商品订单 page. */
    static View ordersPage(MainActivity main) {
        // Only the child fragments of the currently shown tab are searched, and the first
        // ShoppingOrderFragement found is used, so this must run after the 商城 tab is shown and its
        // orders page has been added.
        for (Fragment page : App.shownTab(main).getChildFragmentManager().getFragments()) {
            if (page instanceof com.dordanix.ui.fragment.shopping.ShoppingOrderFragement) {
                return page.getView();
            }
        }
        throw new AssertionError("no orders page");
    }


    /** A product row as productQuery and the ranking send it. */
    static String product(int id, String name, String amount) {
        // Every field but the name and amount comes from the id: for product(22, "顺子号", "66") the
        // skuId is s22, val v22, salesVolume 22000 and remark 改顺子号. The amount goes in unquoted,
        // so it must be a JSON number; markerAmount is left empty.
        return "{\"productId\":" + id + ",\"skuId\":\"s" + id + "\",\"val\":\"v" + id + "\",\"name\":\"" + name
                + "\",\"title\":\"" + name + "\",\"saleAmount\":" + amount + ",\"markerAmount\":\"\",\"time\":\"30\","
                + "\"unit\":\"天\",\"salesVolume\":" + id * 1000 + ",\"remark\":\"改" + name + "\",\"virtualProductType\":\"RENAME_PERSONAL\"}";
    }

    static String rows(String... rows) {
        // Joins the rows into one rows array and wraps it with ok(...) as a success answer.
        return ok("{\"rows\":[" + String.join(",", rows) + "]}");
    }

    /** The shop home's answer: two banners, two frames, two numbers. */
    static void answerHome() {
        // Both answers are registered before the launch, because the shop page can ask for them as
        // soon as the tab opens.
        ApiStandIn.answer("GET", "trade/wallet/getWalletDetail", ok("{\"isPayPassword\":true}"));
        // The frames' sales of 12345 and 999 appear on the page as "1.2w" and "999", as the first
        // test checks.
        ApiStandIn.answer("GET", "mall/product/homeView", ok("{\"bannerVos\":[{\"fileUrl\":\"b1.png\"},{\"fileUrl\":\"b2.png\"}],"
                + "\"avatarFrames\":[{\"productId\":\"7\",\"name\":\"星河\",\"val\":\"frame7.svga\",\"salesVolume\":12345},"
                + "{\"productId\":\"8\",\"name\":\"流光\",\"val\":\"frame8.svga\",\"salesVolume\":999}],"
                + "\"beautifulAccount\":[{\"productId\":\"21\",\"title\":\"豹子号\",\"val\":\"888888\"},"
                + "{\"productId\":\"22\",\"title\":\"顺子号\",\"val\":\"123456\"}]}"));
    }

    /** A signed-in launch, then the 商城 tab on its mall page once the home answer is shown. */
    static MainActivity shop() {
        answerHome();
        // Answers are in place before signing in; radio4 is then tapped to open the 商城 tab.
        MainActivity main = App.signedIn(USER);
        App.tap(main, R.id.radio4);
        // Waits for 888888, the first special number of the home answer, so callers only go on
        // once the home answer has been bound to the page.
        ApiStandIn.await(() -> App.texts(main).contains("888888"));
        return main;
    }

    /** The row of a list at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // App.idle lets pending adapter updates land before the list is measured.
        App.idle();
        // Measures 1080 wide exactly and up to 4000 high, then lays out, so the RecyclerView
        // creates holders; without a layout findViewHolderForAdapterPosition returns null. A row
        // beyond that height is not laid out and fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView in that activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        // Takes the last popup Robolectric recorded and asserts it is still showing, so a popup
        // that was already dismissed is not read by mistake.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        assertTrue("the popup is closed", window.isShowing());
        return window.getContentView();
    }

    static void resume(Activity activity) {
        // Pausing and then resuming stands in for coming back from another app; the frames test
        // relies on this to make the screen ask for the bill status.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        App.idle();
    }

    /** The first request to the path sent after the first {@code before} requests, once it is there. */
    static ApiServer.Request sent(int before, String path) {
        // Waits until a request to the path exists past the first before entries, then reads the
        // log again and returns the first such request. For example, sent(before,
        // "/mall/product/getSkuInfos") ignores any getSkuInfos asked before before was taken.
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals(path)));
        return ApiStandIn.requests().stream().skip(before).filter(r -> r.path.equals(path)).findFirst().get();
    }

    /** Waits for a request to the path, sent after the first {@code before}, whose query holds this part. */
    static void sentWith(int before, String path, String query) {
        // A request with no query string has a null query, so it is skipped rather than failing on
        // contains.
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals(path) && r.query != null && r.query.contains(query)));
    }

    /**
     * The returned size is used as the before mark for sent and sentWith, and, when compared with
     * a later count(), to show that a refused action sent nothing.
     */
    static int count() {
        App.callsDone(); // late answers may still start calls of their own
        return ApiStandIn.requests().size();
    }

    // The mall page shows the banners, the frames with their sales, the numbers, and the way to the cards.
    @Test
    public void theShopHomeShowsBannersFramesNumbersAndCards() {
        MainActivity main = shop();

        List<String> texts = App.texts(main);
        // "1.2w" is how the 12345 sales of 星河 appear, while 流光's 999 appears unchanged.
        assertTrue(texts.toString(), texts.containsAll(List.of("商城", "商品订单", "星河", "1.2w", "流光", "999",
                "精选靓号", "豹子号", "888888", "顺子号", "123456", "改名卡")));
        // Reads the banner view's field named images by reflection; it must hold the two fileUrl
        // values in answer order.
        List<?> images = ReflectionHelpers.getField(main.findViewById(R.id.banner), "images");
        assertEquals(List.of("b1.png", "b2.png"), images);
        // The home request carries the signed-in token as a Bearer Authorization header.
        assertEquals("Bearer tok-42", App.sent("/mall/product/homeView").header("Authorization"));

        App.tap(main.getWindow().getDecorView(), "改名卡");
        // App.next gives the intent the tap started; the activity is not opened here.
        assertEquals(EditNameCardActivity.class.getName(), App.next(main).getComponent().getClassName());
        // Row 0 of number_list is 888888, the first beautifulAccount, and its val goes into the
        // "val" extra.
        App.tap(row(main.findViewById(R.id.number_list), 0));
        Intent number = App.next(main);
        assertEquals(NumberDetailActivity.class.getName(), number.getComponent().getClassName());
        assertEquals("888888", number.getStringExtra("val"));
        // Row 1 of header_list is 流光, so its productId "8" is sent as the "id" extra.
        App.tap(row(main.findViewById(R.id.header_list), 1));
        assertEquals("8", App.next(main).getStringExtra("id"));
    }

    // Frames by category; a frame picked is bought with WeChat, which is not installed here, and
    // the order's bill status is asked for on the way back.
    @Test
    public void framesByCategoryAreBoughtUpToThePayer() {
        MainActivity main = shop();
        // One category, id 11 named 節日, which the screen shows after its own 热门 and 最新 tabs.
        ApiStandIn.answer("GET", "mall/category/by/dictionary", ok("[{\"id\":\"11\",\"categoryName\":\"节日\"}]"));
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(7, "星河", "9.9"), product(8, "流光", "5")));
        App.tap(main, R.id.header_layout);
        Activity frames = App.open(main);
        // The category list is asked for with id=AvatarFrame.
        assertEquals("id=AvatarFrame", sent(start, "/mall/category/by/dictionary").query);
        ApiStandIn.await(() -> App.texts(frames).contains("流光"));
        // Amounts are reformatted as decimals, so the amount 5 is shown as "5.0" while 9.9 stays
        // "9.9".
        assertTrue(App.texts(frames).containsAll(List.of("热门", "最新", "节日", "星河", "9.9", "5.0")));
        // The first page asks for frames (virtualProductType=1) in category 0, the first tab.
        assertTrue(App.sent("/mall/product/productQuery").query.contains("virtualProductType=1&categoryId=0"));

        int before = count();
        App.tap(frames.getWindow().getDecorView(), "节日");
        // Tapping 节日 asks again with categoryId=11, the id taken from the category answer.
        sentWith(before, "/mall/product/productQuery", "virtualProductType=1&categoryId=11");
        ApiStandIn.await(() -> App.texts(frames).contains("流光"));

        // nothing picked: the code's own message, nothing sent
        before = count();
        App.tap(frames, R.id.btn_pay);
        assertEquals("请选择头像框", toast());
        assertEquals(null, App.sent("/mall/product/getSkuInfos")); // the lists may still ask for pages

        // Picking row 1 (流光, amount 5, time 30, unit 天) fills the price and validity below.
        App.tap(row(frames.findViewById(R.id.recyclerView), 1));
        assertEquals("5.0", text(frames, R.id.now_money));
        assertEquals("有效期为:  30天", text(frames, R.id.time));
        // Two skus; the buy popup takes the first, k1 at 30天 for 5, as its default.
        ApiStandIn.answer("GET", "mall/product/getSkuInfos", ok("[{\"id\":\"k1\",\"sku\":\"30天\",\"saleAmount\":\"5\",\"duration\":30},"
                + "{\"id\":\"k2\",\"sku\":\"90天\",\"saleAmount\":\"12\",\"duration\":90}]"));
        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", ok("{\"orderNo\":\"MO1\"}"));
        App.tap(frames, R.id.btn_pay);
        View buy = popup();
        // The sku lookup is sent only once buying starts, with the picked product's id 8.
        assertEquals("id=8", sent(before, "/mall/product/getSkuInfos").query);
        // The sku answer arrives asynchronously, so the popup's price is waited for; "5" is shown
        // as ¥5 without the decimal reformatting the list uses.
        ApiStandIn.await(() -> "¥5".equals(text(buy, R.id.pay_money)));
        assertEquals("30天", text(buy, R.id.buy_num));
        assertEquals("支付¥5", text(buy, R.id.to_pay));

        App.tap(buy.findViewById(R.id.to_pay));
        ApiServer.Request order = sent(before, "/mall/order/v2/submitOrder");
        // The order names the default sku k1 and the WECHAT_APPLET pay type.
        assertTrue(order.body, order.body.contains("\"skuId\":\"k1\"") && order.body.contains("\"payType\":\"WECHAT_APPLET\""));
        // Submitting closes the buy popup before the payer is tried, which then toasts that it is
        // not installed.
        ApiStandIn.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("您还未安装微信客户端", toast());

        // A raw answer rather than ok(...), so its msg 订单未支付 and PROCESSING status reach the
        // screen as given.
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", "{\"code\":\"0\",\"msg\":\"订单未支付\",\"data\":{\"transactionStatus\":\"PROCESSING\"}}");
        resume(frames);
        // On resume the screen asks for the status of MO1, the orderNo from the submitOrder
        // answer.
        assertEquals("payOrderNo=MO1", sent(before, "/trade/ll-order/getLlBillStatus").query);
        ApiStandIn.await(() -> App.toasted("订单未支付"));
        // A PROCESSING status only toasts its message and leaves the screen open.
        assertFalse(frames.isFinishing());
    }

    // My own avatar: a picture from the album is stored through OSS and its key sent as my avatar.
    @Test
    public void myOwnAvatarIsUploadedThroughOss() throws Exception {
        MainActivity main = shop();
        ApiStandIn.answer("GET", "mall/category/by/dictionary", ok("[]"));
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(7, "星河", "9.9")));
        App.tap(main, R.id.header_layout);
        Activity frames = App.open(main);
        // titleRight opens a popup whose album button starts the picker.
        App.tap(frames, R.id.titleRight);
        App.tap(popup().findViewById(R.id.btnChooseFromAlbum));
        Intent picker = App.next(frames);

        // An 8×8 PNG written to a temp file stands in for the picked picture.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // All three answers are registered before the result is delivered, since the upload begins
        // as soon as the screen receives it.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", ok("{\"accessKeyId\":\"\",\"accessKeySecret\":\"\",\"securityToken\":\"\"}"));
        ApiStandIn.answer("PUT", "user/userDetail/changeUserAvatar", "{\"code\":\"0\",\"msg\":\"修改成功\"}");
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", App.user("ORDINARY", "{\"userAvatar\":\"new.jpg\",\"userVipLevel\":\"0\"}"));
        int before = count();
        shadowOf(frames).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The token request comes before the avatar change.
        sent(before, "/thirdParty/oss/stsToken");
        String body = sent(before, "/user/userDetail/changeUserAvatar").body;
        // The avatar sent is one key of the form digits/digits-hex.jpg, not the local file name.
        assertTrue(body, body.matches("\\{\"avatar\":\"\\d+/\\d+-[0-9a-f]+\\.jpg\"\\}"));
        // The user reloaded from getUserByToken carries new.jpg, which ends up in
        // Constants.userData.
        ApiStandIn.await(() -> "new.jpg".equals(Constants.userData.getUserAvatar()));
        // The same user data is also stored under the key userInfoData.
        assertTrue(com.zallenex.svga.utils.MmkvSpUtil.decodeString("userInfoData").contains("new.jpg"));
    }

    // A frame's detail from the home page, bought from there up to the payer.
    @Test
    public void aFramesDetailShowsItsPriceAndTagsAndBuys() {
        MainActivity main = shop();
        ApiStandIn.answer("GET", "mall/product/productInfo", ok("{\"productId\":\"7\",\"skuId\":\"s7\",\"title\":\"星河头像框\","
                + "\"name\":\"星河\",\"val\":\"v7\",\"tag\":\"限定,热卖\",\"unit\":\"Days\",\"saleAmount\":\"9.9\",\"markerAmount\":\"19.9\",\"isPermanent\":false}"));
        // Row 0 of header_list is 星河, so the detail asks for productInfo with id=7.
        App.tap(row(main.findViewById(R.id.header_list), 0));
        Activity detail = App.open(main);
        assertEquals("id=7", sent(start, "/mall/product/productInfo").query);
        ApiStandIn.await(() -> App.texts(detail).contains("星河头像框"));
        // The tag "限定,热卖" appears as two separate tags, and the markerAmount 19.9 is shown beside
        // the price 9.9.
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(List.of("头像框详情", "9.9", "19.9", "限定", "热卖", "立即支付")));

        ApiStandIn.answer("GET", "mall/product/getSkuInfos", ok("[{\"id\":\"k7\",\"sku\":\"7天\",\"saleAmount\":\"9.9\",\"duration\":7}]"));
        // With one sku, the buy popup's price and title come from that sku and the product title.
        App.tap(detail, R.id.btn_pay);
        View buy = popup();
        ApiStandIn.await(() -> "¥9.9".equals(text(buy, R.id.pay_money)));
        assertEquals("星河头像框", text(buy, R.id.number_title));
    }

    // From an order: 再来一单 on an expired frame and 续费 on its detail open the frame's detail with its animation.
    @Test
    public void anExpiredFramesOrderLeadsBackToItsDetail() {
        // Row 1 of the orders list is O2, the expired 流光 frame.
        MainActivity main = orders();
        ApiStandIn.answer("GET", "mall/product/productInfo", ok("{\"productId\":\"8\",\"skuId\":\"s8\",\"title\":\"流光头像框\","
                + "\"name\":\"流光\",\"val\":\"v8\",\"tag\":\"热卖\",\"unit\":\"Days\",\"saleAmount\":\"5\",\"markerAmount\":\"9\",\"isPermanent\":false}"));
        RecyclerView list = ordersPage(main).findViewById(R.id.recyclerView);
        App.tap(row(list, 1), "再来一单");
        Intent again = App.next(main);
        // 再来一单 passes the order's skuVal v8 as "val".
        assertEquals("v8", again.getStringExtra("val"));
        // App.follow starts the activity from that intent and returns it.
        Activity detail = App.follow(again);
        shows(detail, "流光头像框");

        // The order detail answer has status Expired, which shows 已过期 and offers 续费.
        ApiStandIn.answer("GET", "mall/order/orderInfo", ok("{\"orderId\":\"O2\",\"productId\":\"8\",\"productName\":\"流光\","
                + "\"productTitle\":\"流光头像框\",\"virtualProductType\":\"1\",\"sku\":\"30天\",\"skuVal\":\"v8\",\"status\":\"Expired\","
                + "\"amount\":\"5\",\"discountAmount\":\"0\",\"payAmount\":\"5\",\"createTime\":\"1700000000\",\"timeType\":\"Days\","
                + "\"buyTime\":30,\"duration\":30}"));
        App.tap(row(list, 1));
        Activity order = App.open(main);
        shows(order, "已过期", "续费");
        int before = count();
        App.tap(order, R.id.renew);
        Intent renew = App.next(order);
        // 续费 passes the same skuVal v8 as 再来一单.
        assertEquals("v8", renew.getStringExtra("val"));
        App.follow(renew);
        // The detail opened from 续费 asks for the productId 8 given in orderInfo.
        assertEquals("id=8", sent(before, "/mall/product/productInfo").query);
    }

    // The ranking puts the first three on the podium and the rest in the list; the period is sent.
    @Test
    public void theRankingShowsTheTopThreeAndTheRest() {
        MainActivity main = shop();
        ApiStandIn.answer("GET", "mall/product/getAvatarFrameRanking",
                rows(product(1, "一号", "1"), product(2, "二号", "2"), product(3, "三号", "3"), product(4, "四号", "4"), product(5, "五号", "5")));
        App.tap(main, R.id.hot_layout);
        Activity ranking = App.open(main);
        // The ranking opens on the DAY period.
        assertTrue(sent(start, "/mall/product/getAvatarFrameRanking").query.contains("type=DAY"));
        ApiStandIn.await(() -> App.texts(ranking).contains("五号"));
        // On the podium the first place goes in the middle slot name02, the second in name01 and
        // the third in name03.
        assertEquals("一号", text(ranking, R.id.name02));
        assertEquals("二号", text(ranking, R.id.name01));
        assertEquals("三号", text(ranking, R.id.name03));
        // 1000 sales are shown as "1k次".
        assertEquals("1k次", text(ranking, R.id.number02));
        // The list starts after the podium, so its row 0 is the fourth: rank "4" and 4000 sales
        // shown as "4k次".
        View fourth = row(ranking.findViewById(R.id.rv_mine_order_recycView), 0);
        assertEquals("四号", text(fourth, R.id.item_name));
        assertEquals("4", text(fourth, R.id.item_number));
        assertEquals("4k次", text(fourth, R.id.item_price));

        App.tap(fourth);
        Intent detail = App.next(ranking);
        assertEquals(HeaderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the row's productId, 4.
        assertEquals("4", detail.getStringExtra("id"));
        int before = count();
        App.tap(ranking, R.id.month_btn);
        // The month button asks again with type=MONTH.
        sentWith(before, "/mall/product/getAvatarFrameRanking", "type=MONTH");
    }

    // Special numbers by price order, newness and the filter sheet; one picked is bought up to the payer.
    @Test
    public void aSpecialNumberIsChosenWithFiltersAndBought() {
        MainActivity main = shop();
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(21, "豹子号", "88"), product(22, "顺子号", "66")));
        App.tap(main, R.id.number_layout);
        Activity numbers = App.open(main);
        // Special numbers are asked for with virtualProductType=0.
        assertTrue(sent(start, "/mall/product/productQuery").query.contains("virtualProductType=0"));
        ApiStandIn.await(() -> App.texts(numbers).contains("顺子号"));
        // Rows show the val (v21, v22) as the number and amounts as decimals (88.0, 66.0).
        assertTrue(App.texts(numbers).containsAll(List.of("选靓号", "v21", "88.0", "v22", "66.0")));

        int before = count();
        App.tap(numbers, R.id.price_l);
        // The price button sends priceOrderBy=ase exactly as spelled.
        assertTrue(sent(before, "/mall/product/productQuery").query.contains("priceOrderBy=ase"));
        before = count();
        App.tap(numbers, R.id.new_btn);
        // The newness button keeps the price order and adds categoryId=1.
        assertTrue(sent(before, "/mall/product/productQuery").query.contains("priceOrderBy=ase&categoryId=1"));
        App.tap(numbers, R.id.screen_btn);
        View filter = popup();
        App.tap(filter, "6");
        App.tap(filter, "爱情号");
        // Picking 爱情号 in the filter sheet reveals love_number_l.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.love_number_l).getVisibility());
        before = count();
        App.tap(filter.findViewById(R.id.btn_submit));
        // Submitting the sheet queries again; its query is not checked here.
        sent(before, "/mall/product/productQuery");
        ApiStandIn.await(() -> App.texts(numbers).contains("顺子号"));

        before = count();
        App.tap(numbers, R.id.btn_pay);
        // Paying with nothing picked only toasts.
        assertEquals("请选择靓号", toast());
        App.tap(row(numbers.findViewById(R.id.rv_mine_order_recycView), 1));
        assertEquals("66.0", text(numbers, R.id.now_money));
        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", ok("{\"orderNo\":\"MO2\"}"));
        App.tap(numbers, R.id.btn_pay);
        View buy = popup();
        assertEquals("v22", text(buy, R.id.number));
        // A number is bought as 永久 at its list price, without a sku lookup.
        assertEquals("永久", text(buy, R.id.time));
        assertEquals("¥66.0", text(buy, R.id.pay_money));
        App.tap(buy.findViewById(R.id.to_pay));
        ApiServer.Request order = sent(before, "/mall/order/v2/submitOrder");
        // The order carries the row's own skuId s22.
        assertTrue(order.body, order.body.contains("\"skuId\":\"s22\"") && order.body.contains("WECHAT_APPLET"));
        // No getSkuInfos request since start: special numbers skip the sku step that frames take.
        assertTrue(ApiStandIn.requests().stream().skip(start).noneMatch(r -> r.path.equals("/mall/product/getSkuInfos")));
        ApiStandIn.await(() -> App.toasted("您还未安装微信客户端"));
    }

    // The search shows the hot words; a hot word searches frames and numbers and is kept in the history.
    @Test
    public void theShopSearchFindsFramesAndNumbersAndKeepsTheWord() {
        MainActivity main = shop();
        // Two hot words that the search screen shows as tags.
        ApiStandIn.answer("GET", "mall/product/getHotSearch", ok("{\"hotSearchList\":[\"星河\",\"888\"]}"));
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(7, "星河", "9.9"), product(9, "星河二", "3")));
        App.tap(main, R.id.search_btn);
        Activity search = App.open(main);
        sent(start, "/mall/product/getHotSearch");
        ApiStandIn.await(() -> App.texts(search).contains("888"));

        int before = count();
        App.tap(search, R.id.btn_search);
        assertEquals("请输入搜索内容", toast());
        // An empty search toasts and sends nothing, so the count stays at before.
        assertEquals(before, count());

        // A hot word searches both frames (type 1) and numbers (type 0), so two productQuery
        // requests are awaited.
        App.tap(search.findViewById(R.id.tagFlowLayout01), "星河");
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(before)
                .filter(r -> r.path.equals("/mall/product/productQuery")).count() >= 2);
        List<String> queries = new java.util.ArrayList<>();
        ApiStandIn.requests().stream().skip(before).filter(r -> r.path.equals("/mall/product/productQuery"))
                .forEach(r -> queries.add(r.query));
        // Both searches ask for page 1 of size 20 with the word encoded in the query.
        assertTrue(queries.toString(), queries.contains("current=1&size=20&virtualProductType=1&keywords=%E6%98%9F%E6%B2%B3"));
        assertTrue(queries.toString(), queries.contains("current=1&size=20&virtualProductType=0&keywords=%E6%98%9F%E6%B2%B3"));
        ApiStandIn.await(() -> App.texts(search).contains("星河二"));
        assertTrue(App.texts(search).containsAll(List.of("头像框", "选靓号", "9.9")));
        // The word searched is kept as the search history.
        assertEquals("星河", com.dordanix.util.SharePrefesUtil.getHistorySearch(search));
    }

    // Rename cards: one picked, two of them, paid with WeChat up to the payer.
    @Test
    public void renameCardsAreBought() {
        MainActivity main = shop();
        // Rename cards are asked for with virtualProductType=3.
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(31, "个人改名卡", "5"), product(32, "俱乐部改名卡", "20")));
        App.tap(main, R.id.edit_name_layout);
        Activity cards = App.open(main);
        assertTrue(sent(start, "/mall/product/productQuery").query.contains("virtualProductType=3"));
        ApiStandIn.await(() -> App.texts(cards).contains("俱乐部改名卡"));
        // The remark 改个人改名卡 is shown under the card name, and amounts appear as decimals.
        assertTrue(App.texts(cards).containsAll(List.of("改名卡", "个人改名卡", "改个人改名卡", "5.0", "20.0")));

        // Tapping the row's item_view opens the buy bar for that card.
        App.tap(row(cards.findViewById(R.id.rv_mine_order_recycView), 0).findViewById(R.id.item_view));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.buy_l).getVisibility());
        assertEquals("个人改名卡", text(cards, R.id.buy_card_name));
        // iv_add raises the count to 2, so the total is 2 × 5 = ¥10.0.
        App.tap(cards.findViewById(R.id.view_number).findViewById(R.id.iv_add));
        assertEquals("¥10.0", text(cards, R.id.all_money));
        assertEquals("支付¥10.0", text(cards, R.id.btn_buy));

        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", ok("{\"orderNo\":\"MO3\"}"));
        int before = count();
        // pay_we selects the pay type that is sent as WECHAT_APPLET.
        App.tap(cards, R.id.pay_we);
        App.tap(cards, R.id.btn_buy);
        ApiServer.Request order = sent(before, "/mall/order/v2/submitOrder");
        // The order carries the card's skuId s31.
        assertTrue(order.body, order.body.contains("\"skuId\":\"s31\"") && order.body.contains("WECHAT_APPLET"));
        ApiStandIn.await(() -> App.toasted("您还未安装微信客户端"));
        assertFalse(cards.isFinishing());
    }

    /**
     * Three orders: O1, a frame waiting for payment for 30 days; O2, an expired frame whose
     * buyTime -1 is shown as 永久; and O3, the completed number 888888.
     */
    static final String ORDERS = rows("{\"orderId\":\"O1\",\"productName\":\"星河\",\"amount\":\"9.9\",\"buyTime\":30,\"timeType\":\"Days\","
            + "\"virtualProductType\":\"1\",\"skuVal\":\"v7\",\"status\":\"toBePaid\",\"productId\":7}",
            "{\"orderId\":\"O2\",\"productName\":\"流光\",\"amount\":\"5\",\"buyTime\":-1,\"timeType\":\"Days\","
            + "\"virtualProductType\":\"1\",\"skuVal\":\"v8\",\"status\":\"Expired\",\"productId\":8}",
            "{\"orderId\":\"O3\",\"productName\":\"豹子号\",\"amount\":\"88\",\"buyTime\":-1,\"timeType\":\"Days\","
            + "\"virtualProductType\":\"0\",\"skuVal\":\"888888\",\"status\":\"Complete\",\"productId\":21}");

    /** The 商城 tab's 商品订单 page with two orders. */
    static MainActivity orders() {
        // Registered before the launch so that the tap on 商品订单 already has an answer.
        ApiStandIn.answer("GET", "mall/order/orderPage", ORDERS);
        MainActivity main = shop();
        int before = count();
        App.tap(main.getWindow().getDecorView(), "商品订单");
        sent(before, "/mall/order/orderPage");
        RecyclerView list = ordersPage(main).findViewById(R.id.recyclerView);
        // Waits for all three orders in the adapter, then for row 1 to be bound, before callers
        // read rows.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() >= 3);
        shows(row(list, 1), "再来一单");
        return main;
    }

    static Dialog dialog() {
        // The last dialog shown must still be showing, so a dismissed one is not read.
        Dialog dialog = App.latestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // With no rename card left, saving a new name offers buying cards, and 去购买 opens them.
    @Test
    public void noRenameCardLeftOffersBuyingOne() {
        // A single personal rename card with pileUp 0, meaning none left.
        ApiStandIn.answer("GET", "user/backpackItemRelation/getSelfAllBackpackItem", ok("{\"userBackpackItemVoList\":["
                + "{\"id\":\"b5\",\"itemType\":\"RENAME_CARD\",\"specificationName\":\"个人改名卡\",\"iconUrl\":\"c.png\",\"pileUp\":0,\"tradable\":1,\"isUsing\":\"0\",\"expiredTime\":-1}]}"));
        MainActivity main = orders();
        App.tap(ordersPage(main), "user_knapsack");
        Activity bag = App.open(main);
        shows(bag, "个人改名卡");
        App.tap(row(bag.findViewById(R.id.rv_mine_order_recycView), 0));
        // to_use on a rename card opens the nickname dialog.
        App.tap(bag, R.id.to_use);
        Dialog rename = dialog();
        ((TextView) rename.findViewById(R.id.edt_nickname)).setText("新名字");
        int before = count();
        App.tap(rename.findViewById(R.id.btn_preserve));
        // With no card left, saving opens a second dialog offering to buy one.
        Dialog buy = dialog();
        assertTrue(App.texts(buy.getWindow().getDecorView()).containsAll(List.of("您还没有改名卡哦！请先去购买改名卡", "去购买")));
        App.tap(buy.findViewById(R.id.right_btn));
        assertEquals(EditNameCardActivity.class.getName(), App.next(bag).getComponent().getClassName());
        // Neither dialog sent a request.
        assertEquals(before, count());
    }

    // Orders of the month by type; one paid with WeChat up to the payer, one cancelled, one's detail.
    @Test
    public void shopOrdersArePaidCancelledAndShown() {
        MainActivity main = orders();
        View page = ordersPage(main);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The page shows the month it asks for, and that same month is expected in the first
        // request.
        String month = text(page, R.id.choose_month);
        assertTrue(App.sent("/mall/order/orderPage").query.contains("time=" + month + "&virtualProductType=1"));
        // buyTime 30 with Days shows "30天"; a toBePaid order offers 去支付 and 取消订单.
        shows(row(list, 0), "订单编号:O1", "星河", "购买时长:  30天", "¥9.9", "待支付", "去支付", "取消订单");
        // buyTime -1 shows 永久, and an expired order offers 再来一单.
        shows(row(list, 1), "订单编号:O2", "购买时长:  永久", "已过期", "再来一单");

        int before = count();
        App.tap(page, "choose_type");
        // 靓号 in the type popup reloads with virtualProductType=0; the answer is the same ORDERS,
        // so the rows stay.
        App.tap(popup(), "靓号");
        sentWith(before, "/mall/order/orderPage", "current=1&size=20&time=" + month + "&virtualProductType=0");
        shows(row(list, 1), "再来一单");

        ApiStandIn.answer("POST", "mall/order/v2/payToOrder", ok("{\"orderNo\":\"PO1\"}"));
        before = count();
        App.tap(row(list, 0), "去支付");
        // 去支付 first asks for confirmation, and btn_preserve sends payToOrder for O1.
        App.tap(dialog().findViewById(R.id.btn_preserve));
        ApiServer.Request pay = sent(before, "/mall/order/v2/payToOrder");
        assertTrue(pay.body, pay.body.contains("\"orderId\":\"O1\"") && pay.body.contains("\"payType\":\"WECHAT_APPLET\""));
        ApiStandIn.await(() -> App.toasted("您还未安装微信客户端"));

        // The order id is part of the cancel path.
        ApiStandIn.answer("GET", "mall/order/cancelOrder/O1", "{\"code\":\"0\",\"msg\":\"订单已取消\"}");
        App.tap(row(list, 0), "取消订单");
        App.tap(dialog().findViewById(R.id.right_btn));
        sent(before, "/mall/order/cancelOrder/O1");
        // After the cancel, row 0's status reads 已取消.
        ApiStandIn.await(() -> "已取消".equals(text(row(list, 0), R.id.item_status)));

        // Tapping the image of the special-number order copies its skuVal 888888 to the clipboard.
        App.tap(row(list, 2).findViewById(R.id.item_img));
        assertEquals("已复制到剪贴板", toast());
        assertEquals("888888", ((android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // Amount 5 with discount 1 gives a pay amount of 4, shown as ¥5, -¥1 and ¥4.
        ApiStandIn.answer("GET", "mall/order/orderInfo", ok("{\"orderId\":\"O2\",\"productId\":\"8\",\"productName\":\"流光\","
                + "\"productTitle\":\"流光头像框\",\"virtualProductType\":\"1\",\"sku\":\"30天\",\"skuVal\":\"v8\",\"status\":\"toBePaid\","
                + "\"amount\":\"5\",\"discountAmount\":\"1\",\"payAmount\":\"4\",\"createTime\":\"1700000000\",\"timeType\":\"Days\","
                + "\"buyTime\":30,\"duration\":30}"));
        App.tap(row(list, 1));
        Intent toDetail = App.next(main);
        // The order detail is opened with the order's id as "order_id".
        assertEquals("O2", toDetail.getStringExtra("order_id"));
        Activity detail = App.follow(toDetail);
        assertEquals("id=O2", sent(before, "/mall/order/orderInfo").query);
        ApiStandIn.await(() -> App.texts(detail).contains("流光头像框"));
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(List.of("订单详情", "待支付", "订单编号:O2", "头像框",
                "¥5", "-¥1", "¥4", "30天", "取消订单", "立即支付")));

        ApiStandIn.answer("GET", "mall/order/cancelOrder/O2", "{\"code\":\"0\",\"msg\":\"订单已取消\"}");
        // Cancelling from the detail ends it with RESULT_OK and the cancelled id in the "id"
        // extra.
        App.tap(detail, R.id.btn_cancle);
        App.tap(dialog().findViewById(R.id.right_btn));
        sent(before, "/mall/order/cancelOrder/O2");
        ApiStandIn.await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        assertEquals("O2", shadowOf(detail).getResultIntent().getStringExtra("id"));
    }

    /** The backpack reloaded: the frame in use (the first row) is picked again. */
    static void reloaded(RecyclerView list) {
        // The backpack answer is not changed, so after a reload row 0 (isUsing "1") is picked
        // again; waiting for it shows the list has reloaded before rows are tapped again.
        ApiStandIn.await(() -> row(list, 0).findViewById(R.id.select_img).getVisibility() == View.VISIBLE);
    }

    // The backpack: a frame worn, my name changed with a card, cards given to a friend and to a user found by code.
    @Test
    public void theBackpackWearsRenamesAndGives() {
        MainActivity main = orders();
        ApiStandIn.answer("GET", "user/backpackItemRelation/getSelfAllBackpackItem", ok("{\"userBackpackItemVoList\":["
                + "{\"id\":\"b1\",\"itemType\":\"AVATAR_FRAME\",\"specificationName\":\"星河\",\"iconUrl\":\"v7\",\"pileUp\":1,\"tradable\":1,\"isUsing\":\"1\",\"expiredTime\":-1},"
                + "{\"id\":\"b2\",\"itemType\":\"AVATAR_FRAME\",\"specificationName\":\"流光\",\"iconUrl\":\"v8\",\"pileUp\":1,\"tradable\":1,\"isUsing\":\"0\",\"expiredTime\":-1},"
                + "{\"id\":\"b3\",\"itemType\":\"RENAME_CARD\",\"specificationName\":\"个人改名卡\",\"iconUrl\":\"c.png\",\"pileUp\":2,\"tradable\":1,\"isUsing\":\"0\",\"expiredTime\":-1}]}"));
        App.tap(ordersPage(main), "user_knapsack");
        Activity bag = App.open(main);
        sent(start, "/user/backpackItemRelation/getSelfAllBackpackItem");
        ApiStandIn.await(() -> App.texts(bag).contains("个人改名卡"));
        // pileUp 2 shows as "2", expiredTime -1 as 永久有效, and isUsing "1" as 使用中.
        assertTrue(App.texts(bag).containsAll(List.of("我的背包", "星河", "使用中", "流光", "永久有效", "2")));
        RecyclerView list = bag.findViewById(R.id.rv_mine_order_recycView);

        // wear the second frame
        ApiStandIn.answer("PUT", "user/backpackItemRelation/changeUserAvatarFrame", "{\"code\":\"0\",\"msg\":\"启用成功\",\"data\":\"\"}");
        int before = count();
        App.tap(row(list, 1));
        // A picked frame has no share button even though it is tradable.
        assertEquals(View.GONE, bag.findViewById(R.id.to_share).getVisibility());
        App.tap(bag, R.id.to_use);
        // Wearing the frame sends only its item id, b2.
        assertEquals("{\"itemId\":\"b2\"}", sent(before, "/user/backpackItemRelation/changeUserAvatarFrame").body);
        // The 使用中 mark moves from row 0 to row 1 without waiting for a reload.
        ApiStandIn.await(() -> row(list, 1).findViewById(R.id.is_use).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.is_use).getVisibility());

        // rename myself: an empty name is refused, a new one sent
        ApiStandIn.answer("PUT", "user/userDetail/changeUserNickname", "{\"code\":\"0\",\"msg\":\"修改成功\"}");
        App.tap(row(list, 2));
        App.tap(bag, R.id.to_use);
        Dialog rename = dialog();
        // The dialog shows the card's pileUp of 2 and fills in the current nickname.
        assertEquals("改名卡剩余2张", ((TextView) rename.findViewById(R.id.card_num)).getText().toString());
        assertEquals("Lin", ((TextView) rename.findViewById(R.id.edt_nickname)).getText().toString());
        before = count();
        App.tap(rename.findViewById(R.id.clear_btn));
        App.tap(rename.findViewById(R.id.btn_preserve));
        assertEquals("请输入昵称", toast());
        // After clearing, an empty nickname is refused with a toast and nothing is sent.
        assertEquals(before, count());
        ((TextView) rename.findViewById(R.id.edt_nickname)).setText("新名字");
        App.tap(rename.findViewById(R.id.btn_preserve));
        ApiServer.Request renamed = sent(before, "/user/userDetail/changeUserNickname");
        // The rename carries the new name and the signed-in user's id.
        assertTrue(renamed.body, renamed.body.contains("\"userNickname\":\"新名字\"") && renamed.body.contains("\"userId\":\"42\""));
        // The new name is written into Constants.userData.
        ApiStandIn.await(() -> "新名字".equals(Constants.userData.getUserNickname()));
        reloaded(list);

        // give cards to a friend, then to a user found by code
        ContactProvider.addFriend("77");
        ApiStandIn.answer("POST", "user/backpackItemRelation/giveUserBackpackItemBath", "{\"code\":\"0\",\"msg\":\"赠送成功\"}");
        App.tap(row(list, 2));
        App.tap(bag, R.id.to_share);
        View give = popup();
        assertEquals("我的卡数：2张", text(give, R.id.card_num));
        ApiStandIn.await(() -> ((RecyclerView) give.findViewById(R.id.friend_list)).getAdapter().getItemCount() == 1);
        before = count();
        App.tap(give.findViewById(R.id.btn_commit));
        // Committing with no friend picked only toasts.
        assertEquals("请选择赠送的好友", toast());
        App.tap(row(give.findViewById(R.id.friend_list), 0));
        // Picking the friend gives a count of 1, and iv_add raises it to 2; the button shows the
        // total.
        assertEquals("确认(1)", text(give, R.id.btn_commit));
        App.tap(row(give.findViewById(R.id.friend_list), 0).findViewById(R.id.iv_add));
        assertEquals("确认(2)", text(give, R.id.btn_commit));
        ((RecyclerView) give.findViewById(R.id.friend_list)).getAdapter().notifyItemChanged(0); // as when scrolled back
        App.idle();
        // The rebound row still shows 2, so the count is kept outside the row's view.
        assertEquals("2", text(row(give.findViewById(R.id.friend_list), 0), R.id.edit_value));
        App.tap(give.findViewById(R.id.btn_commit));
        String given = sent(before, "/user/backpackItemRelation/giveUserBackpackItemBath").body;
        // The batch gift sends the card b3 to 77 with num 2.
        assertTrue(given, given.contains("\"itemId\":\"b3\"") && given.contains("\"toUserId\":\"77\"") && given.contains("\"num\":2"));
        ApiStandIn.await(() -> App.toasted("赠送成功"));

        ApiStandIn.answer("GET", "user/appUser/getUserInfoListByUserCode", ok("{\"userId\":\"78\",\"userNickName\":\"阿八\",\"clubName\":\"八号俱乐部\"}"));
        ApiStandIn.answer("POST", "user/backpackItemRelation/giveUserBackpackItem", "{\"code\":\"0\",\"msg\":\"赠送成功\"}");
        // Waits for the reload after the gift before the card row is tapped again.
        reloaded(list);
        App.tap(row(list, 2));
        App.tap(bag, R.id.to_share);
        View byCode = popup();
        // not_friend switches the popup to finding a user by code.
        App.tap(byCode.findViewById(R.id.not_friend));
        EditText code = byCode.findViewById(R.id.edt_search01);
        code.setText("100078");
        // The Enter key starts the lookup, which sends the typed code as userCodeOrSpecialCode.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("userCodeOrSpecialCode=100078", sent(before, "/user/appUser/getUserInfoListByUserCode").query);
        ApiStandIn.await(() -> App.texts(byCode).contains("阿八"));
        assertTrue(App.texts(byCode).contains("八号俱乐部"));
        App.tap(byCode.findViewById(R.id.btn_commit01));
        String body = sent(before, "/user/backpackItemRelation/giveUserBackpackItem").body;
        // A single gift sends num 1 to the user id 78 that the lookup returned.
        assertTrue(body, body.contains("\"toUserId\":\"78\"") && body.contains("\"itemId\":\"b3\"") && body.contains("\"num\":1"));
    }

    // The club owner's club rename card opens the club's editor for that club. The user is the
    // one the server sends to a club owner (the owner's own home page belongs to the 社群 area).
    @Test
    public void aClubRenameCardOpensTheClubEditor() {
        ApiStandIn.answer("GET", "user/backpackItemRelation/getSelfAllBackpackItem", ok("{\"userBackpackItemVoList\":["
                + "{\"id\":\"b4\",\"itemType\":\"RENAME_CLUB\",\"specificationName\":\"俱乐部改名卡\",\"iconUrl\":\"c.png\",\"pileUp\":1,\"tradable\":1,\"isUsing\":\"0\",\"expiredTime\":-1}]}"));
        MainActivity main = orders();
        // Replaces the signed-in user after launch with one whose joinClubList holds club c9,
        // which the club card is used for.
        Constants.userData = new Gson().fromJson(App.user("CLUBS", "{\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"九号俱乐部\",\"clubLogo\":\"l.png\"}]}"),
                UserInfoBean.class).getData();
        App.tap(ordersPage(main), "user_knapsack");
        Activity bag = App.open(main);
        shows(bag, "俱乐部改名卡");
        App.tap(row(bag.findViewById(R.id.rv_mine_order_recycView), 0));
        // Unlike a frame, a club rename card shows the share button.
        assertEquals(View.VISIBLE, bag.findViewById(R.id.to_share).getVisibility());
        App.tap(bag, R.id.to_use);
        Intent edit = App.next(bag);
        assertEquals(EditGroupInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the club's id, its name and from=edit.
        assertEquals("c9", edit.getStringExtra("clubid"));
        assertEquals("九号俱乐部", edit.getStringExtra("clubname"));
        assertEquals("edit", edit.getStringExtra("from"));
    }

    // The purchase answers the shop rests on: 3002 (balance too low) offers recharging, 1009 (no real
    // name) opens the real-name screen, 1 ends the purchase with the product type as the result.
    @Test
    public void purchaseAnswersShowTheirBranches() {
        MainActivity main = shop();
        ApiStandIn.answer("GET", "mall/product/productQuery", rows(product(21, "豹子号", "88")));
        App.tap(main, R.id.number_layout);
        Activity numbers = App.open(main);
        ApiStandIn.await(() -> App.texts(numbers).contains("豹子号"));
        App.tap(row(numbers.findViewById(R.id.rv_mine_order_recycView), 0));

        // Raw answers with only a code; each of the three codes below takes its own branch.
        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", "{\"code\":\"3002\",\"msg\":\"余额不足\"}");
        App.tap(numbers, R.id.btn_pay);
        View buy = popup();
        int before = count();
        App.tap(buy.findViewById(R.id.to_pay));
        sent(before, "/mall/order/v2/submitOrder");
        // Code 3002 opens a dialog saying the balance is too low and offering 去充值; left_btn closes
        // it.
        ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains("您的余额不足"));
        assertTrue(App.texts(dialog().getWindow().getDecorView()).contains("去充值"));
        App.tap(dialog().findViewById(R.id.left_btn));

        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", "{\"code\":\"1009\",\"msg\":\"\"}");
        before = count();
        // The buy popup is still open, so to_pay is tapped again for each code.
        App.tap(buy.findViewById(R.id.to_pay));
        sent(before, "/mall/order/v2/submitOrder");
        ApiStandIn.await(() -> App.toasted("未通过实名认证"));
        Intent realName = App.next(numbers);
        // Code 1009 toasts and starts the real-name screen by action, with type authentication.
        assertEquals("my.android.action.realnameactivity", realName.getAction());
        assertEquals("authentication", realName.getStringExtra("type"));

        ApiStandIn.answer("POST", "mall/order/v2/submitOrder", "{\"code\":\"1\",\"msg\":\"已拥有该靓号\"}");
        before = count();
        App.tap(buy.findViewById(R.id.to_pay));
        sent(before, "/mall/order/v2/submitOrder");
        ApiStandIn.await(() -> shadowOf(numbers).getResultCode() == Activity.RESULT_OK);
        // Code 1 sets RESULT_OK with a virtualProductType extra of 1 and toasts the answer's msg.
        assertEquals(1, shadowOf(numbers).getResultIntent().getIntExtra("virtualProductType", -1));
        assertEquals("已拥有该靓号", toast());
    }

    // An order paid from the order page: 3001 (no pay password) and 1009 (no real name) show their dialogs.
    @Test
    public void orderPaymentAnswersShowTheirDialogs() {
        MainActivity main = orders();
        RecyclerView list = ordersPage(main).findViewById(R.id.recyclerView);
        // Each entry holds the answer code, the dialog text it must show and that dialog's button.
        for (String[] answer : new String[][] {{"3001", "你未设置支付密码", "去设置"}, {"1009", "您未实名认证", "去认证"}}) {
            ApiStandIn.answer("POST", "mall/order/v2/payToOrder", "{\"code\":\"" + answer[0] + "\",\"msg\":\"\"}");
            int before = count();
            // Both rounds pay O1 in row 0, confirming first through btn_preserve.
            App.tap(row(list, 0), "去支付");
            App.tap(dialog().findViewById(R.id.btn_preserve));
            sent(before, "/mall/order/v2/payToOrder");
            ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains(answer[1]));
            assertTrue(App.texts(dialog().getWindow().getDecorView()).contains(answer[2]));
            // left_btn closes the dialog, so the next round's dialog() reads the new one.
            App.tap(dialog().findViewById(R.id.left_btn));
        }
    }
}
