package events

/** Posted on the EventBus when the user picks another region (domain); screens showing a location warning refresh it. */
class OnDomainSelectedEvent
