/*
 * Builds the home screen. It has a collapsing header whose slogan and search bar resize and fade
 * as the app bar scrolls, a link box that sends a typed or clipboard URL to a video-extraction
 * request, shortcut tiles, and a four-tab section of hot, recommended, lesson and notice content.
 * onViewCreated runs setSkin, which ends by calling getViewData, then subscribes to the share bus,
 * calls getViewData again and finally runs initView. initView records the header's starting sizes
 * on the first pass and attaches every listener. getViewData starts four AudioClipRepo requests
 * whose LiveData results are observed with viewLifecycleOwner and fill their sections. onResume
 * checks the clipboard shortly after resuming and offers a link dialog, and two remembered links
 * keep one link from being offered again.
 */
package com.vellelio.android.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.vellelio.android.MainActivity
import com.vellelio.android.R
import com.vellelio.android.activity.ArticleActivity
import com.vellelio.android.activity.BuyVipActivity
import com.vellelio.android.activity.LoginActivity
import com.vellelio.android.activity.Md5Activity
import com.vellelio.android.activity.SkinActivity
import com.vellelio.android.activity.VideoExtractActivity
import com.vellelio.android.activity.WebLogoActivity
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.CopyUtil
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.view.ShowLinkDialog
import com.vellelio.android.view.ShowWeChatDialog
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.ArticleBean
import com.solvatec.net.Bean.CommonInfoBean
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.Bean.VideoLink
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import com.brameza.core.tools.UriTofilePath
import com.brameza.core.view.DialogLoading
import com.belvitix.tsc.fragment.GoodsRecmdFragment

import kotlin.jvm.JvmStatic

/**
 * Argument key for the background image path, shared by newInstance and onCreate.
 */
private const val FragmentBg = "param1"

class HomeFragment : Fragment() {
    /**
     * Last vertical offset seen by the app-bar listener. An identical offset returns early.
     */
    private var oldoffset = 0
    private var mVideoUri: Uri? = null
    private var mVideoPath: String = ""
    /**
     * Last clipboard link offered in the dialog. onResume compares the clipboard against it so the
     * same link is not offered twice.
     */
    private var mVideosLinkPath: String = ""
    /**
     * Link the user dismissed with dialog choice 0. It is not offered again until the clipboard
     * changes.
     */
    private var cancelledVideoLinkPath: String = ""
    private var mViewBgPath: String = ""
    /**
     * True until the first onViewCreated finishes. initView measures the header only while it is
     * true, so a re-created view reuses the first measurements.
     */
    private var isFirst = true
    /**
     * This and the next three fields hold header measurements taken on the first initView. The
     * scroll listener derives every later header size from them.
     */
    private var initSearchAppBarHeight = 0
    private var initSloganMarginTop = 0
    private var initToolAppbarHeight = 0
    private var initToolAppbarMarginTop = 0
    /**
     * Created lazily by showLoadingDialog and reused for every later request.
     */
    private var loading: DialogLoading? = null
    /**
     * Reads the skin id from the USER_K_NICKNAME_SKIN preference, with icon_check_btn_t as the
     * default, and compares it with the application's SKIN_BLACK. The result chooses the cover
     * image, text colours, search-bar and input backgrounds, and the selected tab's style. Unlike
     * getHotData and getNotice, it uses the stored preference rather than App.skinType. Styling is
     * skipped when detached, but getViewData still runs at the end and refetches the
     * skin-dependent section images.
     */
    fun setSkin() {
        //设置皮肤主题

        var skin: Int = SpUtils.get("USER_K_NICKNAME_SKIN", R.drawable.icon_check_btn_t);
        // Both values are null when the view is absent, and setSelectedTab then leaves the tab
        // untouched.
        var tabid = view?.findViewById<TabLayout>(R.id.homeTabLayout)?.selectedTabPosition;
        var selectedTab = tabid?.let { view?.findViewById<TabLayout>(R.id.homeTabLayout)?.getTabAt(it) }
        if (activity == null || activity!!.getApplication() == null) {

        } else {
            val mApplication = activity?.getApplication() as App;

            /*黑*/
            if (skin == mApplication.SKIN_BLACK) {
                Glide.with(this@HomeFragment)
                    .load(R.mipmap.h_cover_black3)
                    .into(view!!.findViewById<ImageView>(R.id.viewBg))

                view!!.findViewById<ImageView>(R.id.iconyw).setImageResource(R.mipmap.yiwen)
                view!!.findViewById<TextView>(R.id.tvSlogan).setTextColor(Color.WHITE)

                // A new background resource brings its own alpha, so the current alpha set by the
                // scroll listener is read first and reapplied. This keeps the header's fade state
                // across a skin change.
                val alpha = view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background?.alpha
                view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout)
                    .setBackgroundResource(R.drawable.h_t_bg_black3);
                if (null != alpha) {
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background?.alpha = alpha
                }

                setSelectedTab(selectedTab, resources.getColor(R.color.them_black_f_s))
                view!!.findViewById<TabLayout>(R.id.homeTabLayout)
                    .setSelectedTabIndicatorColor(resources.getColor(R.color.them_black_f_s))

                view!!.findViewById<TextView>(R.id.viewGetVideos)
                    .setBackgroundResource(R.drawable.background_red);

                /*输入框*/
                view!!.findViewById<LinearLayout>(R.id.viewInput).setBackgroundResource(R.drawable.background_black_search)
                view!!.findViewById<AppCompatEditText>(R.id.viewLinks).setTextColor(Color.WHITE);
            }
            /*白*/
            else {
                Glide.with(this@HomeFragment)
                    .load(R.mipmap.h_cover_gray3)
                    .into(view!!.findViewById<ImageView>(R.id.viewBg))
                view!!.findViewById<ImageView>(R.id.iconyw).setImageResource(R.mipmap.yiwen)

                view!!.findViewById<TextView>(R.id.tvSlogan).setTextColor(Color.BLACK)

                /*输入框*/
                view!!.findViewById<LinearLayout>(R.id.viewInput)
                    .setBackgroundResource(R.drawable.background_white_search)

                view!!.findViewById<AppCompatEditText>(R.id.viewLinks).setTextColor(Color.BLACK);

                // Same alpha preservation as in the black branch.
                val alpha = view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background?.alpha
                view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout)
                    .setBackgroundResource(R.drawable.h_t_bg_gray3);
                if (null != alpha) {
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background?.alpha = alpha
                }

                setSelectedTab(selectedTab, resources.getColor(R.color.them_black_f_s))
                view!!.findViewById<TabLayout>(R.id.homeTabLayout)
                    .setSelectedTabIndicatorColor(resources.getColor(R.color.them_black_f_s))

                view!!.findViewById<TextView>(R.id.viewGetVideos)
                    .setBackgroundResource(R.drawable.background_red);
            }

        }

        getViewData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mViewBgPath = it.getString(FragmentBg, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSkin();
        getLiveDataBus()
        getViewData()
        initView()
        // Cleared only after initView, which relies on it still being true during the first pass.
        isFirst = false
    }

    /**
     * Each "WX_SHARE" event on the bus calls freeTimes with the stored token, "inc" and 1, and
     * HomeFragmentGetLiveDataBusClosure1x1 handles the reply. Both observations use
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun getLiveDataBus() {
        LiveDataBus.get().with("WX_SHARE", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                AudioClipRepo.freeTimes(SpUtils.get("TAG_TOKEN", ""), "inc", 1)
                    .observe(viewLifecycleOwner, HomeFragmentGetLiveDataBusClosure1x1(this@HomeFragment));
            });
    }

    /**
     * Replaces the tab's label with a freshly inflated bold 17sp TextView in tabColor. The custom
     * view is cleared before the new one is set. A null tab leaves everything unchanged.
     */
    fun setSelectedTab(tab: TabLayout.Tab?, tabColor: Int) {
        val textView = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null) as TextView;
        textView.textSize = 17F
        if (tab != null) {
            textView.text = tab.text
            textView.setTextColor(tabColor)
            textView.typeface = Typeface.DEFAULT_BOLD
            tab.customView = null
            tab.customView = textView
        }
    }

    /**
     * Measures the header on the first pass and shows the slogan when it sits at its starting
     * margin. It then attaches the scroll, click, touch, text and tab listeners, selects tab 1 and
     * loads the background image.
     */
    private fun initView() {
        /*根据帖子滚动隐藏*/
        if (isFirst == true) {
            initSearchAppBarHeight =
                ((view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).layoutParams) as CoordinatorLayout.LayoutParams).height;
            initSloganMarginTop =
                ((view!!.findViewById<LinearLayout>(R.id.slogan_top).layoutParams) as RelativeLayout.LayoutParams).topMargin;

            val toolsAppBarLayout = view!!.findViewById<View>(R.id.toolsAppBarLayout)
            val params = toolsAppBarLayout.layoutParams as? ViewGroup.MarginLayoutParams
            initToolAppbarMarginTop = params?.topMargin ?: 0


            // This reads the measured view height, not a layout param, so it is 0 if the app bar
            // has not been laid out yet.
            initToolAppbarHeight = view!!.findViewById<AppBarLayout>(R.id.toolsAppBarLayout).height;
        }

        /*是否需要初始化*/
        if ((view!!.findViewById<LinearLayout>(R.id.slogan_top).layoutParams as RelativeLayout.LayoutParams).topMargin == initSloganMarginTop) {
            view!!.findViewById<LinearLayout>(R.id.slogan_top).visibility = View.VISIBLE;
            view!!.findViewById<LinearLayout>(R.id.slogan_top).elevation = 2000f;
            view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background.alpha = 0;
        }

        view!!.findViewById<AppBarLayout>(R.id.toolsAppBarLayout).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses. There are three bands: above -10 restores the expanded header, below
            // -initSloganMarginTop pins it collapsed, and anything between interpolates.
            override fun onOffsetChanged(appbarLayout: AppBarLayout?, verticalOffset: Int) {
                if (oldoffset == verticalOffset) {
                    return
                }
                oldoffset = verticalOffset
                // Any scroll hides the link box cursor. Touching the box shows it again.
                view!!.findViewById<AppCompatEditText>(R.id.viewLinks).isCursorVisible = false;

                if (verticalOffset > -10) {
                    //初始化,头部全部可见
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).layoutParams =
                        CoordinatorLayout.LayoutParams(
                            CoordinatorLayout.LayoutParams.MATCH_PARENT,
                            initSearchAppBarHeight
                        );
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background.alpha =
                        0;

                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.setMargins(0, initSloganMarginTop, 0, 0);
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).layoutParams = lp;
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).visibility = View.VISIBLE;
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).elevation = 2000f;
                    setAlphaAllView(view!!.findViewById(R.id.slogan_top), 1f)
                } else if (verticalOffset < -initSloganMarginTop) {
                    //滚动到底部,下滑隐藏顶部
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).layoutParams =
                        CoordinatorLayout.LayoutParams(
                            CoordinatorLayout.LayoutParams.MATCH_PARENT,
                            initSearchAppBarHeight - initSloganMarginTop
                        );
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background.alpha =
                        255;

                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.setMargins(0, 0, 0, 0);
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).layoutParams = lp;
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).visibility = View.INVISIBLE;

                    view!!.findViewById<LinearLayout>(R.id.slogan_top).elevation = 0f;

                    setAlphaAllView(view!!.findViewById(R.id.slogan_top), 0f);
                } else {
                    //渐进式隐藏头部
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Worked example with initSloganMarginTop 100, initSearchAppBarHeight 300 and
                    // offset -50. The slogan margin becomes 50 and alphaScale 0.5. The search bar
                    // becomes 250 high, and its background alpha is (1 - 0.5) * 255 = 127.
                    var nowMarginTop = verticalOffset + initSloganMarginTop;
                    nowMarginTop = if (nowMarginTop > 0) nowMarginTop else 0;

                    val alphaScale = nowMarginTop / initSloganMarginTop.toFloat();

                    /*topMargin0->变透明*/
                    layoutParams.setMargins(0, nowMarginTop, 0, 0);
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).layoutParams = layoutParams;
                    view!!.findViewById<LinearLayout>(R.id.slogan_top).visibility = View.VISIBLE;

                    view!!.findViewById<LinearLayout>(R.id.slogan_top).elevation = 2000f;
                    setAlphaAllView(view!!.findViewById(R.id.slogan_top), alphaScale);

                    // Above -initSloganMarginTop the bar shrinks one pixel per pixel of scroll. At
                    // exactly that offset it takes the collapsed height, matching the collapsed
                    // branch.
                    if (verticalOffset + initSloganMarginTop > 0) {
                        view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).layoutParams =
                            CoordinatorLayout.LayoutParams(
                                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                initSearchAppBarHeight + verticalOffset
                            );
                    } else {
                        view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).layoutParams =
                            CoordinatorLayout.LayoutParams(
                                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                initSearchAppBarHeight - initSloganMarginTop
                            );
                    }
                    view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).background.alpha =
                        ((1 - alphaScale) * 255).toInt()

                }

                toFront();
            }
        });

        /*绿色 */
        view!!.findViewById<RelativeLayout>(R.id.viewGreen).setOnClickListener {
            (activity as MainActivity?)!!.setPostion(3);
        }
        /*超级会员*/
        view!!.findViewById<RelativeLayout>(R.id.viewRed).setOnClickListener {
            BuyVipActivity.startActivity(requireActivity())
        }
        /*皮肤切换*/
        view!!.findViewById<ImageView>(R.id.skinChg).setOnClickListener() {
            // Passes "good" and the same default drawable id that setSkin uses when reading the
            // skin preference.
            SkinActivity.startActivity(
                requireActivity(),
                "good",
                R.drawable.icon_check_btn_t
            )
        }
        /*橙色 */
        view!!.findViewById<RelativeLayout>(R.id.viewOrange).setOnClickListener {
            (activity as MainActivity?)!!.setPostion(2);
        }
        /*yiwen */
        view!!.findViewById<LinearLayout>(R.id.viewWeb).setOnClickListener {
            WebLogoActivity.startActivity(requireActivity());
        }

        /*清空输入框*/
        view!!.findViewById<ImageView>(R.id.clearBtn).setOnClickListener {
            // Clearing also empties the box, which the text watcher would hide the button for
            // anyway; here the cursor and button are hidden directly.
            view!!.findViewById<AppCompatEditText>(R.id.viewLinks).setText(null)
            view!!.findViewById<AppCompatEditText>(R.id.viewLinks).isCursorVisible = false;
            view!!.findViewById<ImageView>(R.id.clearBtn).setVisibility(View.INVISIBLE)
        }

        view!!.findViewById<AppCompatEditText>(R.id.viewLinks)
            .setOnTouchListener(object : View.OnTouchListener {
                // Only ACTION_DOWN does anything: it makes the cursor visible. Returning false
                // leaves the edit text to handle the touch as usual.
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event == null) {
                        return false
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            view!!.findViewById<AppCompatEditText>(R.id.viewLinks)
                                .setCursorVisible(true)
                        }

                        MotionEvent.ACTION_MOVE -> {}
                        MotionEvent.ACTION_UP -> {}
                        else -> {}
                    }
                    return false
                }
            })

        view!!.findViewById<AppCompatEditText>(R.id.viewLinks)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // The clear button is visible only while the box holds text.
                    if (view!!.findViewById<AppCompatEditText>(R.id.viewLinks).getText().toString()
                            .equals("")
                    ) {
                        view!!.findViewById<ImageView>(R.id.clearBtn)
                            .setVisibility(View.INVISIBLE)
                    } else {
                        view!!.findViewById<ImageView>(R.id.clearBtn)
                            .setVisibility(View.VISIBLE)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

        view!!.findViewById<TabLayout>(R.id.homeTabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Each of the four positions owns one section layout. Selecting a tab shows its
                // section and gives it the bold label, and unselecting sets the section GONE.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setHomeTabSelectedAppearance(tab)
                    when (tab.position) {
                        0 -> {
                            view!!.findViewById<LinearLayout>(R.id.hotLinearLayout)
                                .setVisibility(View.VISIBLE);
                        }
                        1 -> {
                            view!!.findViewById<LinearLayout>(R.id.recoLinearLayout)
                                .setVisibility(View.VISIBLE);
                        }
                        2 -> {
                            view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout)
                                .setVisibility(View.VISIBLE);
                        }
                        3 -> {
                            view!!.findViewById<LinearLayout>(R.id.noticeLinearLayout)
                                .setVisibility(View.VISIBLE);
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Dropping the custom view returns the tab to TabLayout's own label styling.
                    tab.customView = null
                    when (tab.position) {
                        0 -> {
                            view!!.findViewById<LinearLayout>(R.id.hotLinearLayout)
                                .setVisibility(View.GONE);
                        }
                        1 -> {
                            view!!.findViewById<LinearLayout>(R.id.recoLinearLayout)
                                .setVisibility(View.GONE);
                        }
                        2 -> {
                            view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout)
                                .setVisibility(View.GONE);
                        }
                        3 -> {
                            view!!.findViewById<LinearLayout>(R.id.noticeLinearLayout)
                                .setVisibility(View.GONE);
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })

        // Starts on tab 1. Because the first tab is selected by default, this fires
        // onTabUnselected for 0 and onTabSelected for 1.
        view!!.findViewById<TabLayout>(R.id.homeTabLayout).getTabAt(1)!!.select()

        view!!.findViewById<TextView>(R.id.viewGetVideos).setOnClickListener {
            // Empty input only shows a toast. A logged-out user is sent to login instead of
            // extracting.
            if (view!!.findViewById<AppCompatEditText>(R.id.viewLinks).text!!.length > 0) {
                if (CommonUtils.isLogin()) {
                    getLinksVideos(view!!.findViewById<AppCompatEditText>(R.id.viewLinks).text!!.toString())
                } else {
                    LoginActivity.startActivity(requireActivity(), false)
                }

            } else {
                ToastUtils.showLongToastCenterCenter(requireActivity(), "链接不能为空")
            }
        }

        Glide.with(this@HomeFragment)
            .load(mViewBgPath)
            .into(view!!.findViewById<ImageView>(R.id.viewBg))

        /*分享*/
        view!!.findViewById<RelativeLayout>(R.id.viewShareWechat).setOnClickListener {
            // The value the dialog passes to its callback is forwarded, with the fragment, to
            // HomeFragmentShareObserver. This observation follows the activity's lifecycle, not
            // the view's.
            ShowWeChatDialog(activity, {
                AudioClipRepo.share().observe(requireActivity(), HomeFragmentShareObserver(this@HomeFragment, it))


            });
        }

    }

    /**
     * Builds a normal-weight label, black for any skin except SKIN_BLACK and white for it. A null
     * skinType counts as not black.
     */
    private fun setHomeTabUnselectedAppearance(tab: TabLayout.Tab) {
        val mApplication = activity?.getApplication() as App;
        val tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null)
        val tabText = tabItem as TextView
        tabText.text = tab.text
        if (null == mApplication.skinType || !(mApplication.skinType!!
                .equals(mApplication.SKIN_BLACK))
        ) {
            tabText.setTextColor(resources.getColor(R.color.black))
        } else {
            tabText.setTextColor(resources.getColor(R.color.white))
        }

        tabText.typeface = Typeface.DEFAULT
        tab.customView = null
        tab.customView = tabText

    }

    /**
     * Builds a bold 17sp label in them_black_f_s. Like setSelectedTab, it clears the tab's custom
     * view before setting the new one.
     */
    private fun setHomeTabSelectedAppearance(tab: TabLayout.Tab) {
        val mApplication = activity?.getApplication() as App;
        val tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null)
        val tabText = tabItem as TextView
        tabText.textSize = 17f
        tabText.text = tab.text
        if (null == mApplication.skinType || !(mApplication.skinType!!
                .equals(mApplication.SKIN_BLACK))
        ) {
            tabText.setTextColor(resources.getColor(R.color.them_black_f_s))
        } else {
            tabText.setTextColor(resources.getColor(R.color.them_black_f_s))
        }

        tabText.typeface = Typeface.DEFAULT_BOLD
        tab.setCustomView(null)
        tab.setCustomView(tabText)
    }

    /**
     * Only request code 521 is handled. A successful pick is resolved to a file path and opened in
     * Md5Activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            521 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mVideoUri = data?.data
                    mVideoPath = UriTofilePath.getPathFromUri(activity, mVideoUri)
                    Md5Activity.startActivity(requireActivity(), mVideoPath)
                }
            }
        }
    }

    /**
     * The clipboard is read 200 ms after resuming, through a Handler on the calling thread's
     * looper. A link is offered only when the clipboard contains "http" and differs from both the
     * last offered link and the last cancelled one. For example, copying a link that was just
     * cancelled does not reopen the dialog.
     */
    override fun onResume() {
        toFront()
        super.onResume()

        Handler().postDelayed(Runnable {
            if (CopyUtil.getJianQieBan().length > 0 && CopyUtil.getJianQieBan()
                    .contains("http") && CopyUtil.getJianQieBan() != mVideosLinkPath && CopyUtil.getJianQieBan() != cancelledVideoLinkPath
            ) {
                // Recorded before the dialog shows, so another resume with the same clipboard
                // opens no second dialog.
                mVideosLinkPath = CopyUtil.getJianQieBan()

                ShowLinkDialog(activity, CopyUtil.getJianQieBan(), {
                    // Choice 0 remembers the link as cancelled. Choice 1 fills the box, shows the
                    // clear button and extracts the link, or sends a logged-out user to login.
                    when (it) {
                        0 -> {
                            cancelledVideoLinkPath = mVideosLinkPath
                        }
                        1 -> {
                            view!!.findViewById<AppCompatEditText>(R.id.viewLinks)
                                .setText(CopyUtil.getJianQieBan())
                            view!!.findViewById<ImageView>(R.id.clearBtn)
                                .setVisibility(View.VISIBLE)
                            if (CommonUtils.isLogin()) {
                                getLinksVideos(CopyUtil.getJianQieBan())
                            } else {
                                LoginActivity.startActivity(requireActivity(), false)
                            }
                        }
                    }
                })


            }
        }, 200)
    }

    /**
     * Shows the loading dialog and sends the completed URL together with client id, secret key and
     * user id from SpUtils. On success it hides the dialog and opens VideoExtractActivity with the
     * description, video URL and image URL. On failure, code 0 shows the server's message and any
     * other code a fixed toast; both paths hide the dialog.
     */
    private fun getLinksVideos(url: String) {
        showLoadingDialog("视频提取中...");
        AudioClipRepo.getLinkVideos(
            CopyUtil.getCompleteUrl(url),
            SpUtils.get("client_id", 0),
            SpUtils.get("client_secret_key", ""),
            SpUtils.get("USER_ID", 0)
        ).observe(viewLifecycleOwner, object : ApiObserver<VideoLink>() {
            override fun onFailure(code: Int, msg: String?) {


                if (code == 0) {
                    ToastUtils.showLongToastCenter(activity, msg);
                } else {
                    ToastUtils.showLongToastCenter(activity, "暂不支持该链接！");
                }

                hideLoadingDialog();
            }

            override fun onSuccess(resData: Response<VideoLink?>) {
                hideLoadingDialog();

                VideoExtractActivity.startActivity(
                    activity!!,
                    resData.data!!.desc,
                    resData.data!!.video_url,
                    resData.data!!.img_url
                );
            }
        })
    }

    /**
     * Chooses the "strategy" info key for the black App.skinType and "strategyw" otherwise, with
     * null counting as not black. Glide then downloads the returned image URL to a file and passes
     * it to the matching black or white hot-image target.
     */
    private fun getHotData() {
        if (activity == null || activity!!.getApplication() == null) {

        } else {
            val mApplication = activity?.getApplication() as App;

            /*黑*/
            if (null != mApplication.skinType && mApplication.skinType!!
                    .equals(mApplication.SKIN_BLACK)
            ) {
                //获取热议板块配图
                AudioClipRepo.getInfo(SpUtils.get("TAG_TOKEN", ""), "strategy")
                    .observe(viewLifecycleOwner, object : ApiObserver<CommonInfoBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg);
                            hideLoadingDialog();
                        }

                        override fun onSuccess(resData: Response<CommonInfoBean>) {
                            Glide.with(activity!!).load(resData.data!!.info)
                                .downloadOnly(HomeFragmentBlackHotImageTarget(this@HomeFragment))


                        }
                    })
            }
            /*白*/
            else {
                //获取热议板块配图
                AudioClipRepo.getInfo(SpUtils.get("TAG_TOKEN", ""), "strategyw")
                    .observe(viewLifecycleOwner, object : ApiObserver<CommonInfoBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg);
                            hideLoadingDialog();
                        }

                        override fun onSuccess(resData: Response<CommonInfoBean>) {
                            Glide.with(activity!!).load(resData.data!!.info)
                                .downloadOnly(HomeFragmentWhiteHotImageTarget(this@HomeFragment))
                        }
                    })
            }
        }
    }

    /**
     * Returns new options whose inSampleSize divides each dimension: 1 keeps full size, and 2
     * gives half width and half height. Each call first asks the runtime for a garbage collection.
     */
    fun getBitmapOption(inSampleSize: Int): BitmapFactory.Options {
        System.gc()
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inSampleSize = inSampleSize
        return options
    }

    //显示提示框
    fun showLoadingDialog(label: String) {
        if (loading == null) {
            loading = DialogLoading(activity)
        }
        loading!!.setDialogLabel(label)
        if (!loading!!.isShowing()) {
            loading!!.show()
        }
    }

    //隐藏提示框
    fun hideLoadingDialog() {
        try {
            if (loading != null && loading!!.isShowing()) {
                loading!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Appends a bulleted 15sp title row to the lesson section, coloured transparent_w_35 for
     * either skin. Tapping the row opens ArticleActivity with the article id.
     */
    private fun addArticleLink(source: ArticleBean, color: Int) {
        val mApplication = activity?.getApplication() as App;
        val txtView = TextView(activity)
        val layoutParams = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMarginStart(20);
        txtView.text = "·  " + source.title;

        val skinBlack = mApplication.SKIN_BLACK
        val isSkinBlack = (skinBlack == mApplication.skinType)
        if (null == mApplication.skinType || !isSkinBlack) {
            txtView.setTextColor(resources.getColor(R.color.transparent_w_35));
        } else {
            txtView.setTextColor(resources.getColor(R.color.transparent_w_35));
        }
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        layoutParams.bottomMargin = 10;
        view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout).addView(txtView, layoutParams)
        txtView.setOnClickListener {
            // Titles of up to 10 characters pass unchanged. An 11-character title becomes its
            // first 10 characters plus "...", 13 characters in all.
            if (source.title.length <= 10) {
                ArticleActivity.startActivity(requireActivity(), source.title, source.id);
            } else {
                ArticleActivity.startActivity(
                    requireActivity(),
                    source.title.substring(0, 10) + "...",
                    source.id
                );
            }

        }
    }

    /**
     * Same row as the other overload, but coloured transparent_55 for non-black skins and
     * transparent_w_35 for the black skin. This is the overload getLesson uses.
     */
    private fun addArticleLink(source: ArticleBean) {
        val mApplication = activity?.getApplication() as App;
        val txtView = TextView(activity)
        val layoutParams = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMarginStart(20);
        txtView.text = "·  " + source.title;

        val skinBlack = mApplication.SKIN_BLACK
        val isSkinBlack = (skinBlack == mApplication.skinType)
        if (null == mApplication.skinType || !isSkinBlack) {
            txtView.setTextColor(resources.getColor(R.color.transparent_55));
        } else {
            txtView.setTextColor(resources.getColor(R.color.transparent_w_35));
        }
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        layoutParams.bottomMargin = 10;
        view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout).addView(txtView, layoutParams)
        txtView.setOnClickListener {
            if (source.title.length <= 10) {
                ArticleActivity.startActivity(requireActivity(), source.title, source.id);
            } else {
                ArticleActivity.startActivity(
                    requireActivity(),
                    source.title.substring(0, 10) + "...",
                    source.id
                );
            }

        }

    }

    /**
     * Appends a white bulleted title row to the notice section. Tapping it follows the same
     * 10-character title rule when opening ArticleActivity.
     */
    private fun addNoticeLink(source: ArticleBean) {
        val mApplication = activity?.getApplication() as App;
        val txtView = TextView(activity)
        val layoutParams = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMarginStart(20);
        txtView.text = "·  " + source.title;

        val skinBlack = mApplication.SKIN_BLACK
        val isSkinBlack = (skinBlack == mApplication.skinType)
        if (null == mApplication.skinType || !isSkinBlack) {
            txtView.setTextColor(Color.WHITE);
        } else {
            txtView.setTextColor(Color.WHITE);
        }
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        layoutParams.bottomMargin = 10;
        view!!.findViewById<LinearLayout>(R.id.noticeLinearLayout).addView(txtView, layoutParams)
        txtView.setOnClickListener {
            if (source.title.length <= 10) {
                ArticleActivity.startActivity(requireActivity(), source.title, source.id);
            } else {
                ArticleActivity.startActivity(
                    requireActivity(),
                    source.title.substring(0, 10) + "...",
                    source.id
                );
            }
        }
    }

    /**
     * Clears the lesson section, then rebuilds it from getArticleList(4). Rows follow response
     * order, and a 1-pixel divider precedes each run of equal tags, the first run included. For
     * example, tags A, A, B give divider, row, row, divider, row.
     */
    private fun getLesson() {
        view?.findViewById<LinearLayout>(R.id.lessonLinearLayout)?.removeAllViews()
        if (activity == null || activity!!.getApplication() == null) {

        } else {
            val mApplication = activity?.getApplication() as App;
            AudioClipRepo.getArticleList(4).observe(viewLifecycleOwner,
                object : ApiObserver<List<ArticleBean>>() {
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                    }

                    override fun onSuccess(resData: Response<List<ArticleBean>?>) {
                        // Cleared again on success because getViewData can issue this request
                        // twice in a row. Without this, both responses would append their rows.
                        view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout).removeAllViews()
                        val resultData = resData.data
                        var lastTag = "";
                        resultData!!.iterator().forEach {
                            if (lastTag.equals(it.tag)) {

                            } else {
                                val lineParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                                )
                                lastTag = it.tag;
                                val line = View(activity)

                                val skinBlack = mApplication.SKIN_BLACK
                                val isSkinBlack = (skinBlack == mApplication.skinType)
                                if (null == mApplication.skinType || !isSkinBlack) {
                                    line.setBackgroundColor(resources.getColor(R.color.colorLine_w));
                                } else {
                                    line.setBackgroundColor(resources.getColor(R.color.colorLine_b));
                                }
                                lineParams.topMargin = 0;
                                lineParams.bottomMargin = 20;
                                view!!.findViewById<LinearLayout>(R.id.lessonLinearLayout)!!
                                    .addView(line, lineParams)
                            }
                            addArticleLink(it)
                        }
                    }
                })

        }
    }

    /**
     * Same pattern as getHotData, with info key "noticeb" for the black skin and "noticew"
     * otherwise. The downloaded image goes to the black or white notice target.
     */
    private fun getNotice() {
        if (activity == null || activity!!.getApplication() == null) {

        } else {
            val mApplication = activity?.getApplication() as App;

            /*黑*/
            if (null != mApplication.skinType && mApplication.skinType!!
                    .equals(mApplication.SKIN_BLACK)
            ) {
                //获取公告板块配图
                AudioClipRepo.getInfo(SpUtils.get("TAG_TOKEN", ""), "noticeb")
                    .observe(viewLifecycleOwner, object : ApiObserver<CommonInfoBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg);
                            hideLoadingDialog();
                        }

                        override fun onSuccess(resData: Response<CommonInfoBean>) {
                            Glide.with(activity!!).load(resData.data!!.info)
                                .downloadOnly(HomeFragmentBlackNoticeImageTarget(this@HomeFragment))

                        }
                    })
            }
            /*白*/
            else {
                //获取公告板块配图
                AudioClipRepo.getInfo(SpUtils.get("TAG_TOKEN", ""), "noticew")
                    .observe(viewLifecycleOwner, object : ApiObserver<CommonInfoBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg);
                            hideLoadingDialog();
                        }

                        override fun onSuccess(resData: Response<CommonInfoBean>) {
                            Glide.with(activity!!).load(resData.data!!.info)
                                .downloadOnly(HomeFragmentWhiteNoticeImageTarget(this@HomeFragment))
                        }
                    })
            }
        }
    }

    private fun getAppBar1() {
        view!!.findViewById<RelativeLayout>(R.id.searchAppBarLayout).visibility = View.VISIBLE;
    }

    private fun getAppBar2() {
        view!!.findViewById<AppBarLayout>(R.id.toolsAppBarLayout).visibility = View.VISIBLE;
    }

    /**
     * Loads the goods categories and, for each one named "推荐", replaces goodRecmdFrameLayout's
     * content with a GoodsRecmdFragment for that category's id through childFragmentManager. If no
     * category matches, the frame is left as it was.
     */
    private fun getRecmdTab() {
        AudioClipRepo.getGoodsCategoryList().observe(viewLifecycleOwner, object :
            ApiObserver<List<GoodsBean>>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(activity, msg)
            }

            override fun onSuccess(resData: Response<List<GoodsBean>?>) {
                val transactionFragment =
                    childFragmentManager.beginTransaction()
                for (i in 0..resData.data!!.size - 1) {
                    if (resData.data!![i].name == "推荐") {
                        transactionFragment.replace(
                            R.id.goodRecmdFrameLayout,
                            GoodsRecmdFragment.newInstance(resData.data!![i].id)
                        )
                        transactionFragment.commit()
                    }
                }

            }
        })
    }

    /**
     * Starts the four section requests. Their responses complete independently and in any order.
     */
    private fun getViewData() {
        getLesson()
        getNotice()
        getRecmdTab()
        getHotData()
    }

    /**
     * Applies alpha to the view, its background drawable and every descendant, recursively. mutate
     * gives the background its own state, so views sharing the same drawable resource keep their
     * alpha. For example, alpha 0.5 sets the view alpha to 0.5 and the background alpha to 127.
     */
    fun setAlphaAllView(view: View, alpha: Float) {
        if (null != view.background) {
            view.background.mutate().setAlpha((alpha * 255).toInt());
        }

        view.alpha = alpha
        if (view is ViewGroup) {
            val viewGroup = view
            if (viewGroup.childCount > 0) {
                for (index in 0..viewGroup.childCount - 1) {

                    setAlphaAllView(viewGroup.getChildAt(index), alpha)
                }
            }
        }
    }

    private fun toFront() {
    }

    /**
     * Stores the background path under FragmentBg, which onCreate reads into mViewBgPath.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
