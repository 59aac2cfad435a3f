/*
 * Calls the subclass's lazyLoad every time setUserVisibleHint reports the fragment visible, so
 * loading repeats on each return to view; hidden reports only clear the stored flag.
 */
package com.vellelio.android.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var isVisibles = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            isVisibles = true
            onVisible()
        } else {
            isVisibles = false
            onInvisible()
        }
    }

    private fun onVisible() {
        lazyLoad()
    }

    private fun onInvisible() {}

    protected abstract fun lazyLoad()
}
