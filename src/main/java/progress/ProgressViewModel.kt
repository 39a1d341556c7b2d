package progress

/** The name the Koin fragment module builds the news grid list's view model under. */
typealias ProgressViewModel = gridlist.NewsGridListViewModel
