package com.vellelio.android.fragment

private const val FragmentBg = "param1"
