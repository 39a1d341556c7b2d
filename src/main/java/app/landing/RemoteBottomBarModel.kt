package app.landing

import androidx.navigation.NavDirections
import com.lormeria.hall.bottombar.BottomBarModel

/**
 * A server tab shown with its remote icon; it opens [androidURL] in the browser and has no
 * destination in the graph.
 */
data class RemoteBottomBarModel(
    override val name: String,
    override val imageUrl: String,
    override val scale: Float,
    override val tintColor: Int?,
    override val tinted: Boolean = false,
    val androidURL: String? = null,
    val navDirections: NavDirections? = null
) : BottomBarModel.ImageItem(name, imageUrl, tinted, tintColor, scale)
