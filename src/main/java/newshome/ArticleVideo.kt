package newshome

import app.news.cache.ArticleEntity

/** What the click handler reads from an article to play it as a video. */
fun ArticleEntity.hasVideo(): Boolean = isVideo

fun ArticleEntity.videoId(): String = id

fun ArticleEntity.title(): String = title.orEmpty()

fun ArticleEntity.videoUrl(): String = url.orEmpty()

fun ArticleEntity.imageUrl(): String = image.orEmpty()
