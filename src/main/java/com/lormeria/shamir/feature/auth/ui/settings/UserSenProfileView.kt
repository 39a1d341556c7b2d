/*
 * Header view that fills a name, an email and a round photo from a UserProfileModel and hides
 * itself when the model is null. Click listeners set on the view go only to the photo.
 */
package com.lormeria.shamir.feature.auth.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ItemHeaderBinding
import app.profile.UserProfileModel
import app.ui4.loadRoundImage
import resources.ImagePlaceholders
import app.ui4.DimensionUtils.dp
import app.ui4.visibilityOf

class UserSenProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemHeaderBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
    )

    fun setModel(model: UserProfileModel?) {
        // A null model hides the root and also sets both texts and the photo URL to null, so stale
        // data is cleared.
        binding.root.visibility = visibilityOf(model != null)
        binding.subtitleView.text = model?.userName
        binding.titleView.text = model?.userEmail

        // The third argument is half of dp(75); 0 and the profile placeholder are passed
        // unchanged.
        binding.iconView.loadRoundImage(model?.userPhotoUrl, 0, dp(75) / 2, ImagePlaceholders.profile)
    }

    /**
     * The listener goes to iconView instead of this layout, so taps outside the photo do not fire
     * it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.iconView.setOnClickListener(listener)
    }
}
