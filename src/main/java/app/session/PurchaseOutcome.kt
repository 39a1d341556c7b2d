package app.session

/**
 * Result of a purchase.
 *
 * @property isSuccessful Whether the purchase succeeded.
 * @property productId Product id of the purchase.
 * @property reason Optional failure reason code.
 */
class PurchaseOutcome(
  val isSuccessful: Boolean,
  val productId: String,
  val reason: String?,
) {
  /**
   * Whether the matching purchase was not found.
   */
  val isNotFound: Boolean
    get() = reason == "purchase_not_found"
  /**
   * Whether the purchase was cancelled.
   */
  val isCancelled: Boolean
    get() = reason == "cancelled"
  /**
   * Whether the purchase failed.
   */
  val isFailed: Boolean
    get() = reason == "failed"
}
