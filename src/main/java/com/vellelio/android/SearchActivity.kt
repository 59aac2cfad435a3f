/*
 * Search screen that swaps one container between the search-word fragment and a result fragment.
 * Submitting from the keyboard searches the typed text, or the hint when the text is blank. Each
 * search is recorded in a comma-joined history kept in private preferences. setDefaultWord only
 * sets the hint, which then serves as the fallback query.
 */
package com.vellelio.android

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.vellelio.android.fragment.SearchResultFragment
import com.vellelio.android.fragment.SearchwordFragment
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import kotlinx.android.synthetic.main.activity_search.*

/**
 *<pre>
 *     Description : 素材搜索：搜索词（历史、热搜）与搜索结果
 *</pre>
 */
class SearchActivity : BaseActivity() {

    private val PRE_SEARCH_HISTORY = "pre_search_history"
    private val SEARCH_HISTORY = "search_history"

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_search
    }

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtil.setStatusBar(this, false, false)
        showFragment(SearchwordFragment.newInstance(0))
    }

    override fun initClickListener() {
        search_cancel_btn.setOnClickListener {
            finish()
        }
        clear_btn.setOnClickListener {
            keyword.setText("")
            showFragment(SearchwordFragment.newInstance(0))
        }
        keyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If both the text and the hint are blank, no search runs.
                val word = if (keyword.text.isNullOrBlank()) keyword.hint?.toString() ?: "" else keyword.text.toString()
                if (word.isNotBlank()) getSearchResult(word)
            }
            true
        }
    }

    fun getSearchResult(word: String) {
        val sp = getSharedPreferences(PRE_SEARCH_HISTORY, Context.MODE_PRIVATE)
        // Drops blank entries and any earlier copy of word, then puts word in front, so each word
        // appears once with the newest first. For example, stored b,a plus a search for a gives
        // a,b; an empty store splits to one blank entry, which is dropped.
        val history = sp.getString(SEARCH_HISTORY, "")!!.split(",").filter { it.isNotBlank() && it != word }
        sp.edit().putString(SEARCH_HISTORY, (listOf(word) + history).joinToString(",")).apply()
        keyword.setText(word)
        showFragment(SearchResultFragment.newInstance(word))
    }

    fun setDefaultWord(word: String) {
        keyword.hint = word
    }

    private fun showFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that
        // the change may be lost if the activity is restored.
        supportFragmentManager.beginTransaction().replace(R.id.mainBody, fragment).commitAllowingStateLoss()
    }
}
