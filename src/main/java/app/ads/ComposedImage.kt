package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ce.Drawables
import f0.f0_2
import g2.f_2
import n1.b_2
import n1.g_2
import w7.h_2
import x7.i_2

@Composable
fun ComposedImage(
    imageUrl: String,
    modifier: g_2 = g_2.a_5,
    contentDescription: String? = null,
    contentScale: f_2 = f_2.a.a(),
    placeholderId: Int = Drawables.placeholder,
    circleCrop: Boolean? = false,
    alignment: b_2 = b_2.a.e()
) {
    // scale and placeholder, error and fallback images, remembered per placeholder id
    val configureRequest: h_2.a_2.() -> Unit = remember(placeholderId) {
        {
            m(x7.h_2.FIT)
            f(placeholderId)
            d(placeholderId)
            e(placeholderId)
        }
    }
    val context = LocalContext.current

    // The builder is rebuilt on every recomposition, and only the configuration lambda is
    // remembered.
    val imageRequestBuilder = h_2.a_2(context)
        .b(imageUrl)
    // circleCrop is nullable, and only an explicit true adds the circle transformation. Null and
    // false both leave the image uncropped.
    if (circleCrop == true)
        imageRequestBuilder.n(i_2.d)

    // The shared configuration is applied after the optional circle transformation, on the same
    // builder.
    imageRequestBuilder.configureRequest()
    val painter = m7.f_2.a(imageRequestBuilder.a())

    f0_2.a(
        painter,
        contentDescription,
        modifier,
        alignment,
        contentScale
    )
}
