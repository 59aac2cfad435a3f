package com.vellelio.android.fragment

// TODO: Rename parameter arguments, choose names that match
 // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Bundle argument key names, private to this file only.
 */
private const val ARG_PARAM2 = "param2"
