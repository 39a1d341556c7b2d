/*
 * Provides a sample ad model and a composable that hosts the view-based BaseAdView inside Compose.
 * AndroidView builds the view once through its factory. It re-runs update whenever adModel
 * changes, so loadModel gets each new model on the same view, which fills the width and centres
 * its content.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.ids.StringIds
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize

object AdPreview {

    val fakePreview = BaseAdView.BaseAdModel(
        sectionName = "Fake preview",
        adSize = AdSize.BANNER,
        isShow = false,
        adIdRes = StringIds.stringTitle,
    )

    @Composable
    fun AdComposedView(
        adModel: BaseAdView.BaseAdModel
    ) {
        AndroidView(
            factory = { BaseAdView(it) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            update = {
                it.loadModel(adModel)
            })
    }

}
