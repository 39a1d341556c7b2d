/*
 * Binds one AdapterViewModel into a bottom bar item view. It sets the label text, size and
 * selection color, scales the icon, and toggles the tint overlay and badge. Then it loads the icon
 * either from resources or through Picasso from a URL. Each subview is optional, and the steps for
 * missing views are skipped. resolveTextColor supplies the one color shared by the label and the
 * icon tint, so both follow the selected state.
 */
package com.lormeria.hall.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import hallres.ViewIds
import timber.log.Timber
import textscale.setScaledTextSize

class BottomBarViewHolder(view: View,
                          private val bottomBarAttributes: BottomBarView.BottomBarAttributes)
    : RecyclerView.ViewHolder(view) {

    companion object

    private val context: Context = view.context

    /**
     * Looked up once per holder, and any of these may be null.
     */
    private val clickTarget: View? = view.findViewById(ViewIds.CLICK_TARGET)
    private val iconContainer: ViewGroup? = view.findViewById(ViewIds.ICON_CONTAINER)
    private val label: TextView? = view.findViewById(ViewIds.LABEL)
    private val icon: ImageView? = view.findViewById(ViewIds.ICON)
    private val tintedIcon: ImageView? = view.findViewById(ViewIds.TINTED_ICON)
    private val badge: ImageView? = view.findViewById(ViewIds.BADGE)

    fun bind(adapterModel: BottomBarAdapter.AdapterViewModel, onModelClick: ((BottomBarModel) -> Unit)? = null) {

        val model = adapterModel.bbModel

        // Replaced on every bind, so a reused holder reports its current model.
        clickTarget?.setOnClickListener { onModelClick?.invoke(model) }

        label?.let { it.text = when (model) {
            is BottomBarModel.ResourceItem -> model.titleRes?.let { res -> context.getString(res) } ?: ""
            is BottomBarModel.ImageItem -> model.name
        } }

        label?.let {
            it.setScaledTextSize(12f)
        }

        label?.setTextColor(resolveTextColor(adapterModel.isSelected, model.selectedColor))

        icon?.scaleX = model.scale
        icon?.scaleY = model.scale

        tintedIcon?.let {
            // The overlay and badge are shown together only when tinted is true and tintColor is
            // set. The badge is left untouched when tintedIcon is missing.
            val visibility = when {
                model.tintColor == null || !model.tinted -> {
                    badge?.visibility = View.INVISIBLE
                    View.INVISIBLE
                }
                else -> {
                    badge?.visibility = View.VISIBLE
                    View.VISIBLE
                }
            }
            it.visibility = visibility
        }

        if (model.tinted && model.tintColor != null) {
            model.tintColor?.let {
                // tintColor is treated as a color resource id.
                val color = ColorStateList.valueOf(context.resources.getColor(it))
                tintedIcon?.imageTintList = color
            }
        }

        when (model) {
            is BottomBarModel.ResourceItem -> bindResourceItem(model, adapterModel.isSelected)
            is BottomBarModel.ImageItem -> bindImageItem(model, adapterModel.isSelected)
        }

    }

    private fun bindResourceItem(model: BottomBarModel.ResourceItem, isSelected: Boolean) {
        // The selected state falls back to iconRes when no selected icon is given.
        val iconResource: Int = if (isSelected) model.selectedIconRes ?: model.iconRes else model.iconRes
        // mutate() keeps the tint off other drawables loaded from the same resource.
        val drawable = context.getDrawable(iconResource)?.mutate()
        drawable?.let {
            if (model.isSelectedTinted) {
                it.setTint(resolveTextColor(isSelected, model.selectedColor))
            }
            icon?.setImageDrawable(drawable)
        }
    }

    private fun bindImageItem(model: BottomBarModel.ImageItem, isSelected: Boolean) {
        // A fixed 24dp square in system display pixels, so a density of 2.0 gives 48px.
        val metrics = Resources.getSystem().displayMetrics
        val px = (24 * metrics.density).toInt() // static size
        Picasso.get()
                .load(model.imageUrl)
                .resize(px, px)
                .centerCrop()
                .into(icon, object : Callback {
                    override fun onSuccess() {
                        // The tint is applied after loading so the image matches the label's
                        // color.
                        icon?.drawable?.setTint(resolveTextColor(isSelected, model.selectedColor))
                    }

                    override fun onError(t: Exception) {
                        Timber.e(t, "While loading bottom bar image")
                    }
                })
    }

    /**
     * Selected items use the model's color resource, or the bar's selected color when there is
     * none. Unselected items always use the bar's unselected color.
     */
    private fun resolveTextColor(isSelected: Boolean, maybeColor: Int?): Int {
        return if (isSelected) {
            if (maybeColor != null) {
                context.resources.getColor(maybeColor)
            } else {
                bottomBarAttributes.selectedColor
            }
        } else {
            bottomBarAttributes.unselectedColor
        }
    }

}
