package paywall

import com.lormeria.sen.data.model.server.AndroidResponse
import com.lormeria.sen.data.model.server.CarouselResponse

/**
 * The subscription screen's copy for one region, filled from that region's paywall entry in the
 * settings feed: logo, header lines, the station carousel, the button text and the products.
 */
class PaywallModel {
    var logo: String? = null
    var header: String? = null
    var subHeader: String? = null
    var carousel: List<CarouselResponse>? = null
    var ctaText: String? = null
    var androidResponse: AndroidResponse? = null
}
