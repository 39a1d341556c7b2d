/*
 * Pairs a storage key with an optional serialized text payload.
 */
package app.persistence.unstructured

data class UnstructuredEntity(val kkey: String, val payload: String?)
