/*
 * Shows one image, loaded from a URL, in a 230 dp surface with slightly rounded corners inside a
 * classic Android view. setupImage stores the URL in Compose state that Content reads, so each new
 * URL recomposes the image. The loading is handed to FourierComposedImage, with a broken-audio
 * drawable given as the placeholder.
 */
package com.lormeria.fourier.ui.view.castwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.ui.activeaudio.FourierComposedImage
import resources.DrawableIds

class ActiveCastImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    private val imageUrl: MutableState<String?> = mutableStateOf(null)

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 4.dp, vertical = 4.dp)
        ) {
            Surface(
                modifier = Modifier
                    .size(230.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(2.dp)
            ) {
                // While the URL is null, including before setupImage is first called, the surface
                // is drawn empty and no placeholder appears.
                imageUrl.value?.let {
                    FourierComposedImage(url = it, placeholderRes = DrawableIds.broken_audio_image)
                }
            }
        }
    }

    /**
     * Passing null clears the current image instead of keeping the previous one.
     */
    fun setupImage(s: String?) {
        imageUrl.value = s
    }
}
