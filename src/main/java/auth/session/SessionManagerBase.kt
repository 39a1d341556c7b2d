package auth.session

/**
 * Base [SessionStore] providing the session timestamp check and session reset.
 */
abstract class SessionManagerBase : SessionStore {

    /**
     * True if [createdAt], [ttl] and [now] are all non-null, [createdAt] is not the -1 sentinel,
     * and [createdAt] + [ttl] > [now]; false otherwise.
     */
    fun isExpired(createdAt: Long?, ttl: Long?, now: Long?): Boolean {
        // Worked number: createdAt 100, ttl 50 and now 120 give 150 > 120, so the result is true.
        return (createdAt != -1L && createdAt != null && ttl!= null && now!= null && createdAt+ttl>now)
    }

    /** Clears the stored session by saving a null login. */
    open suspend fun resetSession() {
        saveLoginSession(null)
    }

    /** The name logout, account deletion and the debug environment switch clear it by. */
    suspend fun clearSession() = resetSession()
}
