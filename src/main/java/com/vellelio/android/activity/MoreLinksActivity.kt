/*
 * Turns a pasted link into a paged grid of videos and downloads the ones the user picks into
 * Constants.PATH_VIDEO. getVideoData resolves the link into a platform and uid, and getVideo1 then
 * loads the first page into mList. Load-more reuses next_cursor, uid and platform, so it can only
 * work after a link has been resolved. Selection is tracked by each item's isSelect flag plus the
 * selectNumber counter. downVideos starts one download per selected item, and Successid counts
 * finished downloads against selectNumber to detect the end of a batch. isDwon blocks item taps
 * and guards the back button while downloads run, and goXC switches the save button between
 * downloading and opening a video picker.
 */
package com.vellelio.android.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.vellelio.android.R
import com.vellelio.android.adapter.LinksListQuickAdapter
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.CopyUtil
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowLinkDialog
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.VideoLink
import com.solvatec.net.Bean.getVideoLink
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_more_links.*
import java.text.SimpleDateFormat
import java.util.Date

class MoreLinksActivity : BaseActivity() {
    /**
     * True from the first download call until a batch finishes or any download reports an error;
     * while true, item taps only show a toast and back asks before cancelling.
     */
    private var isDwon = false
    /**
     * Set once a whole batch has finished; from then on, selection changes flip the save button
     * between picker mode and download mode.
     */
    private var isDownEd = false
    var mAdapter: LinksListQuickAdapter? = null
    /**
     * Cursor for the next page; getVideoData clears it, and it only changes when a response
     * reports has_more.
     */
    var next_cursor = ""
    /**
     * Filled with uid from the resolve response in getVideoData and sent with every page request.
     */
    private var platform = ""
    private var uid = ""
    /**
     * Count of items whose isSelect is true; the child click handler caps it at 10, and getVideo1
     * and GenxinList reset it to zero.
     */
    private var selectNumber = 0
    /**
     * Downloads finished in the current batch; downVideos resets it before starting a batch.
     */
    private var Successid = 0
    // true once the save button should open the gallery instead of downloading
    private var goXC = false
    /**
     * Last clipboard link offered in onResume; together with cancelledVideoLinkPath it stops the
     * same link being offered twice.
     */
    private var mVideosLinkPath = ""
    private var cancelledVideoLinkPath = ""
    /**
     * Backing list shared with the adapter; it is changed in place, and every change is followed
     * by a notify call.
     */
    val mList: MutableList<VideoLink> = mutableListOf()
    private val mListSelect: MutableList<String> = mutableListOf()


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MoreLinksActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, false)

    }

    override fun initView() {
        initLoadMore()
    }

    override fun initData() {
        initRecyclerView()
    }

    override fun initLayout(): Int {
        return R.layout.activity_more_links
    }

    override fun initClickListener() {
        // While a download runs, back asks first; confirming calls AndroidNetworking.cancelAll,
        // which cancels every pending request of that library, not only this screen's downloads.
        findViewById<RelativeLayout>(R.id.imBack).setOnClickListener {
            if (isDwon) {
                AlertDialog.Builder(this)
                    .setMessage("当前正在下载视频，是否需要结束")
                    .setPositiveButton(
                        "结束下载"
                    ) { _: DialogInterface?, _: Int ->
                        AndroidNetworking.cancelAll()
                        finish()
                    }
                    .setNegativeButton("继续下载") { di: DialogInterface, _: Int -> di.dismiss() }
                    .show()
            } else {
                finish()
            }
        }
        findViewById<TextView>(R.id.viewGetVideos).setOnClickListener {
            // Users who are not VIP go to the purchase screen, and the link is not resolved.
            if (CommonUtils.isVip()) {
                if (viewLinks.text!!.isNotEmpty()) {
                    getVideoData()
                } else {
                    ToastUtils.showLongToastCenterCenter(this, "链接不能为空")
                }
            } else {
                BuyVipActivity.startActivity(this)
            }
        }
        // The button has two modes: with goXC set it opens a video picker, otherwise it downloads
        // the current selection.
        viewSave_.setOnClickListener {
            if (goXC) {
                val intent = Intent()
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivity(intent)
            } else {
                if (selectNumber > 0) {
                    downVideos()
                } else {
                    ToastUtils.showLongToastCenterCenter(this, "请先选择视频！")
                }
            }
        }

    }


    private fun initRecyclerView() {
        viewRecyclerView.layoutManager = GridLayoutManager(this, 3)
        viewRecyclerView.addItemDecoration(
            AverageGapItemDecoration(
                12f, 3f, 12f
            )
        )
        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = LinksListQuickAdapter(this, mList)
        viewRecyclerView.adapter = mAdapter
        // A plain tap opens VideoExtractActivity for one video with its desc, video_url and
        // img_url; items with a blank URL are refused.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isDwon) {
                ToastUtils.showLongToastCenterCenter(this, "视频下载中...")
            } else {
                if (mList[position].video_url.isNullOrBlank()) {
                    ToastUtils.showLongToastCenterCenter(this, "该视频暂时无法下载！")
                } else {
                    VideoExtractActivity.startActivity(
                        this,
                        mList[position].desc,
                        mList[position].video_url,
                        mList[position].img_url
                    )
                }
            }
        }
        // Only taps on viewShow toggle selection, and only while no download is running.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.viewShow) {
                if (isDwon) {
                    ToastUtils.showLongToastCenterCenter(this, "视频下载中...")
                } else {
                    if (mList[position].isSelect) {
                        mList[position].isSelect = false
                        mAdapter!!.notifyItemChanged(position)
                        selectNumber -= 1
                        // Removing the last selection after a finished batch puts the button back
                        // into picker mode with the blue background.
                        if (selectNumber == 0 && isDownEd) {
                            goXC = true
                            viewSave_.text = "视频已保存至相册"
                            viewSave_.setProgress(0)
                            viewSave_.setBackgroundResource(R.drawable.background_blue)
                        }
                    } else {
                        // A check of more than 9 means 10 are already selected, so the eleventh
                        // pick is refused.
                        if (selectNumber > 9) {
                            ToastUtils.showLongToastCenterCenter(this, "一次最多下载10个视频")
                        } else {
                            if (mList[position].video_url.isNullOrBlank()) {
                                ToastUtils.showLongToastCenterCenter(this, "该视频暂时无法下载！")
                            } else {
                                mList[position].isSelect = true
                                mAdapter!!.notifyItemChanged(position)
                                selectNumber += 1
                                // A new pick after a finished batch switches the button back to
                                // download mode with the red background.
                                if (isDownEd) {
                                    goXC = false
                                    viewSave_.text = "下载到相册"
                                    viewSave_.setProgress(0)
                                    viewSave_.setBackgroundResource(R.drawable.background_red)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private fun initLoadMore() {
        // Pull-to-refresh is off; the list can only grow through load-more or be replaced by a new
        // link.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            AudioClipRepo.getMoreLinkVideosMore(
                next_cursor, uid, platform,
                SpUtils.get("client_id", 0).toInt(), SpUtils.get("client_secret_key", ""),
                SpUtils.get("USER_ID", 0).toInt()
            ).observe(this, object : ApiObserver<getVideoLink>() {
                override fun onSuccess(response: Response<getVideoLink>) {
                    // When has_more is false, the footer switches to no-more-data and next_cursor
                    // stays as it was.
                    if (response.data!!.page.has_more) {
                        next_cursor = response.data!!.page.next_cursor
                        it.finishLoadMore()
                    } else {
                        it.finishLoadMoreWithNoMoreData()
                    }
                    // Items are appended whether or not more pages exist.
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                }

                override fun onFailure(code: Int, msg: String?) {
                    // Marks the load as failed; next_cursor is unchanged, so the next pull asks
                    // for the same page again.
                    it.finishLoadMore(false)
                }
            })
        }
    }

    private fun getVideoData() {
        showLoadingDialog("数据解析中...")
        // Clearing the cursor and the no-more flag makes a new link start from its first page.
        next_cursor = ""; refreshLayout.setNoMoreData(false)
        AudioClipRepo.getMoreLinkVideos(viewLinks.text!!.toString(),
            SpUtils.get("client_id", 0).toInt(), SpUtils.get("client_secret_key", ""),
            SpUtils.get("USER_ID", 0).toInt()
        )
            .observe(this, object : ApiObserver<getVideoLink>() {
                override fun onSuccess(response: Response<getVideoLink>) {
                    // The loading dialog stays open on success because getVideo1 hides it once the
                    // first page arrives.
                    platform = response.data!!.platform
                    uid = response.data!!.uid
                    getVideo1()
                }

                override fun onFailure(code: Int, msg: String?) {
                    // Code 0 shows the server's message; any other code shows the generic
                    // unsupported-link toast.
                    if (code == 0) {
                        ToastUtils.showLongToastCenter(this@MoreLinksActivity, msg)
                    } else {
                        ToastUtils.showLongToastCenter(
                            this@MoreLinksActivity,
                            "暂不支持该链接！"
                        )
                    }
                    hideLoadingDialog()
                }

            })
    }

    private fun getVideo1() {
        AudioClipRepo.getMoreLinkVideosMore(
            next_cursor, uid, platform,
            SpUtils.get("client_id", 0).toInt(), SpUtils.get("client_secret_key", ""),
            SpUtils.get("USER_ID", 0).toInt()
        )
            .observe(this, object : ApiObserver<getVideoLink>() {
                override fun onSuccess(response: Response<getVideoLink>) {
                    hideLoadingDialog()
                    // The try catches failures such as a null data hitting the !! operator; if
                    // that happens before clear, the old list stays in place and only the failure
                    // toast appears.
                    try {
                        if (response.data!!.page.has_more) {
                            next_cursor = response.data!!.page.next_cursor
                        } else {
                            // Without more pages, load-more is disabled straight away.
                            refreshLayout.setNoMoreData(true)
                        }
                        ToastUtils.showLongToastCenter(
                            this@MoreLinksActivity,
                            "提取成功！"
                        )
                        // The new page replaces the old list, and the selection count and picker
                        // mode are reset with it.
                        mList.clear()
                        selectNumber = 0
                        goXC = false
                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                        ToastUtils.showLongToastCenter(this@MoreLinksActivity, "提取失败！")
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@MoreLinksActivity, "加载失败！")
                    hideLoadingDialog()
                }

            })
    }

    private fun downVideos() {
        // Starts every selected download at once, without waiting for the previous one to finish.
        Successid = 0
        val size: Int = mList.size
        if (size > 0) {
            for (i in 0 until size) {
                if (mList[i].isSelect) {
                    // Items without desc get a name from the current time to the second, so
                    // several can get the same name; the (i + 1) prefix added in downloadImage
                    // keeps the files apart.
                    if (mList[i].desc.isNullOrEmpty()) {
                        val simpleDateFormat = SimpleDateFormat("MM月dd日HH时mm分ss秒")
                        val date = Date(System.currentTimeMillis()) //获取当前时间
                        val picName: String = simpleDateFormat.format(date) + "视频下载.mp4"
                        downloadImage(mList[i].video_url, picName, (i + 1))
                    } else {
                        // The desc becomes the file name after toFileName removes path separators.
                        val picName: String = toFileName(mList[i].desc + ".mp4")
                        downloadImage(mList[i].video_url, picName, (i + 1))
                    }

                }
            }
        }
    }

    /**
     * Replaces only slash, backslash and NUL with underscores; for example "a/b\c.mp4" becomes
     * "a_b_c.mp4", and all other characters are kept.
     */
    private fun toFileName(name: String): String {
        return name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
    }

    /**
     * Called once per selected item, so each call resets the label to 1/selectNumber and the
     * progress to 10. The file is saved as PATH_VIDEO/<position><name>; position 3 with "cat.mp4"
     * gives "3cat.mp4".
     */
    private fun downloadImage(imageURL: String, imgSavePath: String, position: Int) {
        viewSave_.isClickable = false
        viewSave_.text = "视频下载中...1/$selectNumber"
        viewSave_.setProgress(10)
        isDwon = true
        // The byte-progress listener is empty; the visible progress counts finished files instead.
        AndroidNetworking.download(
            imageURL,
            Constants.PATH_VIDEO + "/",
            "$position$imgSavePath"
        )
            .setPriority(Priority.HIGH)
            .build()
            .setDownloadProgressListener { bytesDownloaded, totalBytes ->

            }
            .startDownload(object : DownloadListener {
                override fun onDownloadComplete() {
                    // The counter is incremented in the library callback, before the switch to the
                    // UI thread.
                    Successid += 1
                    runOnUiThread {
                        // register the saved file with the media store so it shows up in the gallery
                        SingleMediaScanner(
                            this@MoreLinksActivity,
                            Constants.PATH_VIDEO + "/" + "$position$imgSavePath"
                        ) {
                            // The UI is updated only after the media scan callback, so "saved"
                            // appears once each file has been scanned.
                            viewLinks.post {
                                // The batch is done when the count matches the selection; with 3
                                // selected, only the third completion shows the saved state.
                                if (Successid == selectNumber) {
                                    viewSave_.text = "视频已保存至相册"
                                    viewSave_.setBackgroundResource(R.drawable.background_blue)
                                    viewSave_.isClickable = true
                                    isDwon = false
                                    goXC = true
                                    isDownEd = true
                                    GenxinList()
                                } else {
                                    viewSave_.text =
                                        "视频下载中..." + Successid + "/" + selectNumber
                                    // Progress is 10 per finished file; 2 of 5 done shows 20.
                                    viewSave_.setProgress(Successid * 10)
                                }
                            }

                        }
                    }

                }

                // An error touches neither Successid nor the selections, so downloads still
                // running keep reporting through onDownloadComplete.
                override fun onError(error: ANError) {
                    runOnUiThread {
                        viewSave_.setText("下载失败~")
                        viewSave_.isClickable = true
                        isDwon = false
                        ToastUtils.showLongToastCenterCenter(this@MoreLinksActivity, "下载失败！")
                    }
                }
            })
    }

    /**
     * After a full batch, every selection is cleared; only the rows that actually changed are
     * notified.
     */
    private fun GenxinList() {
        selectNumber = 0
        Successid = 0
        val size: Int = mList.size
        if (size > 0) {
            for (i in 0 until size) {
                if (mList[i].isSelect) {
                    mList[i].isSelect = false
                    mAdapter!!.notifyItemChanged(i)
                }
            }
        }
        viewSave_.setBackgroundResource(R.drawable.background_blue)

    }

    /**
     * After a 200 ms delay, checks the clipboard and offers any new http link through
     * ShowLinkDialog.
     */
    override fun onResume() {
        super.onResume()
        Handler().postDelayed(
            {
                if (CopyUtil.getJianQieBan().isNotEmpty()) {
                    if (CopyUtil.getJianQieBan().contains("http")) {
                        // A link equal to the last offered or the last cancelled one is skipped;
                        // accepting only fills the input, and the user still has to press the
                        // resolve button.
                        if (CopyUtil.getJianQieBan() != mVideosLinkPath && CopyUtil.getJianQieBan() != cancelledVideoLinkPath) {
                            mVideosLinkPath = CopyUtil.getJianQieBan()
                            ShowLinkDialog(
                                this, CopyUtil.getJianQieBan()
                            ) { position ->
                                // 0: dialog cancelled, 1: paste the copied link
                                when (position) {
                                    0 -> cancelledVideoLinkPath = mVideosLinkPath
                                    1 -> {
                                        viewLinks.setText(
                                            CopyUtil.getJianQieBan()
                                        )
                                        ToastUtils.showLongToastCenterCenter(
                                            this, "已粘贴到输入框！"
                                        )
                                    }
                                }
                            }
                        }
                    }

                }

            },
            200
        )
    }
}
