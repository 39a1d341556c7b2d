/*
 * Extension properties that fetch named Koin beans from a Scope by string qualifier. A lookup
 * fails when it is read if no definition carries that name.
 */
package app.beans

import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val Scope.adIdRes: Int
    get() = get(named("BEAN_NAME_AD_ID_RES"))

val Scope.adsPlaceholderRes: Int
    get() = get(named("BEAN_NAME_ADS_PLACEHOLDER"))

val Scope.adsBackgroundColor: Int
    get() = get(named("BEAN_NAME_ADS_BACKGROUND_COLOR"))

val Scope.adsEnabled: Boolean
    get() = get(named("BEAN_NAME_ADS_ENABLED"))

val Scope.camelCaseGson: Gson
    get() = get(named("BEAN_GSON_CAMEL_CASE"))
