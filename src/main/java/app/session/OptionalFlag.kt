package app.session

/**
 * Wrapper for an optional boolean.
 *
 * @property flag Boolean payload.
 */
class OptionalFlag(val flag: Boolean?)
