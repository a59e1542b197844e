package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter that turns each view action into one authenticated API call and reports the result to
 * the attached BaseView. Every method has the same shape: check connectivity first, and only when
 * online build the request and hand it to addSubscription together with a callback. Results reach
 * the view as a plain Object, so the view has to know which call it started in order to read the
 * model it gets back.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * Sends clubMemberId as given. A null or empty id is not checked here and still leads to a
     * request.
     */
    public void club_member_code(String clubMemberId){
        // A network state of 1 counts as offline. The view then gets onFailed with a fixed
        // no-network message and no request is built, so onSuccess is never called for this
        // invocation.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The token is read from Constants when this method runs, not when the presenter is
            // created, and is prefixed with the Bearer scheme. If the token is null, Java string
            // concatenation sends "Bearer null" instead of failing here.
            addSubscription(mMapApi.club_member_code("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubMemberId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            // The response object is passed on unchanged; any parsing or casting
                            // is left to the view.
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Only the message reaches the view. The numeric code is dropped, so
                            // the view cannot tell one kind of failure from another.
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * The caller's map is passed straight through without checks. An empty map still leads to a
     * request, so required keys must be filled in by the caller.
     */
    public void alipayRecharge(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.alipayRecharge("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * Same flow as alipayRecharge, with the map passed through unchecked.
     */
    public void weChatRecharge(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.weChatRecharge("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * timeStamp and pullMomentRule are forwarded as strings with no format check. A null value
     * goes on to the API call.
     */
    public void pullJddMomentsByBoss(String timeStamp,String pullMomentRule){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.pullJddMomentsByBoss("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", timeStamp,pullMomentRule),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * uid and timeStamp are forwarded unchecked, in the same order as they appear in the
     * signature.
     */
    public void getMomentsByUserId(String uid,String timeStamp){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getMomentsByUserId("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", uid,timeStamp),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * The map is passed through as is; nothing here checks for required keys.
     */
    public void jddMoments_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.jddMoments_save("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*拉取邀请码code和Url*/
    public void get_code_club(String code){
        // Unlike most calls in this class, this one sends only the token, without the
        // "JDD_APP_ANDROID" argument. The same holds for add_club, club_member_join, add_boos,
        // boos_club_page, member_club_page and add_boos_member.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The String parameter code is the request value. The int code in onFailure below is a
            // separate callback parameter that hides it inside that method, so renaming one does
            // not affect the other.
            addSubscription(mMapApi.getCodeClub("Bearer " + Constants.USER_TOKEN, code),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*俱乐部新增*/
    public void add_club(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.addClub("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*俱乐部成员新增*/
    public void club_member_join(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.club_member_join("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*老板馆信息管理*/
    public void add_boos(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.addBoos("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*老板信息分页查询*/
    public void boos_club_page(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.boosClubPage("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*查看老板所在俱乐部*/
    public void member_club_page(){
        // Takes no arguments: the request is identified only by the token that is current at call
        // time.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.memberClubPage("Bearer " + Constants.USER_TOKEN),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*成员添加*/
    public void add_boos_member(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.addBoosMember("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*单位单价设置*/
    public void get_unit_price_setting(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Besides the token, this request carries whatever Constants.USER_ID holds when the
            // method runs. Calling it before the user id is set sends that unset value.
            addSubscription(mMapApi.getUnitPriceSetting("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",Constants.USER_ID),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*查询玩家余额*/
    public void create_amount(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // No arguments besides the token and the fixed "JDD_APP_ANDROID" value, so repeated
            // calls send identical requests.
            addSubscription(mMapApi.create_amount("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }

    /*微信充值*/
    public void wechat_pay_create(String amount){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.wechat_pay_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*结算表明细*/
    public void balance_create(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The map is passed through unchecked, like the other map-based calls.
            addSubscription(mMapApi.balance_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*支付宝充值*/
    public void alipay_create(String amount){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.alipay_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*动态点赞*/
    public void giveLike(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.giveLike("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*单条动态删除*/
    public void del(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.del("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*赠送花数*/
    public void sendFlower(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.sendFlower("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /**
     * clubId is forwarded as given; no null or empty check is made before the request.
     */
    public void club_cut_config(String clubId){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.club_cut_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",clubId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*俱乐部抽水*/
    public void club_config(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.club_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*多俱乐部游戏配置查询*/
    public void get_game_datum_list(String clubId){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // clubId is sent unchecked, the same as in club_cut_config.
            addSubscription(mMapApi.getGameDatumList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",clubId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*游戏配置新增*/
    public void add_game_datum_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.addGameDatumSave("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*游戏配置更新*/
    public void update_game_datum_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.updateGameDatumSave("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*游戏列表*/
    public void get_game_type(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getGameType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*预下单列表*/
    public void get_place_anorder_list(int cPage,String pageTwo,String orderState){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The page arguments are passed through as given: cPage as an int, and pageTwo and
            // orderState as strings. Nothing here checks ranges, so a zero or negative cPage still
            // reaches the API call.
            addSubscription(mMapApi.getplaceAnOrderQueryList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*预下单信息查询*/
    public void getplaceAnOrderQueryListKeyword(int cPage,String pageTwo,String orderState,String placeOrderQueryKeyword){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Same arguments as get_place_anorder_list plus the query keyword. A null or empty
            // keyword is not filtered out here.
            addSubscription(mMapApi.getplaceAnOrderQueryListKeyword("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,placeOrderQueryKeyword),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*玩家下单列表查询*/
    public void get_order_query_list(int cPage,String pageTwo,String orderState,String orderType){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Same paging arguments as the pre-order list, plus orderType. All values are
            // forwarded unchecked and in this order.
            addSubscription(mMapApi.getOrderQueryList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,orderType),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*玩家下单列表查询*/
    public void getOrderQueryListKeyword(int cPage,String pageTwo,String orderState,String orderType,String keyword){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Keyword form of get_order_query_list: the same five leading arguments, followed by
            // keyword.
            addSubscription(mMapApi.getOrderQueryListKeyword("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,orderType,keyword),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*拒绝订单*/
    public void get_refuse_order(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The map is forwarded unchanged. The outcome reaches the view through the same
            // onSuccess and onFailed pair as every other call, so the view cannot tell by the
            // callback alone which request finished.
            addSubscription(mMapApi.getRefuseOrder("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
}
