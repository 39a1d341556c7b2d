/*
 * Wraps a BaseAdView for Compose. AndroidView builds the view once through AdViewFactory, and its
 * update block loads the given model into that view. PREVIEW_AD_MODEL is a fixed medium-rectangle
 * model for previews.
 */
package app.ads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize
import resources.AdResources

@Composable
fun AdComposedView(adModel: BaseAdView.BaseAdModel) {
    // The update lambda runs after the view is created and again whenever recomposition brings a
    // changed adModel.
    AndroidView(
        factory = AdViewFactory,
        modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center)
    ) { adView ->
        adView.loadModel(adModel)
    }
}

/**
 * Throws at class initialisation if AdSize.MEDIUM_RECTANGLE is null.
 */
val PREVIEW_AD_MODEL = BaseAdView.BaseAdModel("Fake preview",AdSize.MEDIUM_RECTANGLE!!,false, AdResources.AD_ID)
