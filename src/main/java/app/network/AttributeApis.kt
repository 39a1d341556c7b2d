package app.network

// The SEN One CRM attribute and activity endpoints are one Retrofit service, AnalyticsApi; the
// beans module binds it under these names on the session-token Retrofit.
typealias AttributeApi = AnalyticsApi

typealias UpdateAttributeApi = AnalyticsApi

typealias TimezoneApi = AnalyticsApi

/** The beans module's name for [UpdateAttributeServiceUseCase]. */
typealias UpdateAttributeService = UpdateAttributeServiceUseCase
