package com.lormeria.fourier.ui

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in an Intent or Bundle; videoUrl, position and castMedia have no
 * defaults and must always be given.
 */
@Keep
@Parcelize
data class VideoIntentParcel(
    val videoUrl: String,
    val imageUrl: String? = null,
    val imaAdUrl: String? = null,
    val videoTitle: String? = null,
    val isPip: Boolean = true,
    val isLive: Boolean = false,
    val videoSubTitle: String? = null,
    val videoId: String? = null,
    val position: Long,
    val castMedia: Boolean
) : Parcelable
