/*
 * Decides whether a promo may be shown and returns an updated tally after each showing. Days are
 * compared only as equal date strings.
 */
package app.promo2

import app.promo2.PromoPrintEntity.DailyCount

/**
 * A daily count stored under another date counts as zero, so only the lifetime cap applies. With
 * maximumViewsPerDay 3, a count of 3 dated yesterday still passes.
 */
fun PromoPrintEntity.canShowPromo(
    promoEntity: PromoEntity,
    today: String,
): Boolean =
    isActive &&
        lifetimeCount < promoEntity.maximumViewsTotal &&
        (dailyCount.date != today || dailyCount.count < promoEntity.maximumViewsPerDay)

/**
 * A new day restarts the count at 1 and drops the old date's tally.
 */
private fun DailyCount.incrementDailyCount(today: String): DailyCount =
    if (today == date) {
        copy(count = count + 1)
    } else {
        DailyCount(today).copy(count = 1)
    }

fun PromoPrintEntity.recordPromoPrint(today: String): PromoPrintEntity =
    copy(
        dailyCount = dailyCount.incrementDailyCount(today),
        lifetimeCount = lifetimeCount + 1,
    )

/** The form PromoUseCase calls: [promoPrint] checked against [promo] on the day [currentTime]. */
@JvmName("canShowPromoFor")
fun canShowPromo(promoPrint: PromoPrintEntity, promo: PromoEntity, currentTime: String): Boolean =
    promoPrint.canShowPromo(promo, currentTime)

@JvmName("recordPromoPrintFor")
fun recordPromoPrint(promoPrint: PromoPrintEntity, today: String): PromoPrintEntity =
    promoPrint.recordPromoPrint(today)
