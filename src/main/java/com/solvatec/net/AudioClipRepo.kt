/*
 * Keeps one Retrofit service for the backend, built on first use and rebuilt whenever the resolved
 * base URL differs from the one it was built for. Most methods forward their arguments straight to
 * the service and add fixed values such as the client code, the buy action or the order and VIP
 * source strings. Three methods narrow the returned LiveData type with a cast. The three parse
 * calls instead assemble an absolute URL with query parameters on the current base and hand that
 * to the service.
 */
package com.solvatec.net

import androidx.lifecycle.LiveData
import com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory
import com.github.leonardoxh.livedatacalladapter.Resource
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.net.Api
import com.solvatec.net.net.Response
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's access to its backend: each call returns the LiveData of the [Api] call it wraps.
 * The backend is the system property `api.base` when set, else [Api.BASE_URL].
 */
@Suppress("UNCHECKED_CAST")
object AudioClipRepo {
    private const val CLIENT = 4 // Android
    private const val ACTION_BUY = "buy"
    private const val FROM_GOODS = "order"
    private const val FROM_VIP = "vip"

    /**
     * Base URL the cached service was built against; api() compares it with the current value on
     * every call.
     */
    private var base = ""
    private var api: Api? = null

    private fun base(): String = System.getProperty("api.base") ?: Api.BASE_URL

    /**
     * Synchronized so concurrent callers do not build or assign the service at the same time.
     * Example: if api.base switches from one host to another between calls, the next call sees the
     * difference and rebuilds, and later calls reuse the new service.
     */
    @Synchronized
    private fun api(): Api {
        val b = base()
        if (api == null || b != base) {
            base = b
            api = Retrofit.Builder().baseUrl(b)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build().create(Api::class.java)
        }
        // Cannot be null here, since the branch above assigns it whenever it was null.
        return api!!
    }

    /**
     * toHttpUrl throws on a malformed base, and newBuilder returns null when path cannot be
     * resolved against it, which the !! turns into a NullPointerException.
     */
    private fun link(path: String, vararg q: Pair<String, Any>): String {
        val u = base().toHttpUrl().newBuilder(path)!!
        // Each value is turned into text with toString and percent-encoded by OkHttp, so an Int
        // such as 7 becomes the query value 7.
        q.forEach { u.addQueryParameter(it.first, it.second.toString()) }
        return u.build().toString()
    }

    fun appIndex() = api().appIndex()
    fun getUser(token: String) = api().getUser(token)
    fun getAppConfig() = api().getAppConfig()
    fun getNavcontrol() = api().getNavcontrol()
    fun getVersion() = api().getVersion()
    fun delSet(token: String) = api().delSet(token)
    fun setFeedback(token: String, content: String) = api().setFeedback(token, content)
    fun login(account: String, password: String) = api().login(account, password, CLIENT)
    fun wx_login(code: String) = api().wx_login(code, CLIENT)

    /**
     * The cast only changes the static type callers see; generics are erased at runtime, so no
     * element type is checked here.
     */
    fun getRecommendList(token: String) =
        api().getRecommendList(token) as LiveData<Resource<Response<Any>>>

    fun getGoodsDetail(token: String, id: Int) = api().getGoodsDetail(token, id)
    /**
     * The service takes pay_way before item_id, the reverse of this method's parameter order.
     */
    fun buy(token: String, item_id: Int, pay_way: Int) = api().buy(token, pay_way, item_id, ACTION_BUY)
    fun vip(token: String, item_id: Int, pay_way: Int) = api().vip(token, pay_way, item_id)
    /**
     * prepay and prepay2 reach the same service method and differ only in passing FROM_GOODS or
     * FROM_VIP.
     */
    fun prepay(token: String, pay_way: Int, order_id: Int) = api().prepay(token, pay_way, order_id, FROM_GOODS, CLIENT)
    fun prepay2(token: String, pay_way: Int, order_id: Int) = api().prepay(token, pay_way, order_id, FROM_VIP, CLIENT)
    fun lists(token: String) = api().lists(token) as LiveData<Resource<Response<Any>>>
    fun share() = api().share(CLIENT.toString())
    fun freeTimes(token: String, action: String, times: Int) = api().freeTimes(token, action, times)
    fun payThumb(token: String, gid: Int) = api().payThumb(token, gid)
    fun rmThumb(token: String, gid: Int) = api().rmThumb(token, gid)
    fun isThumb(token: String, gid: Int) = api().isThumb(token, gid)
    fun getOrderList(token: String) = api().getOrderList(token)
    fun getOrderDetail(token: String, id: Int) = api().getOrderDetail(token, id)

    fun getGoodsList(category_id: Int, page_no: Int, page_size: Int) =
        api().getGoodsList(category_id, page_no, page_size)

    fun getSearchList(token: String, category_id: Int, page_no: Int, page_size: Int, keyword: String?) =
        api().getSearchList(token, category_id, page_no, page_size, keyword)

    fun getGoodsCategoryList() = api().getGoodsCategoryList()
    fun getGoodsTopCategoryList() = api().getGoodsTopCategoryList()

    fun getGoodsSecondCategoryList(pid: Int) =
        api().getGoodsSecondCategoryList(pid) as LiveData<Resource<Response<ArrayList<GoodsBean>>>>

    fun getHotSearch() = api().getHotSearch()
    fun getInfo(token: String, type: String) = api().getInfo(token, type)
    fun getWebview(token: String, type: String) = api().getWebview(token, type)
    fun getArticleList(cid: Int) = api().getArticleList(cid)
    fun getArticleInfo(id: Int) = api().getArticleInfo(id)

    fun getLinkVideos(url: String, client_id: Int, client_secret_key: String, user_id: Int) =
        api().getLinkVideos(link("api/parse/video", "url" to url, "client_id" to client_id,
            "client_secret_key" to client_secret_key, "user_id" to user_id))

    fun getMoreLinkVideos(url: String, client_id: Int, client_secret_key: String, user_id: Int) =
        api().getMoreLinkVideos(link("api/parse/homepage", "url" to url, "client_id" to client_id,
            "client_secret_key" to client_secret_key, "user_id" to user_id))

    fun getMoreLinkVideosMore(
        next_cursor: String, uid: String, platform: String,
        client_id: Int, client_secret_key: String, user_id: Int
    ) = api().getMoreLinkVideos2(link("api/parse/videos", "next_cursor" to next_cursor, "uid" to uid,
        "platform" to platform, "client_id" to client_id, "client_secret_key" to client_secret_key,
        "user_id" to user_id))
}
