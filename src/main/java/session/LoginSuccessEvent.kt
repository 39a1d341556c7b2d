package session

/** The EventBus event of a completed sign-in, to which the featured screen subscribes. */
class LoginSuccessEvent
