/*
 * Mutable holder of six media fields; strings default to null and the three Long fields to zero.
 */
package com.brameza.core.bean

/** 媒体文件信息 */
class _MediaInfo {
    var title: String? = null
    var displayName: String? = null
    var url: String? = null
    var duration: Long = 0
    var size: Long = 0
    var lastModified: Long = 0
}
