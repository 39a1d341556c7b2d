/*
 * Pairs a keyword with a suspending call that fetches suggestions as a string.
 */
package app.home

interface SuggestionSource {
    val keyword: String

    suspend fun fetchSuggestions(): String
}
