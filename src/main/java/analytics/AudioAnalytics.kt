package analytics

/** The sheet's analytics are the app's [app.analytics.AnalyticsManager] (sleep timer, SEN One sign-up prompt). */
typealias AudioAnalytics = app.analytics.AnalyticsManager
