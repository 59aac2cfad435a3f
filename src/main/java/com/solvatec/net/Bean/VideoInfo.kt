/*
 * Immutable value holder for a cover, a description and a video URL string.
 */
package com.solvatec.net.Bean

data class VideoInfo(val cover: String, val desc: String, val video_url: String)
