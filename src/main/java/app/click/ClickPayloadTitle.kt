/*
 * Click payload with a required title string and an optional baseShowId; two instances are equal
 * when both strings match.
 */
package app.click

class ClickPayloadTitle(
    val payload: String,
    val baseShowId: String?
) : ClickPayload() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickPayloadTitle) return false

        if (payload != other.payload) return false
        if (baseShowId != other.baseShowId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        // A null baseShowId adds 0, so ("a", null) hashes to 31 times the hash of "a".
        result = 31 * result + (baseShowId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClickPayloadTitleModel(payload=$payload, baseShowId=$baseShowId)"
    }
}
