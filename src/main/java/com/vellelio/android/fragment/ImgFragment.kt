package com.vellelio.android.fragment

private const val ARG_PARAM1 = "param1"
