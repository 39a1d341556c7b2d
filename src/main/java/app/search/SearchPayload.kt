package app.search

/**
 * What a search entry point reports when tapped.
 */
sealed class SearchPayload {
    /** A tap on the search bar of a home screen; [event] tells a voice search from a typed one. */
    data class Recommendation(val event: SearchBar.SearchEvent) : SearchPayload()
}
