/*
 * Keeps a CategoryNewsSource privately and declares no other members.
 */
package news.home

import app.dao2.CategoryNewsSource

class CategoryFeedSource(
    private val categoryDao: CategoryNewsSource,
)
