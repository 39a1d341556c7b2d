/*
 * Reports the hero's article count as a parameterless Int function.
 */
package latestnews

import model.LatestNews.NewsHeroState

class HeroPageCount(private val hero: NewsHeroState) : () -> Int {
    override fun invoke(): Int {
        return hero.articles.size
    }
}
