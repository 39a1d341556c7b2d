/*
 * Click payload that wraps any value, with equality and hash taken from that value; a null payload
 * hashes to 0.
 */
package app.click

class ClickPayloadAny(val payload: Any?): ClickPayload() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickPayloadAny) return false

        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        return payload?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ClickPayloadAny(payload=$payload)"
    }
}
