/*
 * Click payload holding an AudioSource, built by ClickConfig.clickHandler; equality and hashing
 * follow the source, and a null source hashes to 0.
 */
package app.click

import app.audio2.AudioSource

class ClickPayloadContentUrl(val payload: AudioSource?) : ClickPayload() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickPayloadContentUrl) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        return payload?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ClickPayloadContentUrlModel(payload=$payload)"
    }
}
