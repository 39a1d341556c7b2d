/*
 * Per-promo print tally: a lifetime count plus a count tied to one date. The short constructors
 * start active with zero counts.
 */
package app.promo2

data class PromoPrintEntity(
    val promoId: String,
    val isActive: Boolean,
    val dailyCount: DailyCount,
    val lifetimeCount: Int,
) {
    constructor(promoId: String, date: String) : this(promoId, true, DailyCount(date), 0)

    data class DailyCount(
        val date: String,
        val count: Int,
    ) {
        constructor(date: String) : this(date, 0)
    }
}
