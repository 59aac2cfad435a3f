/*
 * Hosts the app's five main sections in a ViewPager paired with a bottom tab bar, and starts five
 * requests when its data loads: account, home styling, app config, ad flag and version. The
 * account, config and ad results go into SpUtils, while the home-styling result is kept in
 * mHomeBgBean and is the only thing that builds the pager and applies the skin. Pages and tabs
 * share one index order, so tab taps move the pager and swipes move the tab. Once the pager
 * exists, onStart reapplies the skin whenever the app's skin type differs from the last one
 * applied, rebuilding the bar and forwarding the change to each fragment.
 */
package com.vellelio.android

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.king.app.updater.AppUpdater
import com.vellelio.android.activity.LoginActivity
import com.vellelio.android.fragment.ClearLogoFragment
import com.vellelio.android.fragment.HomeFragment
import com.vellelio.android.fragment.MaterialStockTopFragment
import com.vellelio.android.fragment.Md5Fragment
import com.vellelio.android.fragment.MimeFragment
import com.vellelio.android.tools.ActivityManager
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.FixedSpeedScroller
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.NoScrollViewPager
import com.vellelio.android.view.ShowUpdataDialog
import com.vellelio.video.base.App
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.AppConfigBean
import com.solvatec.net.Bean.HomeBgBean
import com.solvatec.net.Bean.Navcontrol
import com.solvatec.net.Bean.UpDataBean
import com.solvatec.net.Bean.UserBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {



    // Home styling from appIndex; it stays null until that request succeeds, and the pager and
    // tab-color code dereference it with !!, so they must run only after it is set.
    private var mHomeBgBean: HomeBgBean?=null

    // 定义一个退出标签
    private val TAG_EXIT = "exit"
    // Pages in tab order; index i here must be the same section as tab i of the bottom bar.
    private var mFragments: ArrayList<Fragment>? = null
    private var mHomeFragment: HomeFragment? = null
    private var mMaterialStockFragment: MaterialStockTopFragment? = null

    private var mClearLogoFragment: ClearLogoFragment? = null
    private var mMd5Fragment: Md5Fragment? = null
    private var mMimeFragment: MimeFragment? = null

    // Locks the screen to portrait, then picks the status bar style from the skin, passing true as
    // the third argument only for the black skin.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (application != null) {
            app = application as App
        }
        // If app stayed null, both sides are null and compare equal, so the black-skin style is
        // chosen.
        if (app?.skinType == app?.SKIN_BLACK) {
            StatusBarUtil.setStatusBar(this, false, true)
        } else {
            StatusBarUtil.setStatusBar(this, false, false)
        }
    }

    override fun initLayout(): Int {

        return R.layout.activity_main
    }

    override fun initView() {
        bottomNavigationBar.setTabSelectedListener(this)


    }

    override fun initData() {

        // This dialog is hidden only by the appIndex callbacks; the other four requests never
        // dismiss it.
        showLoadingDialog("页面初始化中...")
        // Sends the token stored in SpUtils; on success the profile fields are copied into
        // SpUtils, and LoginSatus becomes UserIsVip when isvip is 1 and UserIsLogin for any other
        // value.
        AudioClipRepo.getUser(SpUtils.get("TAG_TOKEN", "") as String).observe(this,
                object : ApiObserver<UserBeanItem>() {
                    override fun onSuccess(response: Response<UserBeanItem>) {

                        SpUtils.put("USER_K_NICKNAME", response.data!!.nickname)
                        SpUtils.put("USER_AVATAR", response.data!!.avatar)

                        SpUtils.put("USER_EXPIRE", response.data!!.expire)
                        SpUtils.put("USER_ID", response.data!!.id)
                        SpUtils.put("USER_LEVELNAME", response.data!!.levelname)
                        if(response.data!!.isvip==1){
                            SpUtils.put("LoginSatus", "UserIsVip")
                        }else{
                            SpUtils.put("LoginSatus", "UserIsLogin")
                        }

                        SpUtils.put("VIP_LEVEL_SATUSL", response.data!!.level)




                    }


                    // Any failure here is treated as a lost session: status and VIP level are
                    // reset, "1" is posted on the LOGIN_OUT bus channel, a toast is shown and the
                    // login screen is opened.
                    override fun onFailure(code: Int, msg: String) {

                        SpUtils.put("LoginSatus", "USER_DISABLE")


                        SpUtils.put("VIP_LEVEL_SATUSL", 0)

                        LiveDataBus.get().with("LOGIN_OUT").setValue("1")


                        ToastUtils.showLongToastCenterCenter(this@MainActivity, "请重新登录！")
                       LoginActivity.startActivity(this@MainActivity,true)
                    }
                })
        // Only this success builds the pager and then runs setSkin; that order lets setSkin reach
        // the fragments initViewPager just created.
        AudioClipRepo.appIndex().observe(this,
                object : ApiObserver<HomeBgBean>() {
                    override fun onSuccess(response: Response<HomeBgBean>) {
                        hideLoadingDialog()
                        mHomeBgBean=response.data!!
                        initViewPager()
                        setSkin()



                    }


                    // On failure only the bar colors are set: no tabs are added, the pager gets no
                    // adapter, and isfirst stays true, so onStart never calls setSkin.
                    override fun onFailure(code: Int, msg: String) {
                        hideLoadingDialog()
                        bottomNavigationBar
                                .setActiveColor(R.color.colorAccent)
                                .setInActiveColor(R.color.colorText66)
                    }
                })

        // Stores client_id and client_secret_key in SpUtils; a failure shows the server message as
        // a toast.
        AudioClipRepo.getAppConfig().observe(this,
                object : ApiObserver<AppConfigBean>() {
                    override fun onSuccess(response: Response<AppConfigBean>) {

                        SpUtils.put("client_id", response.data!!.client_id)
                        SpUtils.put("client_secret_key", response.data!!.client_secret_key)


                    }


                    override fun onFailure(code: Int, msg: String) {
                        ToastUtils.showLongToastCenter(this@MainActivity, msg)
                    }
                })

        // Stores the ad flag under ad_isopen; a failure shows the server message.
        AudioClipRepo.getNavcontrol().observe(this,
                object : ApiObserver<Navcontrol>() {
                    override fun onSuccess(response: Response<Navcontrol>) {

                        SpUtils.put("ad_isopen", response.data!!.ad)


                    }


                    override fun onFailure(code: Int, msg: String) {
                        ToastUtils.showLongToastCenter(this@MainActivity, msg)
                    }
                })

        // Prompts only when the server's an_version is strictly greater than the installed version
        // code: 12 against 11 prompts, 11 against 11 does not. The dialog is posted 500 ms later.
        AudioClipRepo.getVersion().observe(this,
                object : ApiObserver<UpDataBean>() {
                    override fun onSuccess(response: Response<UpDataBean>) {


                       if(response.data!!.an_version>FileManger.getVersionCode(this@MainActivity)){
                           Handler().postDelayed({
                               showUpData(response.data!!)
                           },500)

                       }


                    }


                    override fun onFailure(code: Int, msg: String) {
                        ToastUtils.showLongToastCenter(this@MainActivity, msg)
                    }
                })


    }



    private var app: App? = null
    // Shows the update notes; confirming starts AppUpdater on the download link and shows a toast.
    private fun showUpData(bean:UpDataBean) {
      ShowUpdataDialog(this,bean.an_desc,object :ShowUpdataDialog.OnDiaClickListener{
           override fun onConfirmListener() {



                   AppUpdater(this@MainActivity,bean.an_download_link).start()

               ToastUtils.showLongToastCenter(this@MainActivity,"后台升级中！")


           }

       })







    }

    private fun initViewPager() {

        // With five pages, a limit of 5 keeps every page attached, so switching tabs never tears
        // one down.
        mViewPager.offscreenPageLimit = 5


        // Each fragment takes its backgrounds from mHomeBgBean; home and material stock both use
        // index_bg. With a null bean these stay null and the !! adds below throw.
        mHomeFragment = mHomeBgBean?.let { HomeFragment.newInstance(it.index_bg) }
        mClearLogoFragment = mHomeBgBean?.let { ClearLogoFragment.newInstance(it.water_bg) }
        mMd5Fragment = mHomeBgBean?.let { Md5Fragment.newInstance(it.md5_bg)  }
        mMaterialStockFragment = mHomeBgBean?.let { MaterialStockTopFragment.newInstance(it.index_bg) }
        mMimeFragment = mHomeBgBean?.let { MimeFragment.newInstance(it.ucenter_bg,it.ucenter_header_bg) }

        mFragments = ArrayList()
        // Add order fixes page indexes: 0 home, 1 material stock, 2 clear logo, 3 MD5, 4 mime,
        // matching the order of tab items in the bar builders.
        mFragments!!.add(mHomeFragment!!)
        mFragments!!.add(mMaterialStockFragment!!)
        mFragments!!.add(mClearLogoFragment!!)
        mFragments!!.add(mMd5Fragment!!)
        mFragments!!.add(mMimeFragment!!)

        mViewPager.adapter = SectionsPagerAdapter(supportFragmentManager, mFragments!!)

        mViewPager.addOnPageChangeListener(this)
        mViewPager.currentItem = 0


        //反射 替换初始化的mScroller参数，使ViewPager切换速度变快
        val mScrollerField = ViewPager::class.java.getDeclaredField("mScroller")
        // The private mScroller field of ViewPager is replaced through reflection with a
        // FixedSpeedScroller whose duration is then set to 0; this depends on that field name
        // existing in ViewPager.
        mScrollerField.isAccessible = true
        val interpolator = AccelerateInterpolator()
        val scroller = FixedSpeedScroller(mViewPager.context, interpolator)
        mScrollerField.set(mViewPager, scroller)
        scroller.setmDuration(0)
        // Marks the pager as built; from now on onStart calls setSkin.
        isfirst = false
    }

    private fun mBottomNavigationBar() {


        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        bottomNavigationBar
                .setActiveColor(mHomeBgBean!!.tab_selected_color)
                .setInActiveColor(mHomeBgBean!!.tab_normal_color)

                .addItem(BottomNavigationItem(R.mipmap.home_select, "首页"))
                .addItem(BottomNavigationItem(R.mipmap.sucai, "素材库"))
                .addItem(BottomNavigationItem(R.mipmap.clelogo, "去水印"))
                .addItem(BottomNavigationItem(R.mipmap.md5, "MD5"))
                .addItem(BottomNavigationItem(R.mipmap.person, "我的"))
                .setFirstSelectedPosition(0)
                .initialise()
        setBottomNavigationItem(bottomNavigationBar, 9,21,11)

    }//设置底部样式



    // Rebuilds the bar for the black skin: clears it, uses the server tab colors on a black
    // background, re-adds the five tabs with pos preselected, then restyles the tab views.
    private fun mBottomNavigationBar(pos: Int) {
        bottomNavigationBar?.clearAll()

        bottomNavigationBar?.setMode(BottomNavigationBar.MODE_FIXED)
        bottomNavigationBar?.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        bottomNavigationBar?.setActiveColor(mHomeBgBean!!.tab_selected_color)?.setInActiveColor(mHomeBgBean!!.tab_normal_color)?.setBarBackgroundColor(R.color.bg_black)?.addItem(BottomNavigationItem(R.mipmap.home_select, "首页"))?.addItem(BottomNavigationItem(R.mipmap.sucai, "素材库"))?.addItem(BottomNavigationItem(R.mipmap.clelogo, "去水印"))?.addItem(BottomNavigationItem(R.mipmap.md5, "MD5"))?.addItem(BottomNavigationItem(R.mipmap.person, "我的"))?.setFirstSelectedPosition(pos)?.initialise()
        setBottomNavigationItem(bottomNavigationBar, 9,21,11)

    }

    // Rebuilds the bar with the l2 icon set. Colors come from the server for the black skin;
    // otherwise it uses a fixed gray active color and #c4c4c4 inactive on white. setSkin calls
    // this only for skins other than black.
    private fun mlBottomNavigationBar(pos: Int) {
        bottomNavigationBar?.clearAll()

        bottomNavigationBar?.setMode(BottomNavigationBar.MODE_FIXED)
        bottomNavigationBar?.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        if(app?.skinType==app?.SKIN_BLACK){

        bottomNavigationBar?.setActiveColor(mHomeBgBean!!.tab_selected_color)?.setInActiveColor(mHomeBgBean!!.tab_normal_color)?.setBarBackgroundColor(R.color.bg_black)

        }else{
        bottomNavigationBar?.setActiveColor(R.color.them_gray_tab)?.setInActiveColor("#c4c4c4")?.setBarBackgroundColor(R.color.bg_white)


        }




        bottomNavigationBar?.addItem(BottomNavigationItem(R.mipmap.home_l2, "首页"))?.addItem(BottomNavigationItem(R.mipmap.sucai_l2, "素材库"))?.addItem(BottomNavigationItem(R.mipmap.clelogo_l2, "去水印"))?.addItem(BottomNavigationItem(R.mipmap.md5_l2, "MD5"))?.addItem(BottomNavigationItem(R.mipmap.person_l2, "我的"))?.setFirstSelectedPosition(pos)?.initialise()


       setBottomNavigationItem(bottomNavigationBar, 9,21,11)

    }


    // Returns at once when skinType equals curColor (which starts at 0), so repeated onStart calls
    // with an unchanged skin do nothing. Otherwise it rebuilds the bar on curTabId, forwards
    // setSkin to every fragment created so far, records the skin and sets the status bar.
    fun setSkin() {
        if(app?.skinType==curColor){

            return
        }
        if(app?.skinType==app?.SKIN_BLACK){
            curTabId?.let { mBottomNavigationBar(it)  }

        }else{
            curTabId?.let { mlBottomNavigationBar(it)  }

        }
        // Selection and initialise run again after the builder's own initialise, so the bar ends
        // on curTabId.
        curTabId?.let { bottomNavigationBar.setFirstSelectedPosition(it)  }

        bottomNavigationBar.initialise()
        setBottomNavigationItem(bottomNavigationBar, 9,21,11)
        // curColor is updated only here, so with a null app the early return never matches and the
        // bar is rebuilt on every call.
        if(app!=null){
            mHomeFragment?.setSkin()
            mMimeFragment?.setSkin()
            mClearLogoFragment?.setSkin()
            mMd5Fragment?.setSkin()
            mMaterialStockFragment?.setSkin()

            curColor=app?.skinType

        }
        if(app?.skinType==app?.SKIN_BLACK){
            StatusBarUtil.setStatusBar(this,false,true)

        }else{
            StatusBarUtil.setStatusBar(this,false,false)

        }

    }
    // Last page index, kept by onPageSelected so that a rebuilt bar reselects the page in view.
    private var curTabId: Int? = 0
    // True until initViewPager finishes; gates the setSkin call in onStart.
    private var isfirst=true
    // Last skin type applied by setSkin, compared against at its start.
    private var curColor: Int? = 0

    // Tab index maps straight to page index.
    override fun onTabSelected(position: Int) {
        mViewPager.currentItem = position


    }



    override fun onTabUnselected(position: Int) {

    }

    override fun onTabReselected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    // Keeps the bar in step after a swipe and remembers the page for later bar rebuilds.
    override fun onPageSelected(position: Int) {
        curTabId = position
        bottomNavigationBar.selectTab(position)
    }



    // Reads the skin from SpUtils key USER_K_NICKNAME_SKIN, defaulting to black, before
    // super.onStart. It is applied only once the pager exists, so a skin stored while another
    // screen was open rebuilds the bar on return.
    override fun onStart() {
        if(app!=null){

            app!!.setSkin(SpUtils.get("USER_K_NICKNAME_SKIN",app!!.SKIN_BLACK))

        }
        if(isfirst){
            super.onStart()

        }else{
            super.onStart()
            setSkin()

        }

    }

    // This override does nothing; the back key is handled in onKeyDown.
    override fun onBackPressed() {

    }

    // Serves the given fragments by position, reusing the same instances; fm is forced with !!, so
    // it must be non-null.
    class SectionsPagerAdapter(fm: FragmentManager?, var fragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    // Finds the bar's private mTabContainer and restyles each tab: a 56dp tall container with 12dp
    // side padding, text of textSize dp without font padding, and an imgLen dp square icon at
    // bottom center. With space 9 and textSize 11, the title's bottom padding is dip2px(9 - 4) =
    // dip2px(5f), since space / 2 is integer division giving 4. The icon's bottom margin is that
    // same 4, applied as raw pixels.
    private fun setBottomNavigationItem(bottomNavigationBar: BottomNavigationBar, space: Int, imgLen: Int, textSize: Int) {
        // declaredFields lists only fields of the bar's own class, not inherited ones.
        val fields = bottomNavigationBar.javaClass.declaredFields
        for (field in fields) {
            field.isAccessible = true
            if (field.name == "mTabContainer") {
                try {
                    val mTabContainer = field.get(bottomNavigationBar) as LinearLayout
                    var i = 0
                    val icount = mTabContainer.childCount
                    // The do-while runs only when there is at least one tab, so an empty container
                    // is left untouched.
                    if (icount > 0) {
                        do {
                            val view = mTabContainer.getChildAt(i)

                            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(56.0f))//此处单位dp转换成px
                            val container = view.findViewById<FrameLayout>(R.id.fixed_bottom_navigation_container)
                            container.layoutParams = params
                            container.setPadding(dip2px(12.0f), dip2px(0.0f), dip2px(12.0f), dip2px(0.0f))//设置padding

                            val textView = view.findViewById<TextView>(R.id.fixed_bottom_navigation_title)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
                            textView.setIncludeFontPadding(false)
                            textView.setPadding(0, 0, 0, dip2px((20 - textSize).toFloat() - space / 2))

                            val imageView = view.findViewById<ImageView>(R.id.fixed_bottom_navigation_icon)
                            val layoutParams = FrameLayout.LayoutParams(dip2px(imgLen.toFloat()), dip2px(imgLen.toFloat()))
                            layoutParams.setMargins(0, 0, 0, space / 2)
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            imageView.layoutParams = layoutParams
                            i++
                        } while (i < icount)
                    }


                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
        }
    }


    // Converts dp to px, rounding to the nearest value: at density 1.5, 9dp gives 13.5 + .5 =
    // 14.0, which becomes 14.
    fun dip2px(dpValue: Float): Int {
        val scale = application.resources.displayMetrics.density
        return (dpValue * scale + .5f).toInt()
    }

    private var exitTime: Long = 0
    private var isFinish: Boolean? = true

    // Public hook that selects a tab on the bar by index.
    fun  setPostion(position: Int) {
        bottomNavigationBar.selectTab(position)

    }
    override fun initClickListener() {


    }

    // Handles only the first back event (repeatCount 0). On any page but the first it returns to
    // page 0; on page 0 it needs two presses within 2000 ms to finish every activity through
    // ActivityManager. For example, a first press at 10000 ms stores exitTime: a second at 11500
    // ms exits, while one at 12500 ms only shows the toast again. Because exitTime starts at 0,
    // the first press always shows the toast. Returns false for every key.
    override  fun onKeyDown(keyCode: Int, event: KeyEvent ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.repeatCount == 0) {

                if( mViewPager!!.currentItem != 0){

                    mViewPager!!.currentItem=0
                }else{
                    if (System.currentTimeMillis() - exitTime > 2000) {


                        ToastUtils.showLongToastCenterCenter(this, "再按一次退出应用！")

                        exitTime = System.currentTimeMillis();

                    } else {

                        ActivityManager.getInstance().finishAllActivity()
                    }
                }








            }


        }
        return false;

    }
}
