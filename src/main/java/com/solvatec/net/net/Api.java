/*
 * Declares the app's HTTP endpoints for Retrofit. Each method becomes a call whose path, query,
 * form fields and headers come from its annotations, and whose parsed body arrives as a LiveData
 * holding a Resource around a Response wrapper (Response_1 for the two delete calls). Calls for a
 * signed-in user take the token as a per-call "token" header. Methods marked @FormUrlEncoded send
 * their @Field arguments as a form body. The payment calls instead take a prebuilt FormBody, and
 * QueryKuKu takes a caller-built RequestBody sent with a JSON content type.
 */
package com.solvatec.net.net;

import androidx.lifecycle.LiveData;

import com.github.leonardoxh.livedatacalladapter.Resource;
import com.google.gson.JsonObject;
import com.solvatec.net.Bean.AppConfigBean;
import com.solvatec.net.Bean.ArticleBean;
import com.solvatec.net.Bean.CommonInfoBean;
import com.solvatec.net.Bean.GoodBean;
import com.solvatec.net.Bean.GoodBeanItem;
import com.solvatec.net.Bean.GoodsBean;
import com.solvatec.net.Bean.GoodsDetailBean;
import com.solvatec.net.Bean.HomeBgBean;
import com.solvatec.net.Bean.LinkBean;
import com.solvatec.net.Bean.LoginBean;
import com.solvatec.net.Bean.Navcontrol;
import com.solvatec.net.Bean.OrderAliBean;
import com.solvatec.net.Bean.OrderBean;
import com.solvatec.net.Bean.OrderDetail;
import com.solvatec.net.Bean.PayRulsetBean;
import com.solvatec.net.Bean.ThumbRecordBean;
import com.solvatec.net.Bean.TimesBean;
import com.solvatec.net.Bean.UpDataBean;
import com.solvatec.net.Bean.UserBeanItem;
import com.solvatec.net.Bean.VideoLink;
import com.solvatec.net.Bean.getVideoLink;
import com.solvatec.net.Bean.orderNumBean;
import com.solvatec.net.Bean.payVipBeanItem;
import com.solvatec.net.Bean.shareBean;
import com.solvatec.net.Bean.wxPayBean;
import com.solvatec.net.eles.Response_1;
import com.solvatec.net.eles.Response_2;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from this interface at runtime; the methods declare no
 * checked exceptions, so request failures are reported through the Resource each LiveData emits
 * rather than thrown.
 */
public interface Api {
    /**
     * Interface constants are implicitly public static final; if this is the Retrofit base URL, it
     * has no path, so endpoint paths written with or without a leading slash (for example
     * "api/order/lists" and "/api/user/center") both resolve directly under the host root.
     */
    String BASE_URL = "https://server.example";


    /*
    * 接口：请求某个链接
    * */
    @GET()
    LiveData<Resource<Response<VideoLink>>> getLinkVideos(
            @Url String url);


    @GET()
    LiveData<Resource<Response<getVideoLink>>> getMoreLinkVideos(
            @Url String url);

    /**
     * Same request shape and result type as getMoreLinkVideos; the two differ only in method name,
     * so callers can pick either without changing what is sent.
     */
    @GET()
    LiveData<Resource<Response<getVideoLink>>> getMoreLinkVideos2(
            @Url String url);


    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/account/login")
    LiveData<Resource<Response<LoginBean>>> login(@Field("account") String account, @Field("password") String password, @Field("client") int client);


    /**
     *  微信登录接口
     */
    @FormUrlEncoded
    @POST("/api/account/oplogin")
    LiveData<Resource<Response<LoginBean>>> wx_login(@Field("code") String code,@Field("client") int client);


    /**
     * 个人中心信息 累计获赞等
     */
    @GET("/api/user/center")
    LiveData<Resource<Response<UserBeanItem>>> getUser(@Header("token") String token);


    /**
     * 账户注销
     */
    @POST("/api/user/delSet")
    LiveData<Resource<Response<UserBeanItem>>> delSet(@Header("token") String token);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("/api/index/setFeedback")
    LiveData<Resource<Response<UserBeanItem>>> setFeedback(@Header("token") String token, @Field("content") String content);


    /**
     * 唯一服务器轮询接口
     */


    /**
     *
     * 获取首页背景
     */

    @GET("/api/index/appIndex")
    LiveData<Resource<Response<HomeBgBean>>> appIndex();


    /**
     *
     * OSS
     */

    /**
     *
     * ASR创建
     */

    /**
     *
     * ASR 删除
     */
    @POST()
    LiveData<Resource<Response_1<String>>> AasrDeldet(@Url String url, @Body JsonObject body);

    /**
     *
     * ASR 查询
     */

    /**
     *
     * ASR 列表
     */

    /**
     *
     * 文件删除
     */
    @POST()
    LiveData<Resource<Response_1<String>>> FileDeldet(@Url String url);

    /**
     *
     * 查询酷酷云解析链接
     */
    @Headers({"Content-Type: application/json"})
    @POST()
    LiveData<Resource<Response<JsonObject>>> QueryKuKu(@Url String url, @Body RequestBody body);

    /**
     *
     * 查询解析规则
     */

    /**
     *
     * 查询解析决策数据
     */

    /**
     *
     * 开始用决策数据解析
     */


    /**
     *
     * 查询解析决策数据
     */

    /**
     *
     * 开始用决策数据解析
     */


    /**
     * 阿里支付
     */
    @POST("/videotorch2/ali_pay")
    LiveData<Resource<Response<OrderAliBean>>> Ali_Pay(@Body FormBody formBody);
    /**
     * 微信支付
     */
    /**
     * 查询支付状态
     */
    @POST("/videotorch2/queryOrder")
    LiveData<Resource<Response<PayRulsetBean>>> QueryOrder(@Body FormBody formBody);


    /**
    * 我的订单
    * */
    @GET("api/order/lists")
    LiveData<Resource<Response<OrderBean>>> getOrderList(@Header("token") String token);

    /**
     * 我的订单详情
     * */
    @GET("api/order/detail")
    LiveData<Resource<Response<OrderDetail>>> getOrderDetail(@Header("token") String token, @Query("id") int id);

    /**
     * 生成新的订单 - 开通免费拆解次数
     */
    @FormUrlEncoded
    @POST("/api/user/freeTimes")
    LiveData<Resource<Response<TimesBean>>> freeTimes(@Header("token") String token, @Field("action") String action, @Field("times") int times);


    /**
     * 生成新的订单 - 用于购买商品
     */
    @FormUrlEncoded
    @POST("/api/order/buy")
    LiveData<Resource<Response<orderNumBean>>> buy(@Header("token") String token,
                                                   @Field("pay_way") int pay_way,
                                                   @Field("item_id") int item_id,
                                                   @Field("action") String action);


    /**
     * 生成新的订单 - 开通VIP会员
     */
    @FormUrlEncoded
    @POST("/api/user_level/vip")
    LiveData<Resource<Response<orderNumBean>>> vip(@Header("token") String token,
                                                   @Field("pay_way") int pay_way,
                                                   @Field("item_id") int item_id);


    /**
     * 分享商品按钮 获取分享商品的文案
     */
    @GET("/api/index/share")
    LiveData<Resource<Response<shareBean>>> share(@Query("client") String client);


    /**
     * 获取会员套餐列表
     */
    @GET("/api/user_level/lists")
    LiveData<Resource<Response<List<payVipBeanItem>>>> lists(@Header("token") String token);

    /**
     * prepay
     */
    @FormUrlEncoded
    @POST("/api/payment/prepay")
    LiveData<Resource<Response<wxPayBean>>> prepay(@Header("token") String token,
                                                   @Field("pay_way") int pay_way,
                                                   @Field("order_id") int order_id,
                                                   @Field("from") String from,
                                                   @Field("order_source") int order_source);


    /**
     * Takes no token or parameters and returns the full category list as a List of GoodsBean.
     */
    @GET("/api/goods_category/lists")
    LiveData<Resource<Response<List<GoodsBean>>>> getGoodsCategoryList();
    /**
     * Same result type as the full category list but read from the toplist2 endpoint.
     */
    @GET("/api/goods_category/toplist2")
    LiveData<Resource<Response<List<GoodsBean>>>> getGoodsTopCategoryList();
    /**
     * pid is sent as a query parameter, so pid=5 gives secondlist?pid=5; int arguments are written
     * as decimal text and can never be omitted.
     */
    @GET("/api/goods_category/secondlist")
    LiveData<Resource<Response<List<GoodsBean>>>> getGoodsSecondCategoryList(@Query("pid") int pid);
    /**
     * Pages through goods for one category without a token; for category_id=3, page_no=1 and
     * page_size=20 the request ends in ?category_id=3&page_no=1&page_size=20, and the starting
     * page number is not fixed here.
     */
    @GET("/api/goods/getGoodsList")
    LiveData<Resource<Response<GoodBean>>> getGoodsList(@Query("category_id") int category_id,
                                                        @Query("page_no") int page_no,
                                                        @Query("page_size") int page_size);
    @GET("/api/goods/getRecommendList")
    LiveData<Resource<Response<List<GoodBeanItem>>>> getRecommendList(@Header("token") String token);
    /**
     * Combines the paging parameters of getGoodsList with a keyword and the token; Retrofit
     * percent-encodes the keyword, and a null keyword drops that parameter instead of sending an
     * empty one.
     */
    @GET("/api/goods/getSearchList")
    LiveData<Resource<Response<GoodBean>>> getSearchList(@Header("token") String token,
                                                         @Query("category_id") int category_id,
                                                         @Query("page_no") int page_no,
                                                         @Query("page_size") int page_size,
                                                         @Query("keyword") String keyword);
    /**
     * Returns bare strings rather than beans, and needs no token.
     */
    @GET("/api/goods/hotsearch")
    LiveData<Resource<Response<List<String>>>> getHotSearch();

    /**
     * Detail lookup keyed by id with the token header; payThumb and rmThumb reuse GoodsDetailBean
     * as their result type.
     */
    @GET("/api/goods/getGoodsDetail")
    LiveData<Resource<Response<GoodsDetailBean>>> getGoodsDetail(@Header("token") String token, @Query("id") int id);
    /**
     * The thumb calls key the goods by gid rather than id; this one returns a ThumbRecordBean
     * instead of the detail bean.
     */
    @GET("/api/goods/isThumb")
    LiveData<Resource<Response<ThumbRecordBean>>> isThumb(@Header("token") String token, @Query("gid") int gid);
    /**
     * Uses GET, so gid travels in the query string and no body is sent; the reply is parsed as
     * GoodsDetailBean.
     */
    @GET("/api/goods/paythumb")
    LiveData<Resource<Response<GoodsDetailBean>>> payThumb(@Header("token") String token, @Query("gid") int gid);
    /**
     * Same shape as payThumb: a GET with the token header and gid query, parsed into
     * GoodsDetailBean.
     */
    @GET("/api/goods/rmThumb")
    LiveData<Resource<Response<GoodsDetailBean>>> rmThumb(@Header("token") String token, @Query("gid") int gid);


    //轮询
    //轮询PDF


    /**
     * 广告接口
     */

    @GET("/api/index/getInfo")
    LiveData<Resource<Response<CommonInfoBean>>> getInfo(@Header("token") String token, @Query("type") String type);

    /**
     * 广告接口（含免费拆解）
     */

    @GET("/api/index/getWebview")
    LiveData<Resource<Response<CommonInfoBean>>> getWebview(@Header("token") String token, @Query("type") String type);

    /**
     * 版本检测
     */
    @GET("/api/index/getVersion")
    LiveData<Resource<Response<UpDataBean>>> getVersion();

    /**
     * 获取VIP 接口状态
     */
    @GET("/api/index/getAppConfig")
    LiveData<Resource<Response<AppConfigBean>>> getAppConfig();

    /**
     * 获取 用户隐私 用户协议 等等文档信息
     */
    @GET("/api/article/list")
    LiveData<Resource<Response<List<ArticleBean>>>> getArticleList(@Query("cid") int cid);

    /**
     * 获取单篇文档信息
     */
    @GET("/api/article/info")
    LiveData<Resource<Response<ArticleBean>>> getArticleInfo(@Query("id") int id);


    /**
     *  获取底部导航栏控制指令
     */
    @GET("/api/index/getNavcontrol")
    LiveData<Resource<Response<Navcontrol>>> getNavcontrol();

    /**
     * 客服接口携带平台参数
     */
    @GET("/api/index/getServiceConfig")
    LiveData<Resource<Response<LinkBean>>> getServiceConfig();

    /**
     * 修改信息
     */
    @FormUrlEncoded
    @POST("/api/user/changePersonality")
    LiveData<Resource<Response<String>>> changeNickname(@Header("token") String token, @Field("action") int action, @Field("personality") String personality);

}
