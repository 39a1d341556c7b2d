package com.lormeria.sen.data.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Warning message attached to a radio stream
 */

@Keep
data class WarningMessageResponse(val title: String?, val text: String?, val color: String?): Serializable
