/*
 * Declares the client's HTTP endpoints for Retrofit, which builds each request from the
 * annotations. The path in each verb annotation is resolved against the base URL the Retrofit
 * instance was created with. @Header values become request headers, @Path values replace the
 * braces, @Query values are appended to the URL, and a @Body object is serialized by the
 * configured converter. Most methods take the caller's token as the Authorization header and a
 * device string as the Device header, and most write endpoints take a loosely typed Map body, so
 * only the server checks its field names and types. Each method returns an rx Observable that
 * yields one decoded response bean and sends nothing until it is subscribed. The interface keeps
 * no state, so multi-step flows such as sending an SMS code and then verifying it depend on the
 * caller making the calls in order.
 */
package com.zallenex.svga.myretrofit;

import com.zallenex.svga.data.CheckPlayWithStateBean;
import com.zallenex.svga.data.GroupinviteBean;
import com.zallenex.svga.model.AmountBean;
import com.zallenex.svga.model.ApplyTxBean;
import com.zallenex.svga.model.AssessmentBean;
import com.zallenex.svga.model.BackpackBean;
import com.zallenex.svga.model.BangDan01Bean;
import com.zallenex.svga.model.BangDanBean;
import com.zallenex.svga.model.BangDanRankBean;
import com.zallenex.svga.model.BankBean;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.BaseDataBean;
import com.zallenex.svga.model.BaseInfoBean;
import com.zallenex.svga.model.BatchGetCallingCardBean;
import com.zallenex.svga.model.BillBean;
import com.zallenex.svga.model.BindBankSmsCodeBean;
import com.zallenex.svga.model.CallingCardFilterConfigBean;
import com.zallenex.svga.model.CanAcceptOrdersUserBean;
import com.zallenex.svga.model.CanAcceptOrdersUserDetailBean;
import com.zallenex.svga.model.CancelOrderBean;
import com.zallenex.svga.model.CardDetailBean;
import com.zallenex.svga.model.ChangePhoneBean;
import com.zallenex.svga.model.ClassifyBean;
import com.zallenex.svga.model.ClubCutSettleDetailPageBean;
import com.zallenex.svga.model.ClubCutSettlePageBean;
import com.zallenex.svga.model.CodeBean;
import com.zallenex.svga.model.CreatGroupBean;
import com.zallenex.svga.model.CutBillPageBean;
import com.zallenex.svga.model.CutLogPageBean;
import com.zallenex.svga.model.DateListBean;
import com.zallenex.svga.model.DeleteOrderBean;
import com.zallenex.svga.model.DrawRedBean;
import com.zallenex.svga.model.DrawgRroupRedBean;
import com.zallenex.svga.model.DynamicDetailBean;
import com.zallenex.svga.model.ExtractionBean;
import com.zallenex.svga.model.FaceEmojiBean;
import com.zallenex.svga.model.FeeBean;
import com.zallenex.svga.model.FindBean;
import com.zallenex.svga.model.FindPasswordApplyBean;
import com.zallenex.svga.model.FlowerBean;
import com.zallenex.svga.model.GameDatumListBean;
import com.zallenex.svga.model.GetCallingCardDetailByIdBean;
import com.zallenex.svga.model.GetClubInfoBean;
import com.zallenex.svga.model.GetCodeClubBean;
import com.zallenex.svga.model.GetGiftListBean;
import com.zallenex.svga.model.GetLlBillStatusBean;
import com.zallenex.svga.model.GetNewSelcetManitoBean;
import com.zallenex.svga.model.GetPlyPriceBean;
import com.zallenex.svga.model.GetSelfCallingCardBean;
import com.zallenex.svga.model.GetUnitPriceSettingBean;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.model.GiftListBean;
import com.zallenex.svga.model.GiftSettingBean;
import com.zallenex.svga.model.GiftWallBean;
import com.zallenex.svga.model.GiftWallDealBean;
import com.zallenex.svga.model.GiveOrderV4Bean;
import com.zallenex.svga.model.HomeJoinedClubBean;
import com.zallenex.svga.model.HomeRecommendBean;
import com.zallenex.svga.model.ImageFanBean;
import com.zallenex.svga.model.ImageZhengBean;
import com.zallenex.svga.model.InquireGameDatumBean;
import com.zallenex.svga.model.IntimacyBean;
import com.zallenex.svga.model.IntimacyIconBean;
import com.zallenex.svga.model.LevelBean;
import com.zallenex.svga.model.LianLianBillBean;
import com.zallenex.svga.model.LianPayCreateBean;
import com.zallenex.svga.model.ListSubTypeBean;
import com.zallenex.svga.model.LogOffBean;
import com.zallenex.svga.model.LogPageBean;
import com.zallenex.svga.model.LoginBean;
import com.zallenex.svga.model.MemberClubPageBean;
import com.zallenex.svga.model.MemberFreezeListBean;
import com.zallenex.svga.model.MessageBean;
import com.zallenex.svga.model.MyClubPageBean;
import com.zallenex.svga.model.NamingPageBean;
import com.zallenex.svga.model.NamingPriceBean;
import com.zallenex.svga.model.NamingStatusBean;
import com.zallenex.svga.model.NewClubDataBean;
import com.zallenex.svga.model.NewMyDataBean;
import com.zallenex.svga.model.OSSBean;
import com.zallenex.svga.model.OpenAccountBean;
import com.zallenex.svga.model.OpenAccountDetailBean;
import com.zallenex.svga.model.OpenAccountVerifyBean;
import com.zallenex.svga.model.OpenRedBean;
import com.zallenex.svga.model.OrderBean;
import com.zallenex.svga.model.OrderBossListBean;
import com.zallenex.svga.model.OrderDetailBean;
import com.zallenex.svga.model.OrderDetailBoosBean;
import com.zallenex.svga.model.OrderGameListBean;
import com.zallenex.svga.model.OrderInfoBean;
import com.zallenex.svga.model.OrderNumBean;
import com.zallenex.svga.model.OrderQueryListBean;
import com.zallenex.svga.model.OrderTypeBean;
import com.zallenex.svga.model.PageHomePageInfoBean;
import com.zallenex.svga.model.PayBackBean;
import com.zallenex.svga.model.PayBean;
import com.zallenex.svga.model.PersonalInfoBean;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.model.PlaytimeInfoBean;
import com.zallenex.svga.model.PreCheckBean;
import com.zallenex.svga.model.ProductInfoBean;
import com.zallenex.svga.model.RechargeBean;
import com.zallenex.svga.model.RecommendConfigBean;
import com.zallenex.svga.model.RecommendListBean;
import com.zallenex.svga.model.RecordInfoBean;
import com.zallenex.svga.model.RedEnvelopeBean;
import com.zallenex.svga.model.RedEnvelopePageBean;
import com.zallenex.svga.model.ReportSubBean;
import com.zallenex.svga.model.ReportSubitPageBean;
import com.zallenex.svga.model.SearchBean;
import com.zallenex.svga.model.SearchInfo01Bean;
import com.zallenex.svga.model.SearchInfoBean;
import com.zallenex.svga.model.SendCallingCardBean;
import com.zallenex.svga.model.SendGiftBean;
import com.zallenex.svga.model.ShareConfigBean;
import com.zallenex.svga.model.ShopHomeBean;
import com.zallenex.svga.model.SkuInfoBean;
import com.zallenex.svga.model.SubmitBindBankBean;
import com.zallenex.svga.model.SubmitOrderBean;
import com.zallenex.svga.model.SubmitOrderV4Bean;
import com.zallenex.svga.model.SwitchStateBean;
import com.zallenex.svga.model.TabBean;
import com.zallenex.svga.model.TaskBean;
import com.zallenex.svga.model.TaskInfoBean;
import com.zallenex.svga.model.TechExamineInfoBean;
import com.zallenex.svga.model.TypeItemByOrderTypeBean;
import com.zallenex.svga.model.UrlBean;
import com.zallenex.svga.model.UserAccountChangeBindBean;
import com.zallenex.svga.model.UserCertInfoBean;
import com.zallenex.svga.model.UserInfoBean;
import com.zallenex.svga.model.UsersPriceBean;
import com.zallenex.svga.model.VersionBean;
import com.zallenex.svga.model.WalletDetailBean;
import com.zallenex.svga.model.WeChatPayBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MapApi {


    // 微信登录
    @POST("login-center/v1/jdd-app/wechat")
    Observable<LoginBean> wechat( @Header("Device") String Device, @Body Map<String, Object> params);

    // 手机号验证码
    @POST("login-center/v1/jdd-app/mobile-sms-code")
    Observable<LoginBean> mobile_sms_code( @Header("Device") String Device, @Body Map<String, Object> params);

    // 手机短信验证码登录
    @GET("login-center/v1/jdd-app/login-sms-code/{mobile}")
    Observable<BaseBean> login_sms_code(@Header("Device") String Device, @Path("mobile") String mobiles);

    //审核开关
    @GET("user/appUser/getSwitchState")
    Observable<SwitchStateBean> getSwitchState(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Reads the user's own settings from the userConfigRelation controller, which setConfig near
     * the end writes to with a PUT; the reply is decoded as UrlBean, the same type
     * login_background and getUnreadLayer use.
     */
    @GET("user/userConfigRelation/getSelfConfig")
    Observable<UrlBean> getSelfConfig(@Header("Authorization") String token, @Header("Device") String Device);

    // 上传OSS配置信息
    @GET("thirdParty/oss/stsToken")
    Observable<OSSBean> stsToken(@Header("Authorization") String Token, @Header("Device") String Device);

    // 根据token获取用户信息
    @GET("user/appUser/getUserByToken")
    Observable<UserInfoBean> getUserByToken(@Header("Authorization") String Token);

    //    搜搜用户
    @GET("user/appUser/getUserInfoListByUserCode")
    Observable<SearchInfoBean> getUserInfoListByUserCode(@Header("Authorization") String token, @Header("Device") String Device, @Query("userCodeOrSpecialCode") String userCodeOrSpecialCode);

    //    登录背景
    @GET("login-center/v1/jdd-app/login-background")
    Observable<UrlBean> login_background();

    /**
     * A read done as a POST, so the criteria for the home-page info travel in the JSON body built
     * from the Map instead of as URL query parameters.
     */
    @POST("user/userDetail/pageHomePageInfo")
    Observable<PageHomePageInfoBean> pageHomePageInfo(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    // 修改用户头像
    @PUT("user/userDetail/changeUserAvatar")
    Observable<BaseBean> changeUserAvatar(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    // 修改用户名称
    @PUT("user/userDetail/changeUserNickname")
    Observable<BaseBean> changeUserNickname(@Header("Authorization") String token, @Body Map<String, Object> params);

    // 修改用户性别
    @PUT("user/userDetail/changeUserGender")
    Observable<BaseBean> changeUserGender(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    修改用户生日
    @PUT("user/userDetail/changeUserBirthday")
    Observable<BaseBean> changeUserBirthday(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * userId is a query parameter, so a null userId is dropped from the URL instead of causing an
     * error; the reply is decoded as UserInfoBean, the same type getUserByToken returns.
     */
    @GET("user/appUserCertification/getUserCertificationInfo")
    Observable<UserInfoBean> getUserCertificationInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userId);

    // 实名认证
    @POST("user/appUserCertification/certification")
    Observable<BaseBean> appUserCertification(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    // 修改用户背景
    @PUT("user/userDetail/changeUserBackground")
    Observable<BaseBean> changeUserBackground(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     修改用户签名
    @PUT("user/userDetail/changeUserSignature")
    Observable<BaseBean> changeUserSignature(@Header("Authorization") String token, @Body Map<String, Object> params);


//    查询游戏类型

    @GET("order/v1/order-type/list")
    Observable<OrderGameListBean> getGameType(@Header("Authorization") String token, @Header("Device") String Device);

    //    获取分类
    @GET("mall/category/by/dictionary")
    Observable<TabBean> dictionary(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //     搜索商品接口
    @GET("mall/product/productQuery")
    Observable<SearchBean> productQuery(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int currentPage, @Query("size") int pageSize, @Query("virtualProductType") int virtualProductType, @Query("keywords") String keywords);

    //     搜索商品接口
    @GET("mall/product/productQuery")
    Observable<SearchBean> productQuery01(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int currentPage, @Query("size") int pageSize, @Query("virtualProductType") int virtualProductType, @Query("categoryId") String categoryId);

    //     默认一级分类查询商品接口
    @GET("mall/product/productQuery")
    Observable<SearchBean> productQuery02(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int currentPage, @Query("size") int pageSize, @Query("virtualProductType") int virtualProductType, @Query("priceOrderBy") String priceOrderBy, @Query("categoryId") String categoryId);

    //     商品详情接口
    @GET("mall/product/productInfo")
    Observable<ProductInfoBean> productInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //     提交商品订单接口
    @POST("mall/order/submitOrder")
    Observable<OrderBean> submitOrder01(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //      用户订单列表查询
    @GET("mall/order/orderPage")
    Observable<SearchBean> orderPage(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int currentPage, @Query("size") int pageSize, @Query("time") String time, @Query("virtualProductType") int virtualProductType);

    //     用户订单支付
    @POST("mall/order/v2/payToOrder")
    Observable<PayBackBean> payToOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //      订单详情查询接口
    @GET("mall/order/orderInfo")
    Observable<OrderInfoBean> orderInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //      订单取消订单
    @GET("mall/order/cancelOrder/{orderId}")
    Observable<BaseBean> cancelOrder(@Header("Authorization") String token, @Header("Device") String Device, @Path("orderId") String id);

//    商城首页


    @GET("mall/product/homeView")
    Observable<ShopHomeBean> homeView(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Sends the product value as the val query parameter and decodes the reply into
     * ProductInfoBean, the same type productInfo returns for a lookup by id.
     */
    @GET("mall/product/productInfoByVal")
    Observable<ProductInfoBean> productInfoByVal(@Header("Authorization") String token, @Header("Device") String Device, @Query("val") String productVal);

    //     搜索热门产品
    @GET("mall/product/getHotSearch")
    Observable<SearchBean> getHotSearch(@Header("Authorization") String token, @Header("Device") String Device);

    //     查询头像框排行榜
    @GET("mall/product/getAvatarFrameRanking")
    Observable<SearchBean> getAvatarFrameRanking(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int currentPage, @Query("size") int pageSize, @Query("type") String type);

    //     获取商品SKU列表
    @GET("mall/product/getSkuInfos")
    Observable<SkuInfoBean> getSkuInfos(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    /**
     * Order submission on the mall/order/v2 path; unlike submitOrder01 on the older path, which
     * returns OrderBean, this one returns PayBackBean, the same type as the v2 payToOrder.
     */
    @POST("mall/order/v2/submitOrder")
    Observable<PayBackBean> submitOrderV2(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    /**
     * The Java name ends in Price while the path ends in getTechExamineInfo; TechExamineInfoBean
     * is shared with getGameAuthenticationPrice, so a field change in that bean affects both
     * calls.
     */
    @GET("user/userDetail/getTechExamineInfo")
    Observable<TechExamineInfoBean> getTechExaminePrice(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Same reply type as getTechExaminePrice but served by the jddPersonalGameInfo controller; it
     * sends no query or body, so the headers are the only input the server receives.
     */
    @GET("user/jddPersonalGameInfo/getGameAuthenticationInfo")
    Observable<TechExamineInfoBean> getGameAuthenticationPrice(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Shares the club-group/thanks-msg path with the POST below; this GET carries no body or query
     * and is decoded only as BaseBean.
     */
    @GET("club/v1/club-group/thanks-msg")
    Observable<BaseBean> getThanksMsg(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Write side of getThanksMsg on the same path; the names differ, so no overload resolution is
     * involved when calling either one.
     */
    @POST("club/v1/club-group/thanks-msg")
    Observable<BaseBean> postThanksMsg(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * clubId fills the {clubId} segment and Retrofit percent-encodes it, so a slash inside the
     * value cannot add a segment; a null clubId throws instead of being left out.
     */
    @GET("order/v1/club-gift/list/{clubId}")
    Observable<GiftSettingBean> clubGiftList(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    /**
     * Updates gift prices with a PUT; unlike clubGiftList nothing in the URL names the club, so
     * apart from the headers only the Map body reaches the server.
     */
    @PUT("order/v1/club-gift/gift-price")
    Observable<BaseBean> clubGiftPrice(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to group-fee under club/v2/club-fee-config; it and neaming_fee below differ only in
     * the last path segment, so calling one in place of the other writes the other setting.
     */
    @POST("club/v2/club-fee-config/group-fee")
    Observable<BaseBean> group_fee(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to the naming-fee path; the Java name is spelled neaming_fee and callers must use that
     * spelling as it stands.
     */
    @POST("club/v2/club-fee-config/naming-fee")
    Observable<BaseBean> neaming_fee(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    /**
     * Sends only the Authorization header and no Device header, unlike most endpoints here; adding
     * Device later means changing this signature and every caller.
     */
    @GET("club/v1/club-member/member-club")
    Observable<MemberClubPageBean> memberClubPage(@Header("Authorization") String token);

    /**
     * Also leaves out the Device header; the path is boos-club-page as written, and any page
     * criteria go in the Map body.
     */
    @POST("club/v1/club/boos-club-page")
    Observable<MyClubPageBean> boosClubPage(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * 获取表情列表
     */
    @GET("user/jddEmojiSet/getSelfEmojiSet")
    Observable<FaceEmojiBean> getSelfEmojiSet(@Header("Authorization") String token,@Header("Device") String Device);

    /**
     * 添加表情
     */
    @POST("user/jddEmojiSet/addEmoji")
    Observable<BaseBean> addEmoji(@Header("Authorization") String token,@Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * 批量删除表情
     */
    @PUT("user/jddEmojiSet/deleteEmojiBach")
    Observable<BaseBean> deleteEmojiBach(@Header("Authorization") String token,@Header("Device") String Device, @Body Map<String, Object> params);
    /**
     * 版本号比较
     */
    @GET("user/v1/jdd-app-version")
    Observable<VersionBean> jddAppVersion(@Header("Authorization") String token,@Header("Device") String Device);

    /**
     * Posts to the bare club-member-appraise path; member_appraise reads the same base path with
     * /{clubId}/{type} appended, and task_type_list and task_list sit under it as well.
     */
    @POST("club/v1/club-member-appraise")
    Observable<BaseBean> club_member_appraise(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * A query sent as a POST with a Map body instead of GET parameters; HomeRecommendBean is
     * returned by no other method here.
     */
    @POST("club/v1/club-member/recommend/home")
    Observable<HomeRecommendBean> recommend_home(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     *查询已加入俱乐部
     */
    @GET("club/v1/club/joined-club-top")
    Observable<HomeJoinedClubBean> joined_club_top(@Header("Authorization") String token,@Header("Device") String Device);

    /**
     * Overload of joined_club_top: the GET above takes only the two headers and this POST adds a
     * Map body, so Java chooses by whether a Map is passed; the two hit the same path but decode
     * different bean types.
     */
    @POST("club/v1/club/joined-club-top")
    Observable<BaseBean> joined_club_top(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     *查询俱乐部
     */
    @GET("club/v1/club/joined-club")
    Observable<HomeJoinedClubBean> joined_club(@Header("Authorization") String token,@Header("Device") String Device);
    //    订单组

    @POST("order/v1/order-group")
    Observable<BaseBean> orderGroup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    条件查询订单

    @GET("order/orderQuery")
    Observable<OrderQueryListBean> getOrderQueryList(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int current, @Query("size") String size, @Query("orderState") String type, @Query("orderType") String orderType);

    //    条件查询订单
    @GET("order/orderQuery")
    Observable<OrderQueryListBean> getOrderQueryListKeyword(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int current, @Query("size") String size, @Query("orderState") String orderState, @Query("orderType") String orderType, @Query("keyword") String keyword);

    //   发布订单查询接口
    @GET("order/placeAnOrderQuery")
    Observable<OrderBossListBean> getplaceAnOrderQueryList(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") Integer current, @Query("size") String size, @Query("orderState") String orderState);

    //   发布订单查询接口
    @GET("order/placeAnOrderQuery")
    Observable<OrderBossListBean> getplaceAnOrderQueryListKeyword(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") Integer current, @Query("size") String size, @Query("orderState") String orderState, @Query("keyword") String keyword);

    //    终止订单

    @POST("order/v2/cancelOrder")
    Observable<CancelOrderBean> getOrderCancelOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    //    订单详情
    @GET("order/orderInfo")
    Observable<OrderDetailBoosBean> getOrderDetailsBoos(@Header("Authorization") String token, @Header("Device") String Device, @Query("orderId") String orderId, @Query("type") String type);
    //    订单详情
    @GET("order/orderInfo")
    Observable<OrderDetailBean> getOrderDetails(@Header("Authorization") String token, @Header("Device") String Device, @Query("orderId") String orderId, @Query("type") String type);


    //    订单删除
    @POST("order/deleteOrder")
    Observable<DeleteOrderBean> getOrderDeleteOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

//    创造红包

    @POST("trade/redEnvelope/create")
    Observable<BaseBean> redCreate(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    红包详情
    @GET("trade/redEnvelope/info")
    Observable<DrawRedBean> getRedInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //    拒绝接受
    @POST("order/v2/refuseOrder")
    Observable<BaseBean> getRefuseOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The name ends in V3 but the path is order/v4/receiving-order, so match server versions by
     * the path, not the Java name.
     */
    @POST("order/v4/receiving-order")
    Observable<BaseBean> receivingOrderV3(@Header("Authorization") String token,@Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Posts to v4/give-order and decodes GiveOrderV4Bean, whereas giveOrder further down posts to
     * order/bus/giveOrder and decodes only BaseBean.
     */
    @POST("order/v4/give-order")
    Observable<GiveOrderV4Bean> giveOrderV3(@Header("Authorization") String token,@Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Continuation on the order/v4 path, decoded as SubmitOrderBean, the same type most lian-pay
     * endpoints here return.
     */
    @POST("order/v4/continuation-order")
    Observable<SubmitOrderBean> continuationOrderV3(@Header("Authorization") String token,@Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Completion on the order/v4 path; the field names of the Map are not typed here, so they must
     * match what the v4 endpoint reads.
     */
    @POST("order/v4/completeOrder")
    Observable<BaseBean> completeOrderV3(@Header("Authorization") String token,@Header("Device") String Device,@Body Map<String,Object> params);
    /**
     * 修改语音墙
     */
    @PUT("user/userDetail/changeUserVoiceWall")
    Observable<BaseDataBean> changeUserVoiceWall(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * 查询红包
     */
    @GET("trade/redEnvelope/info")
    Observable<DrawgRroupRedBean> getGroupRedInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    /**
     * groupId is a query parameter, so a null groupId produces a request without it rather than an
     * exception; the reply is OrderNumBean.
     */
    @GET("order/bus/getGroupOrder")
    Observable<OrderNumBean> getGroupOrder(@Header("Authorization") String token, @Header("Device") String Device, @Query("groupId") String groupId);

    /**
     * Same controller and query shape as getGroupOrder; GroupinviteBean is also what the GET
     * overload of examine_setup decodes.
     */
    @GET("order/bus/getGroupInvite")
    Observable<GroupinviteBean> getGroupinvite(@Header("Authorization") String token, @Header("Device") String Device, @Query("groupId") String groupId);

    /**
     * Takes only the headers; cumulativeRed decodes RedEnvelopeBean, while logPage on the same
     * redEnvelope controller decodes RedEnvelopePageBean.
     */
    @GET("trade/redEnvelope/cumulativeRed")
    Observable<RedEnvelopeBean> cumulativeRed(@Header("Authorization") String token, @Header("Device") String Device);

    //承接列表
    @POST("order/bus/canAcceptOrdersUser")
    Observable<CanAcceptOrdersUserBean> canAcceptOrdersUser(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //承接列表详情小弹窗
    @GET("user/userDetail/getUserExtraInfoByUserIdAndClubId")
    Observable<CanAcceptOrdersUserDetailBean> canAcceptOrdersUserDetail(@Header("Authorization") String token
            , @Header("Device") String Device, @Query("userId") String userId, @Query("clubId") String clubId);

    /**
     * current and size are primitive ints, so they can never be null and are sent on every call;
     * for example current 2 and size 20 append current=2&size=20 to the URL.
     */
    @GET("trade/redEnvelope/logPage")
    Observable<RedEnvelopePageBean> logPage(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int current, @Query("size") int size);

    //    我的模块数据
    @GET("user/userDetail/getUserSelfWealth")
    Observable<LevelBean> getUserSelfWealth(@Header("Authorization") String token, @Header("Device") String Device);


    //    我的模块数据
    @GET("user/userDetail/getUserSelfCharm")
    Observable<LevelBean> getUserSelfCharm(@Header("Authorization") String token, @Header("Device") String Device);


    //    我的模块数据
    @GET("user/userDetail/getUserSelfTag")
    Observable<ClassifyBean> getUserSelfTag(@Header("Authorization") String token, @Header("Device") String Device);

    //    提交订单
    @POST("order/v2/submitOrder")
    Observable<BaseBean> submitOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    查询陪玩价格
    @GET("order/typeItemRelation/v2/getTypeItemByOrderType")
    Observable<TypeItemByOrderTypeBean> getTypeItemByOrderType(@Header("Authorization") String token, @Header("Device") String Device, @Query("orderTypeId") String ordertypeId, @Query("clubId") String clubId);

    //    查询陪玩
    @GET("order/typeItemRelation/v2/getConfigItemByOrderType")
    Observable<CardDetailBean> getConfigItemByOrderType(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userId, @Query("orderTypeId") String orderTypeId);


    /**
     * Posts to lian-pay-create under the club controller and decodes LianPayCreateBean, the same
     * type closeAccountApply returns.
     */
    @POST("club/v1/club/lian-pay-create")
    Observable<LianPayCreateBean> lianPayCreate(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to open-account under trade/lian-pay/user-account; openAccountSmsCode and
     * openAccountVerify use the same open-account prefix, and updateAccount posts to user-info
     * under this controller and also decodes OpenAccountBean.
     */
    @POST("trade/lian-pay/user-account/open-account")
    Observable<OpenAccountBean> openAccount(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    发送手机验证码
    @GET("trade/lian-pay/user-account/open-account/sms-code")
    Observable<BaseBean> openAccountSmsCode(@Header("Authorization") String token, @Header("Device") String Device);

    //    校验验证码
    @POST("trade/lian-pay/user-account/open-account-verify")
    Observable<OpenAccountVerifyBean> openAccountVerify(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    OCR银行卡识别
    @POST("thirdParty/v1/ocr/bank-card")
    Observable<BankBean> ocrBankCard(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    绑定银行卡
    @POST("trade/lian-pay/bank/bind-card")
    Observable<BindBankSmsCodeBean> bindCard(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    绑定银行卡
    @POST("trade/lian-pay/bank/bind-verify")
    Observable<SubmitBindBankBean> bindVerify(@Header("Authorization") String token,@Header("Device") String Device, @Body Map<String, Object> params);

    //    钱包主页
    @GET("trade/wallet/getWalletDetail")
    Observable<WalletDetailBean> getWalletDetail(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userid);


    //    提现申请
    @POST("trade/lian-pay/withdrawal/apply")
    Observable<ApplyTxBean> applyTx(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    /**
     * close-account-apply on the same user-account controller as openAccount, but decoded as
     * LianPayCreateBean rather than OpenAccountBean.
     */
    @POST("trade/lian-pay/user-account/close-account-apply")
    Observable<LianPayCreateBean> closeAccountApply(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //修改用户城市
    @PUT("user/userDetail/changeUserCity")
    Observable<BaseDataBean> changeUserCity(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * The phone number goes in as a query parameter and so appears in the request URL;
     * bindNewPhone later sends a phone together with a code the same way.
     */
    @GET("user/appUser/newPhoneSms")
    Observable<BaseBean> newPhoneSms(@Header("Authorization") String token, @Header("Device") String Device, @Query("phone") String phone);

    //    查询个人账单
    @POST("trade/walletRecord/getWalletRecord")
    Observable<BillBean> getWalletRecord(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    个人实名认证
    @POST("user/appUserCertification/certification")
    Observable<BaseBean> appUserCertification01(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    //    证件照上传 身份证反面
    @POST("thirdParty/v1/ocr/id-card/back")
    Observable<ImageFanBean> idCardBack(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    证件照上传 身份证正面
    @POST("thirdParty/v1/ocr/id-card/front")
    Observable<ImageZhengBean> idCardFront(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    实名认证详情查询
    @POST("user/v2/user-cert/info")
    Observable<UserCertInfoBean> userCertInfo(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     修改手机号发送验证码
    @GET("user/appUser/changePhoneSms")
    Observable<BaseBean> changePhoneSms(@Header("Authorization") String token, @Header("Device") String Device);

    //     绑定、解绑发送验证码
    @GET("login-center/v1/jdd-app/bind-sms-code/{type}/{mobile}")
    Observable<BaseBean> bind_sms_code(@Header("Device") String Device, @Path("type") String type, @Path("mobile") String mobile);

    //     修改绑定手机号
    @GET("user/appUser/bindNewPhone")
    Observable<ChangePhoneBean> bindNewPhone(@Header("Authorization") String token, @Header("Device") String Device, @Query("code") String code, @Query("phone") String phone);

    //     校验就手机号
    @GET("user/appUser/checkOldPhone")
    Observable<BaseDataBean> checkOldPhone(@Header("Authorization") String token, @Header("Device") String Device, @Query("code") String code);

    //     俱乐部解约短信发送
    @GET("club/v1/club/break-up-sms-code/{clubId}")
    Observable<BaseBean> break_up_sms_code(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    //     俱乐部解除解约短信发送
    @GET("club/v1/club/cancel-break-up-sms-code/{clubId}")
    Observable<BaseBean> cancel_break_up_sms_code(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    /**
     * Posts a break-up request with a Map body; break_up_sms_code is a separate GET that carries
     * the clubId in its path, and cancel_club_break_up below has the same signature on the
     * cancel-break-up path.
     */
    @POST("club/v1/club/break-up")
    Observable<BaseDataBean> club_break_up(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     俱乐部解除解约
    @POST("club/v1/club/cancel-break-up")
    Observable<BaseDataBean> cancel_club_break_up(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Sits under club/userDetail, whereas every other userDetail endpoint here is under user/; the
     * reply is the generic BaseDataBean.
     */
    @POST("club/userDetail/blurUserIdListByNickNameOrMobile")
    Observable<BaseDataBean> blurUserIdListByNickNameOrMobile(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 所有游戏列表
    @GET("user/jddPersonalGameInfo/listSelfByGameId")
    Observable<InquireGameDatumBean> listSelfByGameId(@Header("Authorization") String token, @Header("Device") String Device, @Query("gameId") String gameId);

    //     APP模块 游戏信息查询
    @GET("user/jddPersonalGameInfo/listById")
    Observable<GameDatumListBean> getGameDatumList(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //     APP模块 游戏信息保存
    @POST("user/jddPersonalGameInfo/save")
    Observable<BaseBean> addGameDatumSave(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 游戏信息修改
    @PUT("user/jddPersonalGameInfo/update")
    Observable<BaseBean> updateGameDatumSave(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 游戏验证
    @POST("user/jddPersonalGameInfo/gameAuthentication")
    Observable<BaseBean> gameAuthentication(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 游戏验证2
    @POST("user/jddPersonalGameInfo/game-cert/lian-pay")
    Observable<SubmitOrderBean> gameCertLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 删除游戏
    @GET("user/jddPersonalGameInfo/delete")
    Observable<BaseBean> jddPersonalGameInfo_delete(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //     APP模块 获取单价设置
    @GET("user/jddUnitPrice/listByPlaymateId")
    Observable<GetUnitPriceSettingBean> getUnitPriceSetting(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    //     APP模块 设置单价
    @POST("user/jddUnitPrice/updateSelfAll")
    Observable<BaseBean> updatePriceSetting(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * The only endpoint with a typed list body: Retrofit passes the whole List of GetPlyPriceBean
     * to the converter as one value, and an empty list is still sent because only a null body is
     * rejected.
     */
    @POST("user/jddUnitPrice/getUnitPriceByPlaymateIdAndOrderTypeIdBatch")
    Observable<UsersPriceBean> jddUnitPrice(@Header("Authorization") String token, @Header("Device") String Device, @Body List<GetPlyPriceBean> params);

    /**
     * Posts to naming/lian-pay under order/v2 and decodes SubmitOrderBean; naming_examine and
     * balance_pay post to other naming payment paths.
     */
    @POST("order/v2/naming/lian-pay")
    Observable<SubmitOrderBean> namingLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The path ends in examine/lian-pay but the reply is only BaseBean, while namingLianPay on the
     * neighbouring path decodes SubmitOrderBean.
     */
    @POST("order/v2/naming/examine/lian-pay")
    Observable<BaseBean> naming_examine(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    @POST("order/v1/naming/page")
    Observable<NamingPageBean> naming_page(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 查询报名费
    @GET("order/v1/naming/price")
    Observable<NamingPriceBean> naming_price(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    //     APP模块 我的报名是否被关闭
    @GET("order/v1/naming/my/naming-status")
    Observable<NamingStatusBean> namingStatus(@Header("Authorization") String token, @Header("Device") String Device, @Query("groupId") String groupId);

    //     APP模块 这条统计能直接统计这个俱乐部的数据统计，
    @GET("club/v2/club-data/club-data")
    Observable<NewClubDataBean> newClubData(@Header("Authorization") String token, @Header("Device") String Device, @Query("start") String startDate, @Query("end") String endDate);

    //     APP模块 这条统计能直接统计我的俱乐部的数据统计，
    @GET("club/v2/club-data/my-club-data")
    Observable<NewMyDataBean> newMyData(@Header("Authorization") String token, @Header("Device") String Device, @Query("memberUserId") String memberUserId, @Query("start") String startDate, @Query("end") String endDate);

    @POST("club/v1/club/wechat-pay-create")
    Observable<PayBean> wechat_pay_create(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Same shape as wechat_pay_create, an empty-body POST decoded as PayBean, and it differs only
     * in the last path segment.
     */
    @POST("club/v1/club/alipay-create")
    Observable<PayBean> alipay_create(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Unlike the two creation paths above it takes a Map body, and its reply is CreatGroupBean
     * rather than PayBean.
     */
    @POST("club/v1/club/balance-create")
    Observable<CreatGroupBean> balance_create(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    /**
     * Reads create-amount with only the headers and decodes AmountBean, the type club_day and
     * my_day also return.
     */
    @GET("club/v1/club/create-amount")
    Observable<AmountBean> create_amount(@Header("Authorization") String token, @Header("Device") String Device);


    //     APP模块 余额
    @POST("trade/ll-recharge/submit")
    Observable<SubmitOrderBean> submitYue(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * clubId fills {clubId} of club-group/info; TaskInfoBean is also the reply of data_statistics,
     * member_appraise, club_month and my_month, so a change to that bean affects all of them.
     */
    @GET("club/v1/club-group/info/{clubId}")
    Observable<TaskInfoBean> club_group_info(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    /**
     * Posts to club-group/pay and decodes BaseBean; club_group_alipay and clubGroupLianPay post to
     * sibling paths under the same club-group prefix.
     */
    @POST("club/v1/club-group/pay")
    Observable<BaseBean> club_group_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Decodes PayBean, like the other alipay endpoints here, whereas club_group_pay on the sibling
     * path decodes only BaseBean.
     */
    @POST("club/v1/club-group/alipay")
    Observable<PayBean> club_group_alipay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 查询俱乐部数据统计
    @GET("club/v1/club-financial-statement/data-statistics")
    Observable<TaskInfoBean> data_statistics(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId, @Query("date") String date);

    //     APP模块 查询俱乐部数据统计详情
    @GET("club/v1/club-financial-statement/data-statistics-detail")
    Observable<DateListBean> data_statistics_detail(@Header("Authorization") String token, @Header("Device") String Device, @Query("index") int index, @Query("limit") int limit, @Query("clubId") String clubId, @Query("type") String type, @Query("date") String date);

    /**
     * Saves through jddMoments/save; the feed reads getMomentsByUserId and pullJddMomentsByBoss
     * each take a stamp query string and decode FindBean.
     */
    @POST("user/jddMoments/save")
    Observable<BaseBean> jddMoments_save(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块朋友圈
    @GET("user/jddMoments/getMomentsByUserId")
    Observable<FindBean> getMomentsByUserId(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userId, @Query("stamp") String stamp);

    //     APP模块朋友圈
    @GET("user/jddMoments/pullJddMoments")
    Observable<FindBean> pullJddMomentsByBoss(@Header("Authorization") String token, @Header("Device") String Device, @Query("stamp") String stamp, @Query("pullMomentRule") String pullMomentRule);

    //     APP模块增加评论
    @POST("user/jddMomentsComment/sendComment")
    Observable<BaseBean> sendComment(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块发送鲜花
    @POST("user/jddMomentsLike/sendFlower")
    Observable<FlowerBean> sendFlower(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块点赞
    @POST("user/jddMomentsLike/giveLike")
    Observable<BaseDataBean> giveLike(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块查询通知
    @GET("user/jddMomentNotify/getSelfMomentNotifyList")
    Observable<MessageBean> getSelfMomentNotifyList(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Reads the unread layer with only the headers and decodes UrlBean, like getSelfConfig and
     * login_background.
     */
    @GET("user/jddMomentNotify/getUnreadLayer")
    Observable<UrlBean> getUnreadLayer(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * targetId is a query string; this call returns the icon type and getTargetIntimacy below
     * returns the view type, both from the userDetail controller.
     */
    @GET("user/userDetail/getTargetCurrentIntimacyIcon")
    Observable<IntimacyIconBean> getTargetCurrentIntimacyIcon(@Header("Authorization") String token, @Header("Device") String Device, @Query("targetId") String targetId);

    /**
     * Same targetId query as the icon call, but the path ends in getTargetIntimacyView while the
     * Java name leaves out View.
     */
    @GET("user/userDetail/getTargetIntimacyView")
    Observable<IntimacyBean> getTargetIntimacy(@Header("Authorization") String token, @Header("Device") String Device, @Query("targetId") String targetId);
    //     APP模块查询好友动态详情
    @GET("user/jddMomentsComment/getMomentElementDetailByMomentId")
    Observable<DynamicDetailBean> getMomentElementDetailByMomentId(@Header("Authorization") String token, @Header("Device") String Device, @Query("momentId") String momentId);
    //     APP模块查询俱乐部信息
    @GET("order/bus/getClubInfo")
    Observable<GetClubInfoBean> getClubInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    //     通过俱乐部编码查询俱乐部信息
    @GET("club/v1/club/info/code-{code}")
    Observable<GetCodeClubBean> getCodeClub(@Header("Authorization") String token, @Path("code") String code);

    //     APP模块删除动态
    @POST("user/jddMoments/del")
    Observable<ExtractionBean> del(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * PUT with a Map body to jddBlocked/doNotSeeHim; doNotLetHimSee is the sibling path, and
     * getUserBlockedStatus reads the status by userId from the same controller.
     */
    @PUT("user/jddBlocked/doNotSeeHim")
    Observable<BaseBean> doNotSeeHim(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块永远不让他看
    @PUT("user/jddBlocked/doNotLetHimSee")
    Observable<BaseBean> doNotLetHimSee(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块查詢朋友狀態
    @GET("user/jddBlocked/getUserBlockedStatus")
    Observable<BaseInfoBean> getUserBlockedStatus(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userId);

    /**
     * id is a query parameter on transfer-record/info; lianLianBill pages the same transfer-record
     * controller with a POST.
     */
    @GET("trade/transfer-record/info")
    Observable<RecordInfoBean> getRecordInfo(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String id);

    /**
     * Submits through club/v1/complaint with a Map body and decodes the generic BaseBean, as
     * feedback does.
     */
    @POST("club/v1/complaint")
    Observable<BaseBean> complaint(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块游戏类型查询接口
    @GET("order/v1/order-type/listSubType")
    Observable<ListSubTypeBean> listSubType(@Header("Authorization") String token, @Header("Device") String Device, @Query("orderTypeId") String orderTypeId);

    /**
     * Named gift_list but posts to gift/log-page and decodes GiftListBean; giftList further down
     * is a separate GET on v2/gift/list that decodes GifGetBean.
     */
    @POST("order/v1/gift/log-page")
    Observable<GiftListBean> gift_list(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * A batch fetch sent as a POST Map body under typeItemRelation/v2; getCallingCardDetailById
     * reads a single card by cardId.
     */
    @POST("order/typeItemRelation/v2/batchGetCallingCard")
    Observable<BatchGetCallingCardBean> batchGetCallingCard(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * cardId is a query string, so a null value is dropped from the URL rather than rejected.
     */
    @GET("order/typeItemRelation/v2/getCallingCardDetailById")
    Observable<GetCallingCardDetailByIdBean> getCallingCardDetailById(@Header("Authorization") String token, @Header("Device") String Device, @Query("cardId") String cardId);

    /**
     * Posts to sendCallingCard under typeItemRelation/v2 and decodes SendCallingCardBean.
     */
    @POST("order/typeItemRelation/v2/sendCallingCard")
    Observable<SendCallingCardBean> sendCallingCard(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Deletes through a GET; the Java parameter is named cardId but is sent as the id query
     * parameter, on the same controller that saveConfigItem posts to.
     */
    @GET("order/typeItemRelation/v2/deleteConfigItem")
    Observable<BaseBean> deleteConfigItem(@Header("Authorization") String token, @Header("Device") String Device, @Query("id") String cardId);

    /**
     * A GET that carries the code as a query parameter in the URL and decodes BaseDataBean.
     */
    @GET("trade/wallet/checkSmsCode")
    Observable<BaseDataBean> checkSmsCode(@Header("Authorization") String token, @Header("Device") String Device, @Query("code") String code);

    /**
     * Binding posted with a Map body to trade/wallet, the controller that also serves
     * checkSmsCode, setPayPassword and modifyPayPassword.
     */
    @POST("trade/wallet/bindAccount")
    Observable<BaseBean> bindAccount(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Club wallet bill posted with a Map body and decoded as BillBean, the same type
     * getWalletRecord returns for the personal wallet.
     */
    @POST("club/v1/club-wallet/bill")
    Observable<BillBean> getClubWalletRecord(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Reads the club wallet by the userId query and decodes WalletDetailBean, like
     * getWalletDetail; the Java name is getclub_wallet as written.
     */
    @GET("club/v1/club-wallet")
    Observable<WalletDetailBean> getclub_wallet(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") String userId);

    //     APP模块俱乐部申请糖果提现
    @POST("club/v1/club-wallet/withdraw")
    Observable<BaseBean> club_wallet(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Reads tags with only the headers and decodes ClassifyBean, like getUserSelfTag; saveUserTag
     * writes to the same userDetail controller.
     */
    @GET("user/userDetail/listUserTag")
    Observable<ClassifyBean> listUserTag(@Header("Authorization") String token, @Header("Device") String Device);

    //     APP模块用户提交技能
    @POST("user/userDetail/saveUserTag")
    Observable<BaseBean> saveUserTag(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块技能认证
    @POST("user/userDetail/userTechExamine")
    Observable<BaseBean> userTechExamine(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块修改朋友昵称
    @PUT("user/userDetail/changeUserAlias")
    Observable<ChangePhoneBean> changeUserAlias(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块查询用户信息
    @GET("user/jddMomentsComment/getUserHomePageInfo")
    Observable<PersonalInfoBean> userDetail_getById(@Header("Authorization") String token, @Header("Device") String Device, @Query("userId") Long userId);

    /**
     * Posts a Map body to club/v1/feedback and decodes BaseBean.
     */
    @POST("club/v1/feedback")
    Observable<BaseBean> feedback(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same path, parameters and reply type as remove_role further down, so either reaches the same
     * endpoint and a path change has to be made in both.
     */
    @POST("club/v1/club-member/remove-role")
    Observable<BaseBean> removeRole(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to re-select-club-member under club-member-boos; only the Map body carries the
     * selection.
     */
    @POST("club/v1/club-member-boos/re-select-club-member")
    Observable<BaseBean> reSelectClubMember(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same path as addBoosMember and, like it, sends no Device header; the two declarations differ
     * only in their names.
     */
    @POST("club/v1/club-member-boos/join")
    Observable<BaseBean> addBoos(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Same path and signature as club_member_join; neither sends a Device header.
     */
    @POST("club/v1/club-member/join")
    Observable<BaseBean> addClub(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Overload pair with the POST below on club/order-config/setup: this GET takes clubId as a
     * query string and decodes BaseInfoBean, and Java picks it when the third argument is a String
     * rather than a Map.
     */
    @GET("club/v1/club/order-config/setup")
    Observable<BaseInfoBean> order_config_setup(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    /**
     * POST overload of order_config_setup that writes the setup from a Map body and decodes
     * BaseBean.
     */
    @POST("club/v1/club/order-config/setup")
    Observable<BaseBean> order_config_setup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to club/init with a Map body; club_edit has the same signature and differs only in the
     * last path segment.
     */
    @POST("club/v1/club/init")
    Observable<BaseBean> club_init(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same signature as club_init, posting to the edit path instead.
     */
    @POST("club/v1/club/edit")
    Observable<BaseBean> club_edit(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * id fills {id} in club-member-boos/info; PlaytimeInfoBean is also the reply of
     * club_member_code.
     */
    @GET("club/v1/club-member-boos/info/{id}")
    Observable<PlaytimeInfoBean> boos_info(@Header("Authorization") String token, @Header("Device") String Device, @Path("id") String id);

    /**
     * The template puts the value after a literal prefix inside one segment, so code A1 requests
     * club/v1/club-member/code-A1; Retrofit percent-encodes the value before substituting it.
     */
    @GET("club/v1/club-member/code-{code}")
    Observable<PlaytimeInfoBean> club_member_code(@Header("Authorization") String token, @Header("Device") String Device, @Path("code") String code);

    /**
     * DELETE with two String path values in the order {clubId}/{userId}; swapping the arguments
     * still compiles and sends a well-formed URL for the wrong pair.
     */
    @DELETE("club/v1/club-member/{clubId}/{userId}")
    Observable<BaseDataBean> removePlaytime(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId, @Path("userId") String userId);

    /**
     * Same shape as removePlaytime but under club-member-boos; both decode BaseDataBean.
     */
    @DELETE("club/v1/club-member-boos/{clubId}/{userId}")
    Observable<BaseDataBean> removeBoss(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId, @Path("userId") String userId);

    /**
     * Paged list posted as a Map body; PlaytimeBean is the reply of many page endpoints here, so
     * its fields are shared by all of them.
     */
    @POST("club/v1/club-member-boos/page")
    Observable<PlaytimeBean> club_member_boos(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The club-member page endpoint, with the same signature and reply type as club_member_boos.
     */
    @POST("club/v1/club-member/page")
    Observable<PlaytimeBean> club_member(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named club_member_detail but posts to boos-member-detail-page under club-member.
     */
    @POST("club/v1/club-member/boos-member-detail-page")
    Observable<PlaytimeBean> club_member_detail(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to boos-member-page under club-member, the sibling of the detail page above.
     */
    @POST("club/v1/club-member/boos-member-page")
    Observable<PlaytimeBean> boos_member_page(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Reads task-type-list with only the headers; task_list below decodes the same TaskBean.
     */
    @GET("club/v1/club-member-appraise/task-type-list")
    Observable<TaskBean> task_type_list(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Same controller and reply type as task_type_list, differing only in the last path segment.
     */
    @GET("club/v1/club-member-appraise/task-list")
    Observable<TaskBean> task_list(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Two path values {clubId}/{type} appended to club-member-appraise; club_member_appraise posts
     * to the bare base path.
     */
    @GET("club/v1/club-member-appraise/{clubId}/{type}")
    Observable<TaskInfoBean> member_appraise(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId, @Path("type") String type);

    /**
     * Named exit_club but posts to club-member-boos/exit; exit_member_club posts to
     * club-member/exit, and boosExitLianPay posts to exit/lian-pay under club-member-boos.
     */
    @POST("club/v1/club-member-boos/exit")
    Observable<BaseBean> exit_club(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Member-side exit with the same signature as exit_club; only the controller in the path
     * differs.
     */
    @POST("club/v1/club-member/exit")
    Observable<BaseBean> exit_member_club(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块查询运营费
    @GET("club/v1/club-fee-config/exit-fee/{clubId}")
    Observable<FeeBean> exit_fee(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    //     APP模块查询运营费
    @GET("club/v1/club-fee-config/{clubId}")
    Observable<FeeBean> club_fee_config(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    //     APP模块查询运营费
    @GET("club/v2/club-fee-config")
    Observable<FeeBean> club_fee_config01(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    //     APP模块运营费列表
    @POST("club/v1/club-financial-managefee/page")
    Observable<DateListBean> club_financial_managefee(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块退出运营费
    @POST("club/v1/club-fee-config/exit-fee")
    Observable<BaseBean> club_exit_fee(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to v1 club-cut-config and decodes BaseDataBean; the v2 fix-cut path is read by
     * club_cut_config and written by save_club_cut_config.
     */
    @POST("club/v1/club-cut-config")
    Observable<BaseDataBean> club_config(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Decodes PayBean; clubMemberFineLianPay and clubMenberFineLogLianPay both post to the
     * lian-pay sibling of this path.
     */
    @POST("club/v1/club-member-fine-log/alipay")
    Observable<PayBean> group_fine_alipay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to club-wallet/password; whatever the Map holds travels in the request body, not in
     * the URL.
     */
    @POST("club/v1/club-wallet/password")
    Observable<BaseBean> setClubPayPassword(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * exit-group, kick-out-group and join-group all take a Map body; only kickOutGroup decodes
     * BaseDataBean, the other two decode BaseBean.
     */
    @POST("club/v1/club-group/exit-group")
    Observable<BaseBean> exitGroup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The kick-out-group path under club-group; its BaseDataBean reply differs from the BaseBean
     * of the other two group calls.
     */
    @POST("club/v1/club-group/kick-out-group")
    Observable<BaseDataBean> kickOutGroup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The join-group path under club-group, with a Map body and a BaseBean reply.
     */
    @POST("club/v1/club-group/join-group")
    Observable<BaseBean> joinGroup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Recharge through trade/alipay, decoded as PayBean like the other alipay endpoints.
     */
    @POST("trade/alipay/alipayRecharge")
    Observable<PayBean> alipayRecharge(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Recharge through the v3 weChatDoUnifiedOrder path, decoded as WeChatPayBean rather than
     * PayBean.
     */
    @POST("trade/weChatPayTrade/v3/weChatDoUnifiedOrder")
    Observable<WeChatPayBean> weChatRecharge(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Withdrawal through trade/alipay; the reply is only BaseBean.
     */
    @POST("trade/alipay/alipayWithdrawal")
    Observable<BaseBean> alipayWithdrawal(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * The payType query selects which config the server returns, decoded as RechargeBean; a null
     * payType is left out of the URL.
     */
    @GET("trade/payConfig/selectPayConfig")
    Observable<RechargeBean> selectPayConfig(@Header("Authorization") String token, @Header("Device") String Device, @Query("payType") String payType);

    /**
     * Same path as authorizeRole further down, but decoded as BaseBean while authorizeRole decodes
     * BaseDataBean, so one endpoint is read into two different types.
     */
    @POST("club/v1/club-member/authorize-role")
    Observable<BaseBean> authorize_role(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * clubId fills the segment after recommend/, so a clubId of config produces the same URL as
     * recommend_config; recommend_add, recommend_cancel and recommend_replace share this prefix.
     */
    @GET("club/v1/club-member/recommend/{clubId}")
    Observable<RecommendListBean> recommend(@Header("Authorization") String token, @Header("Device") String Device, @Path("clubId") String clubId);

    /**
     * Reads the recommend config with only the headers and decodes RecommendConfigBean.
     */
    @GET("club/v1/club-member/recommend/config")
    Observable<RecommendConfigBean> recommend_config(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * POST to the bare club-member/recommend path with a Map body; cancel and replace are its
     * sibling paths.
     */
    @POST("club/v1/club-member/recommend")
    Observable<BaseBean> recommend_add(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named club_member_group_log but posts to club-member-fine-log/page and decodes PlaytimeBean.
     */
    @POST("club/v1/club-member-fine-log/page")
    Observable<PlaytimeBean> club_member_group_log(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named pay, it posts to club-member-fine-log/pay; batch_pay posts to batch-pay on the same
     * controller.
     */
    @POST("club/v1/club-member-fine-log/pay")
    Observable<BaseBean> pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 查询提成
    @GET("club/v2/club-cut-config/fix-cut")
    Observable<ExtractionBean> club_cut_config(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    //     APP模块获取手机验证码
    @POST("trade/wallet/password-sms-code")
    Observable<BaseBean> password_sms_code(@Header("Authorization") String token, @Header("Device") String Device);

    //     APP模块 添加俱乐部
    @POST("club/v1/club-member/join")
    Observable<BaseBean> club_member_join(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Paged member tasks posted as a Map and decoded as DateListBean, the type
     * data_statistics_detail and club_financial_managefee also decode.
     */
    @POST("club/v1/club-member-task/page")
    Observable<DateListBean> club_member_task(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 提交查询俱乐部申请
    @POST("club/v1/club-member/examine")
    Observable<BaseBean> club_member_examine(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //     APP模块 查询日数据
    @GET("club/v1/club-data/day")
    Observable<AmountBean> club_day(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId, @Query("date") String date);

    //     APP模块 查询俱乐部月数据
    @GET("club/v1/club-data/month")
    Observable<TaskInfoBean> club_month(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId, @Query("date") String date);

    /**
     * Saves an order sub-type under club/v2/club-cut-config; orderSubTypeList reads them and
     * removeOrderType deletes one by id.
     */
    @POST("club/v2/club-cut-config/order-sub-type/save")
    Observable<BaseBean> orderSubTypeSave(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * clubId and parentId are query strings, each left out when null, so passing only clubId sends
     * no parentId filter.
     */
    @GET("club/v2/club-cut-config/order-sub-type/list")
    Observable<ListSubTypeBean> orderSubTypeList(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId, @Query("parentId") String parentId);

    /**
     * DELETE with the id in the path; a null id throws rather than producing a request.
     */
    @DELETE("club/v2/club-cut-config/order-sub-type/remove/{id}")
    Observable<BaseBean> removeOrderType(@Header("Authorization") String token, @Header("Device") String Device,@Path("id") String id);

    /**
     * Single balance payment of a manage fee; managefee_batch_pay posts to batch-balance-pay with
     * the same signature.
     */
    @POST("club/v1/club-financial-managefee/balance-pay")
    Observable<BaseBean> managefee_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Batch variant of managefee_pay; only the last path segment differs.
     */
    @POST("club/v1/club-financial-managefee/batch-balance-pay")
    Observable<BaseBean> managefee_batch_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to club-member-freeze/freeze; unfreeze below has the same signature on the unfreeze
     * path.
     */
    @POST("club/v1/club-member-freeze/freeze")
    Observable<BaseBean> freeze(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Reverse of freeze on the same controller, with the same Map body shape in the signature.
     */
    @POST("club/v1/club-member-freeze/unfreeze")
    Observable<BaseBean> unfreeze(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Reads the freeze list with only the headers; the Java name starts with a capital letter as
     * written.
     */
    @GET("club/v1/club-member-freeze/list")
    Observable<MemberFreezeListBean> ClubMemberFreezeList(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Submits on the reporting-order controller; cancel, refuse, del and pay below post to sibling
     * paths with the same signature.
     */
    @POST("order/v1/reporting-order/submit")
    Observable<BaseBean> reportOrderSubmit(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Posts to reporting-order/cancel with a Map body and decodes BaseBean.
     */
    @POST("order/v1/reporting-order/cancel")
    Observable<BaseBean> reportingOrderCancel(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * current is a primitive int and always sent, while size, orderStatus, keyword and queryType
     * are Strings each left out when null; for example current 1, size 10 and keyword null send
     * every parameter except keyword.
     */
    @GET("order/v1/reporting-order/query")
    Observable<ReportSubBean> reportingOrderQuery(@Header("Authorization") String token, @Header("Device") String Device, @Query("current") int current, @Query("size") String size, @Query("orderStatus") String orderStatus, @Query("keyword") String keyword,@Query("queryType") String queryType);

    /**
     * Posts to reporting-order/refuse with a Map body.
     */
    @POST("order/v1/reporting-order/refuse")
    Observable<BaseBean> reportingOrderRefuse(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Deletion through a POST to reporting-order/del rather than an HTTP DELETE.
     */
    @POST("order/v1/reporting-order/del")
    Observable<BaseBean> reportingOrderDel(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Payment on reporting-order/pay, decoded only as BaseBean.
     */
    @POST("order/v1/reporting-order/pay")
    Observable<BaseBean> reportingOrderPay(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Submits a gift report; reportGiftDel, reportGiftRefuse and reportDeleteId act on the same
     * gift/report controller.
     */
    @POST("order/v1/gift/report/submit")
    Observable<BaseBean> reportGiftSubmit(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Deletes a gift report through a POST with a Map body.
     */
    @POST("order/v1/gift/report/del")
    Observable<BaseBean> reportGiftDel(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Pays on club_member_group_fee_log, whose path uses underscores where most paths here use
     * hyphens; group_fee_batch_pay posts to batch-pay on it.
     */
    @POST("club/v1/club_member_group_fee_log/pay")
    Observable<BaseBean> group_fee_pay(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Paged group fee log decoded as PlaytimeBean; club_member_group_fee_log posts to my-page on
     * the same controller.
     */
    @POST("club/v1/club_member_group_fee_log/page")
    Observable<PlaytimeBean> club_member_group_fee_log_page(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * The only DELETE here that carries its id as a query parameter rather than a path segment, so
     * a null id sends a DELETE without any id instead of throwing.
     */
    @DELETE("order/v1/gift/report/cancel")
    Observable<BaseBean> reportDeleteId(@Header("Authorization") String token, @Header("Device") String Device,@Query("id") String id);

    /**
     * Posts to gift/report/refuse with a Map body.
     */
    @POST("order/v1/gift/report/refuse")
    Observable<BaseBean> reportGiftRefuse(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Paged submitted gift reports; reportSettlePage decodes the same ReportSubitPageBean from
     * settle-page.
     */
    @POST("order/v1/gift/report/submit-page")
    Observable<ReportSubitPageBean> reportSubitPage(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Same reply type and signature as reportSubitPage, on the settle-page path.
     */
    @POST("order/v1/gift/report/settle-page")
    Observable<ReportSubitPageBean> reportSettlePage(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * PUT on backpackItemRelation to change the avatar frame, decoded as BaseDataBean.
     */
    @PUT("user/backpackItemRelation/changeUserAvatarFrame")
    Observable<BaseDataBean> changeUserAvatarFrame(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    /**
     * Reads all of the user's backpack items with only the headers and decodes BackpackBean.
     */
    @GET("user/backpackItemRelation/getSelfAllBackpackItem")
    Observable<BackpackBean> getSelfAllBackpackItem(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Saves a config item under typeItemRelation/v2; deleteConfigItem removes one by id on the
     * same controller.
     */
    @POST("order/typeItemRelation/v2/saveConfigItem")
    Observable<BaseBean> saveConfigItem(@Header("Authorization") String token, @Header("Device") String Device,@Body Map<String, Object> params);

    //    获取用户自己当前的倒计时
    @GET("user/specialCode/getSelfSpecialCodeExpireTime")
    Observable<CodeBean> getSelfSpecialCodeExpireTime(@Header("Authorization") String token, @Header("Device") String Device);

    //    我的-游戏账单-查询账单详情
    @GET("trade/ll-order/getLlBillStatus")
    Observable<GetLlBillStatusBean> getLlBillStatus(@Header("Authorization") String token, @Header("Device") String Device, @Query("payOrderNo") String payOrderNo);

    /**
     * Posts to ll-order/smsverify; validationSms posts to validation-sms on the same controller
     * with the same signature.
     */
    @POST("trade/ll-order/smsverify")
    Observable<BaseBean> smsverifySms(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same shape as smsverifySms, differing only in the path.
     */
    @POST("trade/ll-order/validation-sms")
    Observable<BaseBean> validationSms(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to user-account/user-info but decodes OpenAccountBean, the same type openAccount
     * returns.
     */
    @POST("trade/lian-pay/user-account/user-info")
    Observable<OpenAccountBean> updateAccount(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);


    //    修改绑定银行卡
    @POST("trade/lian-pay/user-account/change-bind")
    Observable<UserAccountChangeBindBean> userAccountChangeBind(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    修改绑定银行卡验证
    @POST("trade/lian-pay/user-account/change-bind-verify")
    Observable<BaseBean> userAccountChangeBindVerify(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    查询子账户绑定银行卡列表
    @POST("trade/lian-pay/user-account/user-account-info")
    Observable<OpenAccountDetailBean> userAccountInfo(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Paged transfer records posted as a Map body and decoded as LianLianBillBean.
     */
    @POST("trade/transfer-record/page")
    Observable<LianLianBillBean> lianLianBill(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    支付获取短信接口
    @POST("trade/lian-pay/password/find-password-apply")
    Observable<FindPasswordApplyBean> findPasswordApply(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    支付短信校验
    @POST("trade/lian-pay/password/find-password-verify")
    Observable<BaseBean> findPasswordVerify(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    修改支付密码
    @POST("trade/lian-pay/password/password-change")
    Observable<BaseBean> passwordChange(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * POST overload of club_config_order_cut; the GET overload below takes clubId and orderTypeId
     * strings, so Java chooses by whether a Map or two Strings follow the headers.
     */
    @POST("club/v2/club-cut-config/order-cut")
    Observable<BaseBean> club_config_order_cut(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    查询剩余分成额度
    @GET("club/v2/club-cut-config/order-cut")
    Observable<OrderTypeBean> club_config_order_cut(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId, @Query("orderTypeId") String orderTypeId);

    //    查询提成分页记录接口
    @POST("club/v1/club-bill/page")
    Observable<CutBillPageBean> cutBillPage(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * A GET with only the headers on user/userDetail/cancelLogOut, decoded as BaseDataBean.
     */
    @GET("user/userDetail/cancelLogOut")
    Observable<BaseDataBean> cancelLogOut(@Header("Authorization") String token, @Header("Device") String Device);

    //    查询当前俱乐部的条件筛选配置(查询筛选项)
    @GET("user/userDetail/getCallingCardFilterConfig")
    Observable<CallingCardFilterConfigBean> getCallingCardFilterConfig(@Header("Authorization") String token, @Header("Device") String Device, @Query("orderTypeId") String orderTypeId, @Query("clubId") String clubId);

    /**
     * PUT to accept-order-status; the Java name is changeUserIsAcceptOrders, so search by path to
     * find it.
     */
    @PUT("user/userDetail/accept-order-status")
    Observable<BaseDataBean> changeUserIsAcceptOrders(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    APP模块查询单量报告信息
    @POST("club/v1/club-cut-settle/page")
    Observable<ClubCutSettlePageBean> clubCutSettlePage(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Pays through the club-cut-settle/lian-pay path and decodes SubmitOrderBean.
     */
    @POST("club/v1/club-cut-settle/lian-pay")
    Observable<SubmitOrderBean> clubCutSettleLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    APP模块查询报告详情根据时间
    @POST("club/v1/club-cut-settle/detail-page")
    Observable<ClubCutSettleDetailPageBean> clubCutSettleDetailPage(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Paged cut log posted as a Map body and decoded as CutLogPageBean.
     */
    @POST("club/v1/club-cut-settle/cut-log-page")
    Observable<CutLogPageBean> cutLogPage(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    //    自动发送询问语
    @GET("club/v1/club/examine/setup")
    Observable<GroupinviteBean> examine_setup(@Header("Authorization") String token, @Header("Device") String Device);

    //    配置发送询问语
    @POST("club/v1/club/examine/setup")
    Observable<BaseBean> examine_setup(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same path and signature as addBoos; both leave out the Device header.
     */
    @POST("club/v1/club-member-boos/join")
    Observable<BaseBean> addBoosMember(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Same path as authorize_role, decoded here as BaseDataBean instead of BaseBean.
     */
    @POST("club/v1/club-member/authorize-role")
    Observable<BaseDataBean> authorizeRole(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named balance_pay but posts to order/v1/naming/balance-pay, which is not the same endpoint
     * as managefee_pay.
     */
    @POST("order/v1/naming/balance-pay")
    Observable<BaseBean> balance_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Batch payment on club-member-fine-log; the single version is pay.
     */
    @POST("club/v1/club-member-fine-log/batch-pay")
    Observable<BaseBean> batch_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Exit payment under club-member-boos/exit/lian-pay, decoded as SubmitOrderBean, while
     * exit_club on the parent path decodes BaseBean.
     */
    @POST("club/v1/club-member-boos/exit/lian-pay")
    Observable<SubmitOrderBean> boosExitLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to follow-member; followMmberDirectList reads the direct list from the same controller
     * by originalClubId.
     */
    @POST("club/v1/club-member-boos/follow-member")
    Observable<BaseDataBean> boosFollowMember(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * playWithId and gameId are query strings, each left out when null, under the order
     * controller.
     */
    @GET("order/checkPlayWithState")
    Observable<CheckPlayWithStateBean> checkPlayWithState(@Header("Authorization") String token, @Header("Device") String Device, @Query("playWithId") String playWithId, @Query("gameId") String gameId);

    /**
     * lian-pay payment for manage fees; managefee_pay and managefee_batch_pay are the balance
     * variants.
     */
    @POST("club/v1/club-financial-managefee/lian-pay")
    Observable<SubmitOrderBean> clubFinancialManagefeeLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * lian-pay payment under club-group; club_group_pay and club_group_alipay post to its
     * siblings.
     */
    @POST("club/v1/club-group/lian-pay")
    Observable<SubmitOrderBean> clubGroupLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same path and signature as clubMenberFineLogLianPay, so both reach one endpoint.
     */
    @POST("club/v1/club-member-fine-log/lian-pay")
    Observable<SubmitOrderBean> clubMemberFineLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * lian-pay payment on club_member_group_fee_log, decoded as SubmitOrderBean.
     */
    @POST("club/v1/club_member_group_fee_log/lian-pay")
    Observable<SubmitOrderBean> clubMemberGroupFeeLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Cancels on club_member_group_fee_log; clubMemberGroupFineLogCancel cancels on
     * club-member-fine-log instead.
     */
    @POST("club/v1/club_member_group_fee_log/cancel")
    Observable<BaseBean> clubMemberGroupFeeLogCancel(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named with GroupFine but posts to club-member-fine-log/cancel, not the group fee log.
     */
    @POST("club/v1/club-member-fine-log/cancel")
    Observable<BaseBean> clubMemberGroupFineLogCancel(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same path as clubMemberFineLianPay; the Java name is spelled clubMenberFineLogLianPay as
     * written.
     */
    @POST("club/v1/club-member-fine-log/lian-pay")
    Observable<SubmitOrderBean> clubMenberFineLogLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Examine on club-member-boos; club_member_examine posts to the club-member side.
     */
    @POST("club/v1/club-member-boos/examine")
    Observable<BaseBean> club_member_boos_examine(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to my-page on club_member_group_fee_log and decodes PlaytimeBean.
     */
    @POST("club/v1/club_member_group_fee_log/my-page")
    Observable<PlaytimeBean> club_member_group_fee_log(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * alipay payment on club_member_group_fee_log, decoded as PayBean.
     */
    @POST("club/v1/club_member_group_fee_log/alipay")
    Observable<PayBean> club_member_group_fee_log_ali(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * POST to the bare club-member-fine-log path with a Map body; its page, pay and cancel actions
     * are sibling paths.
     */
    @POST("club/v1/club-member-fine-log")
    Observable<BaseBean> club_member_group_log_add(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to my-page on club-member-fine-log and decodes PlaytimeBean.
     */
    @POST("club/v1/club-member-fine-log/my-page")
    Observable<PlaytimeBean> club_member_group_my_page(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to direct-boos-page under club-member-boos and decodes PlaytimeBean.
     */
    @POST("club/v1/club-member-boos/direct-boos-page")
    Observable<PlaytimeBean> direct_boos_page(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts a Map body to user/evaluate and decodes BaseBean.
     */
    @POST("user/evaluate")
    Observable<BaseBean> evaluate(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * originalClubId is a query string, left out when null; the Java name is spelled
     * followMmberDirectList as written.
     */
    @GET("club/v1/club-member-boos/follow-member-direct-list")
    Observable<GetNewSelcetManitoBean> followMmberDirectList(@Header("Authorization") String token, @Header("Device") String Device, @Query("originalClubId") String originalClubId);

    /**
     * userId fills the path after club-gift-wall/personal/, so a null userId throws.
     */
    @GET("order/v1/club-gift-wall/personal/{userId}")
    Observable<GiftWallBean> getGiftWall(@Header("Authorization") String token, @Header("Device") String Device, @Path("userId") String userId);

    /**
     * id fills the path after club-gift-wall/detail/ and is decoded as GiftWallDealBean.
     */
    @GET("order/v1/club-gift-wall/detail/{id}")
    Observable<GiftWallDealBean> getGiftWallDeal(@Header("Authorization") String token, @Header("Device") String Device, @Path("id") String id);

    /**
     * Reads the user's own calling card with only the headers.
     */
    @GET("order/typeItemRelation/v2/getSelfCallingCard")
    Observable<GetSelfCallingCardBean> getSelfCallingCard(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Reads a count and decodes BangDan01Bean; getSelfRenameClubNum returns the same type from the
     * sibling path.
     */
    @GET("user/backpackItemRelation/getSelfRenameCardNum")
    Observable<BangDan01Bean> getSelfRenameCardNum(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Same controller and reply type as getSelfRenameCardNum.
     */
    @GET("user/backpackItemRelation/getSelfRenameClubNum")
    Observable<BangDan01Bean> getSelfRenameClubNum(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Reads the share config with only the headers and decodes ShareConfigBean.
     */
    @GET("user/appUser/getShareConfig")
    Observable<ShareConfigBean> getShareConfig(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Sends the search text as the keywordBlur query, unlike getUserInfoListByUserCode, which
     * sends userCodeOrSpecialCode; the reply is SearchInfo01Bean.
     */
    @GET("user/appUser/getUserInfoListByUserCodeList")
    Observable<SearchInfo01Bean> getUserInfoListByUserCodeList(@Header("Authorization") String token, @Header("Device") String Device, @Query("keywordBlur") String keywordBlur);

    /**
     * Reads video-urls with only the headers and decodes GetGiftListBean.
     */
    @GET("order/v1/gift/video-urls")
    Observable<GetGiftListBean> getVideoGift(@Header("Authorization") String token, @Header("Device") String Device);

    /**
     * Batch gift payment on order/v2/gift/batch/lian-pay, decoded as SendGiftBean.
     */
    @POST("order/v2/gift/batch/lian-pay")
    Observable<SendGiftBean> giftBatch(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * clubId is a query string on v2/gift/list and is left out when null.
     */
    @GET("order/v2/gift/list")
    Observable<GifGetBean> giftList(@Header("Authorization") String token, @Header("Device") String Device, @Query("clubId") String clubId);

    /**
     * Posts to the order/bus/giveOrder path and decodes BaseBean; giveOrderV3 is the v4 path.
     */
    @POST("order/bus/giveOrder")
    Observable<BaseBean> giveOrder(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Gives one backpack item; giveUserBackpackItemBath posts to the batch path spelled Bath.
     */
    @POST("user/backpackItemRelation/giveUserBackpackItem")
    Observable<BaseBean> giveUserBackpackItem(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Batch variant of giveUserBackpackItem, with the path spelled giveUserBackpackItemBath.
     */
    @POST("user/backpackItemRelation/giveUserBackpackItemBath")
    Observable<BaseBean> giveUserBackpackItemBath(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Batch payment on club_member_group_fee_log; group_fee_pay is the single version.
     */
    @POST("club/v1/club_member_group_fee_log/batch-pay")
    Observable<BaseBean> group_fee_batch_pay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * notify-member on club-member-fine-log; notify_member posts to notify-member on
     * club_member_group_fee_log.
     */
    @POST("club/v1/club-member-fine-log/notify-member")
    Observable<BaseBean> group_log_notify_member(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Paged order log posted as a Map and decoded as LogPageBean.
     */
    @POST("order/log-page")
    Observable<LogPageBean> log_page(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to logoff and decodes LogOffBean; logoff_sms_code posts to logoff-sms-code under the
     * same login-center path.
     */
    @POST("login-center/v1/jdd-app/logoff")
    Observable<LogOffBean> logoff(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Unlike the other login-center SMS calls here, it sends the Authorization header and a Map
     * body.
     */
    @POST("login-center/v1/jdd-app/logoff-sms-code")
    Observable<BaseBean> logoff_sms_code(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Paged ignore list for naming tasks, decoded as AssessmentBean.
     */
    @POST("club/v1/club-member-task/naming-task/ignore/page")
    Observable<AssessmentBean> member_task_ignore(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to naming-task/ignore without /page and decodes BaseDataBean.
     */
    @POST("club/v1/club-member-task/naming-task/ignore")
    Observable<BaseDataBean> member_task_ignore01(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to trade/wallet/modifyPayPassword; setPayPassword and verifyPayPassword use the same
     * controller.
     */
    @POST("trade/wallet/modifyPayPassword")
    Observable<BaseBean> modifyPayPassword(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Takes only the date query, with no clubId, unlike club_day; decoded as AmountBean.
     */
    @GET("club/v1/club-data/my-day")
    Observable<AmountBean> my_day(@Header("Authorization") String token, @Header("Device") String Device, @Query("date") String date);

    /**
     * Takes only the date query, with no clubId, unlike club_month; decoded as TaskInfoBean.
     */
    @GET("club/v1/club-data/my-month")
    Observable<TaskInfoBean> my_month(@Header("Authorization") String token, @Header("Device") String Device, @Query("date") String date);

    /**
     * Posts to naming/topping under order/v1 with a Map body.
     */
    @POST("order/v1/naming/topping")
    Observable<BaseBean> naming_topping(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * notify-member on club_member_group_fee_log; the Java name notify_member does not name the
     * controller.
     */
    @POST("club/v1/club_member_group_fee_log/notify-member")
    Observable<BaseBean> notify_member(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named orderPayV3 but posts to order/v4/order-pay and decodes SubmitOrderBean.
     */
    @POST("order/v4/order-pay")
    Observable<SubmitOrderBean> orderPayV3(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to club-bind/pre-check and decodes PreCheckBean.
     */
    @POST("club/v1/club-bind/pre-check")
    Observable<PreCheckBean> pre_check(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Rank page posted as a Map body and decoded as BangDanBean; rankPreview reads preview from
     * the same rank path.
     */
    @POST("club/v1/club-data/rank/page")
    Observable<BangDanBean> rankPage(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Preview of the rank data, decoded as BangDanRankBean rather than BangDanBean.
     */
    @POST("club/v1/club-data/rank/preview")
    Observable<BangDanRankBean> rankPreview(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to recommend/cancel and decodes BaseDataBean, while recommend_replace decodes
     * BaseBean.
     */
    @POST("club/v1/club-member/recommend/cancel")
    Observable<BaseDataBean> recommend_cancel(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to recommend/replace with a Map body.
     */
    @POST("club/v1/club-member/recommend/replace")
    Observable<BaseBean> recommend_replace(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to redEnvelope/open and decodes OpenRedBean; redCreate and getRedInfo use the same
     * controller.
     */
    @POST("trade/redEnvelope/open")
    Observable<OpenRedBean> redOpen(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Duplicate of removeRole: same path, parameters and reply type.
     */
    @POST("club/v1/club-member/remove-role")
    Observable<BaseBean> remove_role(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Writes v2 fix-cut; club_cut_config reads the same path with a GET and a clubId query.
     */
    @POST("club/v2/club-cut-config/fix-cut")
    Observable<BaseBean> save_club_cut_config(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * PUT on userConfigRelation/setConfig; getSelfConfig reads from the same controller.
     */
    @PUT("user/userConfigRelation/setConfig")
    Observable<BaseBean> setConfig(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to trade/wallet/setPayPassword; the password goes in the Map body, not the URL.
     */
    @POST("trade/wallet/setPayPassword")
    Observable<BaseBean> setPayPassword(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * PUT to jddRelationRecord/setPrepaidAmount with a Map body.
     */
    @PUT("user/jddRelationRecord/setPrepaidAmount")
    Observable<BaseBean> setPrepaidAmount(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Named submitOrderV3 but posts to order/v4/submit-order and decodes SubmitOrderV4Bean;
     * submitOrder posts to order/v2.
     */
    @POST("order/v4/submit-order")
    Observable<SubmitOrderV4Bean> submitOrderV3(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * lian-pay payment on user/v2/tech-cert, decoded as SubmitOrderBean.
     */
    @POST("user/v2/tech-cert/lian-pay")
    Observable<SubmitOrderBean> techCertLianPay(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to transferAccountsIn; transferAccountsOut has the same signature on the Out path.
     */
    @POST("trade/transferAccounts/transferAccountsIn")
    Observable<BaseBean> transferAccountsIn(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Same signature as transferAccountsIn; only the final path segment differs.
     */
    @POST("trade/transferAccounts/transferAccountsOut")
    Observable<BaseBean> transferAccountsOut(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

    /**
     * Posts to verifyPayPassword and decodes BaseDataBean, while setPayPassword and
     * modifyPayPassword decode BaseBean.
     */
    @POST("trade/wallet/verifyPayPassword")
    Observable<BaseDataBean> verifyPayPassword(@Header("Authorization") String token, @Header("Device") String Device, @Body Map<String, Object> params);

}
