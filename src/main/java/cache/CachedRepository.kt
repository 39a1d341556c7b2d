package cache

/** The Koin-named cached responses (settings, today sync, ...) are stored by [app.persistence.unstructured.UnstructuredRepository]. */
typealias CachedRepository<T> = app.persistence.unstructured.UnstructuredRepository<T>
