/*
 * Shows a swipeable gallery of one goods item's images, starting at a chosen image index.
 * startActivity packs the item id and the zero-based index into the intent, and initData reads
 * them back. initImgData then requests the goods detail with the stored token. On success the
 * image URLs are copied into mList, and initPage builds a ViewPager adapter over them, selects the
 * starting page and keeps the "current/total" counter in viewText in step as pages change. The
 * screen is locked to portrait in onCreate.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_photo_view.*

class PhotoViewActivity : BaseActivity() {
    //设置适配器
    private var pagerAdapter: PagerAdapter? = null
    // Zero-based index of the shown image; initData overwrites it from the "postionImg" extra,
    // falling back to 1, and onPageSelected updates it on each swipe.
    private var postionImg = 1
    // Goods id sent with the detail request, read from the "id" extra with 1 as the fallback.
    private var id:Int = 0
    //存放要轮播的图片
    val mImageViewList: MutableList<ImageView> = ArrayList()
    // Image URLs from the last successful response; they are cleared and refilled on each success.
    private val mList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        StatusBarUtil.setStatusBar(this,false,true)
    }
    override fun initLayout(): Int {
        return R.layout.activity_photo_view
    }

    override fun initView() {

    }

    override fun initClickListener() {

    }

    override fun initData() {
        postionImg = intent.getIntExtra("postionImg", 1)
        id = intent.getIntExtra("id",1)
        initImgData()
    }

    private fun initImgData() {
        val token:String = SpUtils.get("TAG_TOKEN","")
        // The result is observed with this activity as owner; a failure only shows the returned
        // message as a toast, and no adapter is set on the pager.
        AudioClipRepo.getGoodsDetail(token,id).observe(this,object:ApiObserver<GoodsDetailBean?>(){
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@PhotoViewActivity, msg)
            }

            override fun onSuccess(response: Response<GoodsDetailBean?>) {
                mList.clear()
                // card_res.vrs_image is the list of image URLs the pager shows; a null data field
                // throws here.
                mList.addAll(response.data!!.card_res.vrs_image)
                runOnUiThread {
                    initPage(mList)
                }
            }
        })



    }

    private fun initPage(imageList: List<String>) {
        //配置适配器
        pagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return imageList.size
            }

            // Each page is a new ImageView that Glide fills from the URL at that position; the
            // view itself is returned as the page key, which is why isViewFromObject compares by
            // identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                Log.e("----",""+imageList.get(position))
                val imageView = ImageView(this@PhotoViewActivity)
                Glide.with(this@PhotoViewActivity).load(imageList[position]).into(imageView)
                container.addView(imageView)
                mImageViewList.add(imageView)
                return imageView
            }
            //移除不再需要的页面
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
                mImageViewList.remove(any)
            }
            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE makes the pager treat every page as changed whenever the data set
                // changes, so all pages are recreated.
                return POSITION_NONE
            }
            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view === any
            }
        }

        //将适配器装载进viewpaper中
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                viewPager.setCurrentItem(position)
                // The counter is one-based: selecting position 2 of 5 images shows "3/5".
                viewText.text = (position + 1).toString() +"/"+ imageList.size
                postionImg = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Opens on the requested image; with the fallback index 1 and three images, this shows the
        // second image and "2/3".
        viewPager.setCurrentItem(postionImg)
        viewText.text = (postionImg + 1).toString() +"/"+ imageList.size
    }

    companion object{
        @JvmStatic
        fun startActivity(context: Context, id: Int, postionImg: Int){
            // Both values travel as int extras whose keys must match the ones read in initData.
            val bundle = Bundle()
            val intent = Intent(context, PhotoViewActivity::class.java)
            bundle.putInt("id", id)
            bundle.putInt("postionImg", postionImg)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
