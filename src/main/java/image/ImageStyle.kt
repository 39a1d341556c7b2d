package image

import androidx.annotation.DrawableRes
import com.evlario.sen.R

/** How a remote card image is drawn: the placeholder shown while it loads or when it fails. */
enum class ImageStyle(@DrawableRes val placeholder: Int) {
    THUMBNAIL(R.drawable.video_placeholder),
}
