package paywall

import billing.BillingManager
import helpers.ActivityHelper
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the subscription screen (SubscriptionFragment) and its base fragment inject.
 */
val paywallModule = module {
    factory { PaywallViewModel(get(named("BEAN_SETTINGS_REPOSITORY"))) }
    single { BillingManager(get()) }
    single { ActivityHelper() }
}
