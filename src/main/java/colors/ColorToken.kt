package colors

import com.evlario.sen.R

/** Colour resources of the News V2 text tokens, resolved through the day/night colour helper. */
object ColorToken {
    val Hero: Int = R.color.hero_content
    val Primary: Int = R.color.news_text_primary
    val Secondary: Int = R.color.news_text_secondary
}
