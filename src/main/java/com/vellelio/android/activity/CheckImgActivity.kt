/*
 * Shows one goods item's images as a swipeable pager with a "current/total" counter. Callers open
 * it through startActivity, which passes a goods id and a starting page index as extras. initData
 * reads those extras and requests the goods detail with the stored token. On success, one
 * ImgFragment is built per image string, and the pager is set to the start page. A page listener
 * keeps the counter in step with swipes.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.vellelio.android.R
import com.vellelio.android.fragment.ImgFragment
import com.vellelio.android.tools.MyFragmentPagerAdapter
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_check_img.*

/**
 *<pre>
 *     Description : 查看图片页面
 *</pre>
 */
class CheckImgActivity : BaseActivity() {

    private var adapter: MyFragmentPagerAdapter? = null
    // Zero-based pager index, so the counter shows it plus one: with postionImg 2 and five images
    // the label reads "3/5".
    private var postionImg : Int?= 1
    private var goodsId : Int?= 0
    val mList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()
    // Holds the same image strings as mList, passed to the adapter as page titles.
    private val mListTiles = ArrayList<String>()  //设置标题

    companion object {
        @JvmStatic
        fun startActivity(context: Context , id : Int , postionImg : Int) {
            val mBundle = Bundle()
            val mIntent = Intent(context, CheckImgActivity::class.java)
            // These extra keys must match the ones initData reads back.
            mBundle.putInt("id" , id)
            mBundle.putInt("postionImg" , postionImg)
            mIntent.putExtras(mBundle)
            context.startActivity(mIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        StatusBarUtil.setStatusBar(this,false,true)
    }

    override fun initLayout(): Int {
        return R.layout.activity_check_img
    }

    override fun initView() {
    }

    override fun initData() {
        // Both extras fall back to 1 when the Intent lacks them.
        postionImg = intent.getIntExtra("postionImg",1)
        goodsId = intent.getIntExtra("id",1)
        initImgData()
    }

    override fun initClickListener() {
        viewFH.setOnClickListener {
            finish()
        }
    }

    private fun initImgData() {
        // The stored token defaults to an empty string and is sent as text with the goods id.
        val token = SpUtils.get("TAG_TOKEN", "")
        AudioClipRepo.getGoodsDetail(token.toString(),goodsId!!)
            .observe(this, object : ApiObserver<GoodsDetailBean>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@CheckImgActivity, msg)
                }
                override fun onSuccess(response: Response<GoodsDetailBean>) {
                    // mList is cleared before it is refilled, so it only ever holds this
                    // response's images.
                    mList.clear()
                    mList.addAll(response.data!!.card_res.vrs_image)
                    // An empty image list gives an empty range, so no fragments are added and the
                    // counter reads "1/0".
                    for (item in 0..mList.size -1){
                        fragments.add(ImgFragment.newInstance(mList[item]))
                        mListTiles.add(mList[item])
                    }

                    adapter = MyFragmentPagerAdapter(supportFragmentManager , mListTiles, fragments)
                    viewText.text = "${postionImg!! +1}/${mList.size}"
                    viewPager_!!.adapter = adapter
                    // The adapter is set first so the pager has pages to move to.
                    viewPager_!!.currentItem = postionImg!!
                    /**
                     * 设置viewpager滑动监听
                     */
                    viewPager_!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            // position is zero-based, so the first of four pages shows "1/4".
                            viewText.text = "${position +1}/${mList.size}"
                        }

                    })
                }
            })
    }

}
