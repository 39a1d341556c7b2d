/*
 * Pairs a check on a value with a hook that reacts to that check's boolean outcome.
 */
package authui

interface Validator<T> {

    fun validate(value: T): Boolean

    fun onValidationResult(result: Boolean)
}
