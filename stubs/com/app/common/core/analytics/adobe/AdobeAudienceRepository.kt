// Stands in for the common-core Adobe Audience wrapper (the Adobe Experience SDK is not served):
// there is no Adobe visitor identity to append, so URLs are handed back as they are.
package com.app.common.core.analytics.adobe

open class AdobeAudienceRepository {
    open suspend fun decorateUrl(url: String?): String? = url
}
