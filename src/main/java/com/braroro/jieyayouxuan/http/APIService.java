/*
 * Declares the app's server API as a Retrofit service interface. Each method maps one HTTP verb
 * and relative path to a typed Call, and a Retrofit instance generates the implementation at
 * runtime. Invoking a method sends nothing: the caller must execute or enqueue the returned Call.
 * Each Call runs only once, so a retry needs clone(). Response bodies go through the converters
 * registered on that Retrofit instance. Those converters must handle both the model classes and
 * plain String, because many write endpoints return Call<String>. Relative paths resolve against
 * that instance's base URL.
 */
package com.braroro.jieyayouxuan.http;

import com.braroro.jieyayouxuan.ui.model.AdData;
import com.braroro.jieyayouxuan.ui.model.AddCaserData;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.AskListData;
import com.braroro.jieyayouxuan.ui.model.BackDetailData;
import com.braroro.jieyayouxuan.ui.model.BindDocData;
import com.braroro.jieyayouxuan.ui.model.BindDoctorData;
import com.braroro.jieyayouxuan.ui.model.BodyNameData;
import com.braroro.jieyayouxuan.ui.model.CartData;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.ui.model.CertificationData;
import com.braroro.jieyayouxuan.ui.model.ConfirmOrderData;
import com.braroro.jieyayouxuan.ui.model.CouponNumData;
import com.braroro.jieyayouxuan.ui.model.EvaluateData;
import com.braroro.jieyayouxuan.ui.model.ExpressData;
import com.braroro.jieyayouxuan.ui.model.ExpressListData;
import com.braroro.jieyayouxuan.ui.model.FollowParams;
import com.braroro.jieyayouxuan.ui.model.GoodDetailData;
import com.braroro.jieyayouxuan.ui.model.GrainListData;
import com.braroro.jieyayouxuan.ui.model.GroupData;
import com.braroro.jieyayouxuan.ui.model.GsonCommentData;
import com.braroro.jieyayouxuan.ui.model.GsonCouponData;
import com.braroro.jieyayouxuan.ui.model.GsonExchangeListData;
import com.braroro.jieyayouxuan.ui.model.GsonGoodData;
import com.braroro.jieyayouxuan.ui.model.GsonIntergralGoodData;
import com.braroro.jieyayouxuan.ui.model.GsonIntergralListData;
import com.braroro.jieyayouxuan.ui.model.GsonNewsData;
import com.braroro.jieyayouxuan.ui.model.GsonOrderListData;
import com.braroro.jieyayouxuan.ui.model.GsonProductData;
import com.braroro.jieyayouxuan.ui.model.GsonUserData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.ui.model.IntegralListData;
import com.braroro.jieyayouxuan.ui.model.KeyData;
import com.braroro.jieyayouxuan.ui.model.LogData;
import com.braroro.jieyayouxuan.ui.model.MenuData;
import com.braroro.jieyayouxuan.ui.model.MoneyData;
import com.braroro.jieyayouxuan.ui.model.MoveGroupData;
import com.braroro.jieyayouxuan.ui.model.NewMsgData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailIntegralData;
import com.braroro.jieyayouxuan.ui.model.OrderNumData;
import com.braroro.jieyayouxuan.ui.model.OssData;
import com.braroro.jieyayouxuan.ui.model.ParamData;
import com.braroro.jieyayouxuan.ui.model.PatientListItemData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.QWXData;
import com.braroro.jieyayouxuan.ui.model.QuestiontsBodyData;
import com.braroro.jieyayouxuan.ui.model.ReportParams;
import com.braroro.jieyayouxuan.ui.model.ReportsData;
import com.braroro.jieyayouxuan.ui.model.SignData;
import com.braroro.jieyayouxuan.ui.model.StartImgData;
import com.braroro.jieyayouxuan.ui.model.SubmitIntegralOrderData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.SystemData;
import com.braroro.jieyayouxuan.ui.model.TradingListData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.ui.model.UsernicksData;
import com.braroro.jieyayouxuan.ui.model.VersionData;
import com.braroro.jieyayouxuan.ui.model.VipGoodData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {
    //校验短信验证码
    @GET("sms/{phone}/{type}/{code}")
    Call<String> verifyCode(@Path("phone") String phone, @Path("type") String type, @Path("code") String code);

    /**
     * Takes no parameters, so the request is always a plain GET version. The whole response body
     * is converted into one VersionData object. If the converter cannot map the body, the call
     * fails instead of producing a partially filled object.
     */
    @GET("version")
    Call<VersionData> getVersion();

    /**
     * Fetches startup data from system/start, parsed into StartImgData. Like getVersion it has no
     * inputs, so every call targets the same URL, and any caching is up to the HTTP client under
     * Retrofit.
     */
    @GET("system/start")
    Call<StartImgData> start();

    /****************************首页*********************************************/
    @GET("index/menus")
    Call<List<MenuData>> getMenus();

    /***********************************首页结束*********************************/
    @GET("system/setting")
    Call<SystemData> getSysSetting();

    /**
     * The userId string is URL-encoded and put in place of the {userId} segment, so
     * getUserInfo("7") requests GET users/7. A null userId makes Retrofit throw
     * IllegalArgumentException while building the request, before anything is sent. The reply is
     * parsed into the same UserData type that login and QWXLogin return, so one model class covers
     * profile reads and login results.
     */
    @GET("users/{userId}")
    Call<UserData> getUserInfo(@Path("userId") String userId);

    /*****************************用户********************************************/
    @POST("users/login")
    Call<UserData> login(@Body UserParams param);
    //微信登录
    @POST("users/thirdLogin")
    Call<UserData> QWXLogin(@Body QWXData param);

    //首页广告
    @GET("index/banners")
    Call<List<AdData>> getBanners(@Query("type") int type);
    //首页广告结束
    @POST("users/reg")
    Call<String> register(@Body UserParams param);

    /**
     * Sends the whole UserParams object, serialized by the converter, as the PUT body. The reply
     * is kept as a raw String, so the caller decides whether the text means success or an error.
     * Retrofit itself only separates HTTP success from failure through the response code.
     */
    @PUT("users/changePwd")
    Call<String> changePwd(@Body UserParams param);

    /**
     * Takes the same UserParams class as register, changePwd, forgetPwd, uptUserInfo, getCode and
     * checkPwd. One parameter class therefore carries the fields for several different operations,
     * and only the URL and verb tell the server which one is meant.
     */
    @PUT("users/changePhone")
    Call<String> changePhone(@Body UserParams param);

    @POST("users/logout")
    Call<String> logout();

    /**
     * Same verb and body type as changePwd and changePhone, but a separate path. Mixing these
     * three methods up would still compile and send a well-formed request to the wrong operation,
     * so check the path when editing callers.
     */
    @PUT("users/forgetPwd")
    Call<String> forgetPwd(@Body UserParams param);

    /**
     * The path keeps its trailing slash, so after resolution the URL ends in users/ rather than
     * users, and the two are distinct URLs. The same holds for the other slash-terminated paths
     * such as shopCars/, messages/, im/usernicks/ and doctorAuth/. Removing a slash changes the
     * request target.
     */
    @PUT("users/")
    Call<String> uptUserInfo(@Body UserParams param);

    /**
     * Posts UserParams to the sms collection. verifyCode uses the same sms resource but takes
     * phone, type and code as path segments instead of a body. For example, verifyCode("p", "1",
     * "1234") sends GET sms/p/1/1234, and each segment is URL-encoded separately.
     */
    @POST("sms")
    Call<String> getCode(@Body UserParams param);

    //校验原密码
    @POST("users/checkPwd")
    Call<String> checkPwd(@Body UserParams param);
    /**********************************用户结束*****************************************/
    /*****************************分类********************************************/
    @GET("index/categories")
    Call<List<CategoryData>> getCategories();
    /***************************************分类结束****************************/

    //获取热门搜索关键词
    @GET("index/keywords")
    Call<List<KeyData>> getHotKeys();
    /*********************************消息**************************************/
    //获取新消息
    @GET("messages/newMessage")
    Call<NewMsgData> getNewMsg();

    //获取交易信息
    @GET("messages/transaction")
    Call<TradingListData> getTrading(@QueryMap Map<String, String> options);

    //获取系统消息
    @GET("messages/system")
    Call<TradingListData> getSystem(@QueryMap Map<String, String> options);

    //获取物流消息
    @GET("messages/express")
    Call<ExpressListData> getExpress(@Query("start") int start);
    //清空获取的消息
    @DELETE("messages/")
    Call<String> clearMess(@Query("type")String type);
    /*************************************消息结束******************************/

    /*************************************IM 用户昵称******************************/
    //更新用户昵称
    @PUT("im/usernicks/")
    Call<String> UpdataUsernicks(@Body ArrayList<UsernicksData> usernicksData);

    //提交用户昵称
    @POST("im/usernicks/")
    Call<String> Usernicks(@Body ArrayList<UsernicksData> usernicksData);

    //查询用户昵称
    @GET("im/usernicks/")
    Call<String> UsernicksQuery(@Query("ids") String ids);
    /*************************************IM 用户昵称结束******************************/

    /*************************************购物***********************************/
    //加入购物车
    @POST("shopCars/")
    Call<String> addToCart(@Body List<ProductData> products);

    //立即购买确认订单
    @POST("orders/confirm")
    Call<ConfirmOrderData> confirmOrder(@Body List<ProductData> products);

    //获取购物车商品
    @GET("shopCars/")
    Call<List<CartData>> getCartList();

    //编辑购物车
    @PUT("shopCars/")
    Call<String> editCart(@Body List<CartData> data);
    //删除购物车商品
    @DELETE("shopCars/")
    Call<String> delFromCart(@Query("ids") String ids);

    /**********************************购物结束*******************************/

    /*************************************常见问题*****************************/
    //获取常见问题列表
    @GET("questions")
    Call<AskListData> getAskList(@QueryMap Map<String, String> options);


/****************************************常见问题结束****************************/
    /***********************************商品******************************************/
    //获取商品
    @GET("products")
    Call<GsonGoodData> getGoodsList(@QueryMap Map<String, String> options);

    //获取商品分类
    @GET("products/categories")
    Call<List<TypeData>> getGoodCate(@Query("type") int type );

    //获取商品详情
    @GET("products/{productId}")
    Call<GoodDetailData> getGoodInfo(@Path("productId") String productId );
    //带推荐人获取商品详情
    @GET("products/{productId}")
    Call<GoodDetailData> getGoodInfos(@Path("productId") String productId, @Query("recommendUserId") String recommendUserId);
    //获取商品评论
    @GET("products/{productId}/comments")
    Call<GsonCommentData> getCommentDatas(@Path("productId") String productId, @Query("start") int start);

    //获取销售订单列表
    @GET("sale/order/{userId}")
    Call<GsonUserData> getSaleList(@Path("userId") String userId, @Query("start") int start);

    //获取用户销售列表
    @GET("sale/list/{userId}")
    Call<GsonUserData> getMySaleList(@Path("userId") String userId, @Query("start") int start);

    //领取会员商品
    @POST("users/vipGoods/get")
    Call<String> getVipGoods();

/*****************************************商品结束***************************************/
    /**********************************************订单**************************************/
    //获取订单列表
    @GET("orders")
    Call<GsonOrderListData> getOrderList(@Query("start") int start, @Query("status") String status);

    //取消订单
    @DELETE("orders/{orderId}/cancel")
    Call<String> cancleOrder(@Path("orderId") String orderId);

    //获取支付签名
    @GET("pays/{orderId}")
    Call<SignData> getPaySign(@Path("orderId") String orderId, @Query("type") int type);

    //支付订单
    @POST("orders/{orderId}/pay")
    Call<String> payOrder(@Path("orderId") String orderId);

    //获取订单各个状态数量
    @GET("users/orders/statusnum")
    Call<List<OrderNumData>> getOrdersNum();

    //订单评价
    @POST("orders/{orderId}/comments")
    Call<String> orderComment(@Path("orderId") String orderId, @Body EvaluateData evaluateData);

    //查看订单评价
    @GET("orders/{orderId}/comments")
    Call<EvaluateData> getOrderComment(@Path("orderId") String orderId);

    //获取订单详情
    @GET("orders/{orderId}")
    Call<OrderDetailData> getOrderDetail(@Path("orderId") String orderId);

    //提交订单
    @POST("orders")
    Call<OrderDetailData> submitOrder(@Body SubmitOrderData submitOrderData);

    //获取订单物流信息
    @GET("orders/{orderId}/express")
    Call<ExpressData> getExpress(@Path("orderId") String orderId);

    //确认收货
    @POST("orders/{orderId}/confirmCargo")
    Call<String> sureOrder(@Path("orderId") String orderId, @Body UserParams param);

    //申请售后
    @POST("orders/{orderId}/backApply")
    Call<String> backApply(@Path("orderId") String orderId, @Body BackDetailData backDetailData);

    //提交售后信息
    @POST("orders/back/{orderBackId}")
    Call<String> submitBackInfo(@Path("orderBackId") String orderBackId, @Body BackDetailData backDetailData);

    //售后详情
    @GET("orders/back/{orderId}")
    Call<BackDetailData> getBackDetail(@Path("orderId") String orderId);
    //修改售后
    @PUT("orders/back/{orderId}")
    Call<String> modifyBackInfo(@Path("orderId") String orderId, @Body BackDetailData backDetailData);
    //获取售后进度
    @GET("orders/back/{orderBackId}/logs")
    Call<LogData> getBackLog(@Path("orderBackId") String orderBackId);
    //删除售后申请
    @DELETE("orders/back/{orderId}")
    Call<String> delBackApply(@Path("orderId") String orderId);

    /**********************************订单结束************************************/

    /**********************************地址********************************************/
    //获取地址
    @GET("address")
    Call<List<AddressData>> getAddressList();
    //添加地址
    @POST("address")
    Call<String> addAdddress(@Body AddressData addressData);

    //修改地址
    @PUT("address/{addressId}")
    Call<String> uptAdddress(@Path("addressId") String addressId, @Body AddressData addressData);

    //删除地址
    @DELETE("address/{addressId}")
    Call<String> delAdddress(@Path("addressId") String addressId);
    /**************************************地址结束****************************************/
    /**********************************优惠券********************************************/
    //获取优惠券列表
    @GET("coupons")
    Call<GsonCouponData> getCouponsList(@Query("start") int start);

    //领取优惠券
    @POST("users/coupons/{couponId}")
    Call<String> getCoupon(@Path("couponId") String couponId);

    //我的优惠券
    @GET("users/coupons")
    Call<GsonCouponData> getMyCoupon(@Query("status") int status);

    //我的优惠券数量
    @GET("users/coupons/num")
    Call<List<CouponNumData>> getCouponNum();
    /**********************************优惠券结束****************************************/
    /***************************************文章********************************************/
    //获取文章分类
    @GET("articles/category")
    Call<List<TypeData>> getDemandCate();
    //获取首页文章标题
    @GET("articles/head")
    Call<List<TypeData>> getTitleList();

    //获取文章列表
    @GET("articles")
    Call<ArticleData> getArticles(@QueryMap Map<String, String> options);
    //发布文章
    @POST("articles")
    Call<String> Release(@Body ArticleInfoData articleInfoData);

    //获取文章详情
    @GET("articles/{articleId}")
    Call<ArticleInfoData> getArticleInfo(@Path("articleId") String articleId);

    //更新文章
    @PUT("articles/{articleId}")
    Call<String> EdutRelease(@Path("articleId") String articleId, @Body ArticleInfoData articleInfoData);

    //删除文章
    @DELETE("articles/{articleId}")
    Call<String> delRelease(@Path("articleId") String articleId);
    /**********************************************文章结束**********************************************/
    /***********************************************收藏**********************************************/
    //收藏
    @POST("collections")
    Call<String> collect(@Body FollowParams followParams);
  //取消收藏
    @DELETE("collections/{targetId}")
    Call<String> CancelSaveRelease(@Path("targetId") String targetId);
    //取消关注
    @DELETE("collections/{targetId}")
    Call<String> unCollect(@Path("targetId") String targetId);
    /************************************************收藏结束*******************************************/
    /**************************************************兑换**********************************************/

    //申请兑换
    @POST("integralGoods/exchange")
    Call<String> exchangeIntergralGood(@Body SubmitIntegralOrderData orderData);

    //兑换详情
    @GET("integralGoods/exchange/{id}")
    Call<OrderDetailIntegralData> getExchangeInfo(@Path("id") String id);

    //兑换列表
    @GET("integralGoods/exchange")
    Call<GsonExchangeListData> getExchangeList(@Query("start") int start);

    //状态列表
    @GET("integralGoods/exchange")
    Call<String> getExchangeList(@Query("start") int start, @Query("status") int status);
    /**************************************************兑换结束********************************************/

    // 历史记录
    @GET("users/browseRecord")
    Call<GsonGoodData> getBrowsingHistoryList(@Query("start") String start);
    // 彩虹种子领取记录
    @GET("users/riceRecord")
    Call<GrainListData> getRiceDetailInfo(@Query("start") int start, @Query("type") String type);
    /**
     * Uses the same GET users/riceRecord URL and query as getRiceDetailInfo, but returns the body
     * as a raw String and leaves parsing to the caller. With a null type, Retrofit omits that
     * query parameter, so getRiceDetailInfos(10, null) sends users/riceRecord?start=10. start is a
     * primitive int and always appears.
     */
    @GET("users/riceRecord")
    Call<String> getRiceDetailInfos(@Query("start") int start, @Query("type") String type);
    // 彩虹种子明细
    @GET("users/integralDetail")
    Call<IntegralListData> getIntegral(@Query("start") String start);
    // 清除浏览记录
    @DELETE("users/browseRecord")
    Call<String> ClearHistory();
    //我的收藏商品
    @GET("users/collections/products")
    Call<GsonProductData> getMyCollectProduct(@Query("start") int start, @Query("query") String query);
    //我的收藏文章
    @GET("users/collections/articles")
    Call<ArticleData> getMyCollectArticle(@Query("start") int start, @Query("query") String query);

    //    提交问题
    @POST("questions")
    Call<String> questions(@Body QuestiontsBodyData questiontsBodyData);

    //    提交举报
    @POST("reports")
    Call<String> reports(@Body ReportsData reportsData);

    //    意见反馈
    @POST("system/suggest")
    Call<String> suggest(@Body ReportParams reportParams);

    //    提交提现申请
    @POST("users/extract")
    Call<String> submitMoney(@Body MoneyData moneyData);

    //    提交积分提现申请
    @POST("integral/extract")
    Call<String> extract(@Body ParamData paramData);

    //获取阿里云参数
    @GET("oss/sign")
    Call<OssData> getOssData();

    /*********************************************医生*****************************************/
    //搜索绑定医生

    @GET("questions/questionDoctor")
    Call<String> getDoc(@Query("userId") String userId);
    //    绑定医生
    @POST("users/bindDoctor")
    Call<String> bindDoc(@Body BindDocData bindDocData);

    /**
     * Posts to the same users/bindDoctor path as bindDoc; the two differ only in the body class.
     * The request body is whatever the converter produces from BindDoctorData instead of
     * BindDocData. Both return the reply as a raw String, and callers choose the method by which
     * data object they hold.
     */
    @POST("users/bindDoctor")
    Call<String> BindDoctor(@Body BindDoctorData bindDoctorData);

    //获取患者列表
    @GET("doctors/patients")
    Call<List<PatientListItemData>> getPatients();
    //获取患者列表
    @GET("doctors/patients")
    Call<String> getPatientsJson();

    //添加分组
    @POST("doctors/groups")
    Call<String> AddGroup(@Body BodyNameData groupData);

    //修改分组
    @PUT("doctors/groups/{groupId}")
    Call<String> upGroup(@Path("groupId") String groupId, @Body GroupData groupData);

    //删除分组
    @DELETE("doctors/groups/{groupId}")
    Call<String> delGroups(@Path("groupId") String groupId);

    //添加病例
    @POST("doctors/caseHistory")
    Call<String> AddCaser(@Body AddCaserData addcaserData);

    //删除用户病例记录
    @DELETE("doctors/caseHistory/{caseHistoryId}")
    Call<String> DelCaseHistory(@Path("caseHistoryId") String caseHistoryId);

    //通过用户ID获取病例
    @GET("users/{userId}/caseHistory")
    Call<String> getCaser(@Path("userId") String userId);


    //删除患者
    @DELETE("doctors/patients/{userId}")
    Call<String> CancelCaser(@Path("userId") String userId);

    //移动患者分组
    @PUT("doctors/groups/users")
    Call<String> MoveToGroup(@Body MoveGroupData moveGroupData);

    //申请成为专家
    @POST("doctorAuth/")
    Call<String> doctorAuth(@Body CertificationData certificationData);

    //重新申请成为专家
    @PUT("doctorAuth/againAuth/{doctorAuthId}")
    Call<String> againAuth(@Path("doctorAuthId") String doctorAuthId, @Body CertificationData certificationData);

    //查看认证状态
    @GET("doctorAuth/detail")
    Call<CertificationData> getDoctorAuthInfo();

    //获取会员商品列表
    @GET("users/spec/list")
    Call<List<VipGoodData>> getVipGoodList();


    /*********************************************医生结束************************************/


    //获取排行榜
    @GET("videos/rankingList")
    Call<GsonUserData> getRankList(@QueryMap Map<String, String> options);

    //积分列表
    @GET("integral")
    Call<GsonIntergralListData> getIntegralList(@QueryMap Map<String, String> options);

    //积分商城详情
    @GET("integralGoods/{goodsId}")
    Call<IntegralGoodData> getIntergralGood(@Path("goodsId") String goodsId);

    //积分商城列表
    @GET("integralGoods")
    Call<GsonIntergralGoodData> getIntergralGoodsList(@QueryMap Map<String, String> options);

    //获取新闻列表
    @GET("news")
    Call<GsonNewsData> getNewsList(@Query("query") String query, @Query("start") int start);


}
