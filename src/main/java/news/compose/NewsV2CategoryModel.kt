/*
 * Category entry for the home list, with a required id and a nullable name and image URL.
 */
package news.compose

data class NewsCategoryModel(
    val id: String,
    val name: String?,
    val imageUrl: String?): NewsV2HomeComposeAdapter.HomeItem.NewsItem
