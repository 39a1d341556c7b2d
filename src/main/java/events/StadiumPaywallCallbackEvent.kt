package events

/** The stadium paywall's outcome, posted on the EventBus for the active audio sheet. */
sealed class StadiumPaywallCallbackEvent {
    object PaywallSuccess : StadiumPaywallCallbackEvent()
}
