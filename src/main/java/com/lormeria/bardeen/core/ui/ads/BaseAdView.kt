/*
 * Fills a FrameLayout with either a text label for an ad section or a banner ad slot sized from an
 * AdSize. When isShow is false, loadAd draws only the label. Otherwise createHiddenContainer
 * replaces every child with one invisible container, addPlaceholderView puts a background color
 * and a centered image in it, and loadAdView adds an AdManagerAdView that requests the ad with the
 * section name as targeting. Because each path clears earlier children first, repeated calls
 * replace the content rather than stacking it.
 */
package com.lormeria.bardeen.core.ui.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lormeria.bardeen.core.ui.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.ui4.dpToPx
import ext.getColorCompat
import ext.setInvisible
import timber.log.Timber
import res.Colors

open class BaseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Replaces all children with a label the size of the banner, so the slot keeps its footprint.
     * The background color set here stays on this view after later calls, because removeAllViews
     * does not reset it.
     */
    fun showSectionLabel(bannerSize: AdSize, sectionName: String) {
        removeAllViews()
        val textView = TextView(context).apply {
            text = "Bardeen Ads section $sectionName"
            // AdSize width and height are in dp and are converted to pixels here, so AdSize.BANNER
            // (320 by 50 dp) becomes 320.dpToPx() by 50.dpToPx().
            layoutParams = LayoutParams(bannerSize.width.dpToPx(), bannerSize.height.dpToPx(), Gravity.CENTER)
            setTextColor(context.getColorCompat(Colors.sectionLabelText))
        }
        addView(textView)
        setBackgroundColor(Color.parseColor("#eeddaa"))
    }

    fun addPlaceholderView(
        container: ViewGroup,
        bannerSize: AdSize,
        placeholderRes: Int?,
        placeholderBackgroundColorRes: Int?,
    ) {
        container.setInvisible(false)
        // Uses the caller's color resource when one is given, and Colors.placeholderBackground
        // otherwise.
        container.setBackgroundColor(placeholderBackgroundColorRes?.let { context.getColorCompat(it) } ?: context.getColorCompat(Colors.placeholderBackground))
        val imageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            // Only the standard banner size gets 4 dp of padding around the image; other sizes
            // show it flush.
            if (bannerSize == AdSize.BANNER) {
                val padding = 4.dpToPx()
                setPadding(padding, padding, padding, padding)
            }
            placeholderRes?.let(::setImageResource)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        container.addView(imageView)
    }

    fun addPlaceholder(
        bannerSize: AdSize,
        placeholderRes: Int? = null,
        placeholderBackgroundColorRes: Int? = null
    ) {
        val hiddenAdContainer = createHiddenContainer(bannerSize)
        addPlaceholderView(hiddenAdContainer, bannerSize, placeholderRes, placeholderBackgroundColorRes)
    }

    fun loadAdView(
        bannerAdContainer: ViewGroup,
        sectionName: String,
        bannerSize: AdSize,
        @StringRes adIdRes: Int,
        @DrawableRes placeholderRes: Int?,
        @ColorRes placeholderBackgroundColorRes: Int?,
        adUnitId: String?
    ) {
        val adView = AdManagerAdView(context).apply {
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    bannerAdContainer.setInvisible(false)
                }

                // A failed load is only logged, so the placeholder added earlier stays in place.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.w("Failed to load ad - error %s ", loadAdError)
                }
            }
            setAdSizes(bannerSize)
            // An explicit adUnitId takes precedence over the string resource.
            val adId = adUnitId ?: context.getString(adIdRes)
            setAdUnitId(adId)
            // The request is targeted with the key section set to sectionName.
            val customTarget = AdManagerAdRequest.Builder().addCustomTargeting("section", sectionName).build()
            loadAd(customTarget)
        }
        // The ad is added after the placeholder image, so it draws above the image in the same
        // FrameLayout.
        bannerAdContainer.addView(adView)
    }

    /**
     * Clears this view and adds one child of the banner's dp size. INVISIBLE keeps the child's
     * space in the layout while hiding it.
     */
    fun createHiddenContainer(bannerSize: AdSize): FrameLayout {
        removeAllViews()
        return FrameLayout(context).apply {
            layoutParams = LayoutParams(bannerSize.width.dpToPx(), bannerSize.height.dpToPx(), Gravity.CENTER)
            visibility = View.INVISIBLE
        }.also(::addView)
    }

    fun loadModel(model: BaseAdModel) {
        loadAd(
            model.sectionName,
            model.adSize,
            model.isShow,
            model.adIdRes,
            model.adPlaceholderRes,
            model.adPlaceholderBackgroundColorRes,
            model.adUnitId
        )
    }

    fun loadAd(
        sectionName: String,
        bannerSize: AdSize,
        isShow: Boolean = true,
        @StringRes adIdRes: Int,
        @DrawableRes placeholderRes: Int? = null,
        @ColorRes placeholderBackgroundColorRes: Int? = null,
        adUnitId: String? = null
    ) {
        // With isShow false no ad request is made, and the label alone fills the slot.
        if (!isShow) {
            showSectionLabel(bannerSize, sectionName)
        } else {
            val bannerAdContainer = createHiddenContainer(bannerSize)
            addPlaceholderView(bannerAdContainer, bannerSize, placeholderRes, placeholderBackgroundColorRes)
            loadAdView(
                bannerAdContainer,
                sectionName,
                bannerSize,
                adIdRes,
                placeholderRes,
                placeholderBackgroundColorRes,
                adUnitId
            )
        }
    }

    data class BaseAdModel(
        val sectionName: String,
        val adSize: AdSize,
        val isShow: Boolean,
        @StringRes val adIdRes: Int,
        @DrawableRes val adPlaceholderRes: Int? = null,
        @ColorRes val adPlaceholderBackgroundColorRes: Int? = null,
        val adUnitId: String? = null
    )
}
