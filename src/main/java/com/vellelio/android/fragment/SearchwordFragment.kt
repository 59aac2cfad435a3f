/*
 * Shows stored search-history words and server-supplied hot-search words as tappable labels in two
 * FlowLayouts, and each tap passes its word to the hosting SearchActivity. Once the view exists,
 * it opens a private preferences file and builds the history labels from a comma-joined string. It
 * then requests hot words from AudioClipRepo, and on success stores and renders them, with the
 * first one also becoming the activity's default word. The preferences and inflater fields must be
 * assigned before either label builder runs.
 */
package com.vellelio.android.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vellelio.android.R
import com.vellelio.android.SearchActivity
import com.vellelio.android.base.BaseFragment
import com.vellelio.android.view.FlowLayout
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response

/**
 * Key for the single int argument written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [SearchwordFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchwordFragment : BaseFragment() {
    private var mInflater: LayoutInflater? = null
    private var mSharePreference: SharedPreferences? = null
    private var param1 :Int? = 0
    /**
     * Placeholder values only; setHistory replaces this array with the stored split before reading
     * it.
     */
    private var searchHisStr:Array<String> = arrayOf("苹果","香蕉")
    private var searchHotStr:Array<String> = arrayOf("苹果","香蕉","梨","超级棒棒糖","荔枝","榴莲","西瓜","草莓","火龙果","樱桃")
    val EXTRA_KEY_TYPE = "extra_key_type"
    private val PRE_SEARCH_HISTORY = "pre_search_history"
    private val SEARCH_HISTORY = "search_history"
    /**
     * Starts empty, so setRecommend would add no labels before a successful response fills it.
     */
    private var hotsearch:List<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the default 0.
            param1 = it.getInt(ARG_PARAM1,0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_searchword, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setHistory dereferences this with !!, so it must be assigned before loadData is called.
        mSharePreference = App.getInstance()?.getSharedPreferences(PRE_SEARCH_HISTORY, Context.MODE_PRIVATE)
        loadData()
    }

    private fun loadData(){
        // Shared by setHistory and setRecommend to inflate each label.
        mInflater = LayoutInflater.from(activity)
        setHistory()
         getHotSearch()

    }

     private fun setHistory(){
         val sharePref = mSharePreference!!
         val records =sharePref.getString(SEARCH_HISTORY,"")
         // An absent key gives "", and splitting "" yields one empty element, so the array is
         // never empty; for example, "a,b" becomes ["a","b"].
         val resultsList: List<String> = records!!.split(",")
         searchHisStr = resultsList.toTypedArray()
         if (searchHisStr.size > 0){
             for(loop in searchHisStr.indices){
                 val tv = (mInflater?.inflate(
                         R.layout.search_label_tv,
                         view?.findViewById(R.id.history),
                         false
                 )) as TextView?
                 tv!!.text = searchHisStr[loop]
                 // The word is captured now, so a click sends the text the label was built with.
                 val searchword = tv.text.toString()
                 tv.setOnClickListener {
                     val activity = getActivity() as SearchActivity
                     activity.getSearchResult(searchword)
                 }
                 // Blank entries, such as those from an empty history or from "a,,b", are inflated
                 // but not added to the layout.
                 if(!tv.text.isNullOrBlank())view?.findViewById<FlowLayout>(R.id.history)!!.addView(tv)
             }

         }


     }

    fun getHotSearch(){
        AudioClipRepo.getHotSearch().observe(viewLifecycleOwner,object : ApiObserver<List<String>>(){
            override fun onFailure(code: Int, msg: String?) {
                // On failure, only the thumbBtn image changes and no hot-word labels are added.
                view?.findViewById<ImageView>(R.id.thumbBtn)!!.setImageResource(R.drawable.g_ht)
            }

            override fun onSuccess(response: Response<List<String>>) {
                // The data is cast without a check, so any other type fails at this line.
                hotsearch = response.data as List<String>
                setRecommend()
            }

        })

    }

    private fun setRecommend(){
        val activity = getActivity() as SearchActivity?
        val loopSize = hotsearch.size
        if (loopSize > 0){
            for(loop in hotsearch.indices){
                // For example, ["x","y"] makes "x" the default word and still adds labels for both
                // x and y.
                if(loop == 0){
                    activity!!.setDefaultWord(hotsearch[0])
                }
                val tv = mInflater?.inflate(
                        R.layout.search_label_tv,
                        view?.findViewById(R.id.recomend),
                        false
                )as TextView?
                tv!!.text = hotsearch[loop]
                val searchword = tv.text.toString()
                tv.setOnClickListener {
                    activity!!.getSearchResult(searchword)
                }
                // Unlike the history labels, hot words are added even when blank.
                view?.findViewById<FlowLayout>(R.id.recomend)!!.addView(tv)
            }
        }

    }

    /**
     * Left empty; all loading starts from onViewCreated instead.
     */
    override fun lazyLoad() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param param1 Parameter 1.
         *
         * @return A new instance of fragment SearchwordFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
                SearchwordFragment().apply {
                    // Stored in arguments so that onCreate can read param1 back, including after
                    // the fragment is recreated.
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, param1)
                    }
                }
    }
}
