package com.vellelio.android.fragment

private const val FragmentBg = "param1"
private const val FragmentBgTop = "param2"
