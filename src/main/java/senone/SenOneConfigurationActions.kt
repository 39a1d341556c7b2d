package senone

/** Actions of the SEN One sign-up prompt shown in the active audio sheet. */
interface SenOneConfigurationActions {
    fun clickSignUp()
}
