/*
 * Defines the TextStyles used by the News V2 screens as a base class of shared getters plus two
 * singleton variants. HeroStyle and CardStyle override newsTitle, and HeroStyle also overrides
 * newsDate, while the subtitle, podcast and tag styles are inherited unchanged. Each getter starts
 * from a theme typography slot, sets a colour from DayNightColors and routes the slot's font size
 * through toNonScaledSp, so it must be read inside a composition.
 */
package news.compose

import androidx.compose.runtime.Composable
import app.ui.collapsible.withColorAndDarkSupport
import ui.theme.dark.DayNightColors
import colors.ColorToken
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text styles for the News V2 compose screens, with hero and card variants.
 *
 * All properties are @Composable: they read the theme typography, day/night colours
 * and the current font scale from the composition.
 */
open class NewsV2TextStyles {

    /**
     * Hero titles use h3 and hero dates use body2, both coloured with the Hero token instead of
     * the base Secondary.
     */
    object HeroStyle : NewsV2TextStyles() {
        @get:Composable
        override val newsTitle: TextStyle
            get() = MaterialTheme.typography.h3.copy(
                DayNightColors.colorResourcesDayNight(ColorToken.Hero),
                toNonScaledSp(MaterialTheme.typography.h3.fontSize)
            )
    
        @get:Composable
        override val newsDate: TextStyle
            get() = MaterialTheme.typography.body2.copy(
                DayNightColors.colorResourcesDayNight(ColorToken.Hero),
                toNonScaledSp(MaterialTheme.typography.body2.fontSize),
            )
        /**
         * Fixed at 2 and exposed again through heroLevel.
         */
        val HERO_LEVEL = 2
        val heroLevel: Int
            get() = HERO_LEVEL

    }

    /**
     * Only the title is overridden, with body1 in the Primary colour; newsDate falls back to the
     * base h6 Secondary style.
     */
    object CardStyle : NewsV2TextStyles() {
        @get:Composable
        override val newsTitle: TextStyle
            get() = MaterialTheme.typography.body1.copy(
                DayNightColors.colorResourcesDayNight(ColorToken.Primary),
                toNonScaledSp(MaterialTheme.typography.body1.fontSize)
            )
    }

    /** Provided by each style variant; the base class has none. */
    @get:Composable
    open val newsTitle: TextStyle
        get() = throw NullPointerException()

    /**
     * Also the starting point for newsSubtitleWithColor and, through it, for the tag styles.
     */
    val newsSubtitle: TextStyle
        @Composable
        get() = MaterialTheme.typography.h6.copy(
            DayNightColors.colorResourcesDayNight(ColorToken.Secondary),
            toNonScaledSp(MaterialTheme.typography.h6.fontSize),
            fontWeight = FontWeight.Medium
        )

    @get:Composable
    val podcastTitle: TextStyle
        get() = MaterialTheme.typography.body1.copy(
            DayNightColors.colorResourcesDayNight(ColorToken.Primary),
            toNonScaledSp(MaterialTheme.typography.body1.fontSize),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

    @get:Composable
    open val newsDate: TextStyle
        get() = MaterialTheme.typography.h6.copy(
            DayNightColors.colorResourcesDayNight(ColorToken.Secondary),
            toNonScaledSp(MaterialTheme.typography.h6.fontSize)
        )


    /**
     * The Secondary colour is drawn at half opacity on the overline slot.
     */
    @get:Composable
    val podcastSubtitle: TextStyle
        get() = MaterialTheme.typography.overline.copy(
            DayNightColors.colorResourcesDayNight(ColorToken.Secondary).copy(alpha = 0.5f),
            toNonScaledSp(MaterialTheme.typography.overline.fontSize)
        )

    @Composable
    fun newsSubtitleWithColor(color: String?): TextStyle {
        // The nullable colour string is handed unchanged to withColorAndDarkSupport on top of
        // newsSubtitle.
        return newsSubtitle.withColorAndDarkSupport(color)
    }

    /** Divides out the user's font scale so the size is not enlarged by accessibility settings. */
    @Composable
    fun toNonScaledSp(size: TextUnit): TextUnit {
        val density = LocalDensity.current
        val scaleFactor = density.fontScale
        // For example, a 26 sp size at a font scale of 1.3 yields 20 sp, which the font scale
        // brings back to about 26 sp on screen. At scale 1.0 the size is unchanged.
        return (size.value / scaleFactor).sp
    }
    /**
     * Half-transparent black, offset 4 by 4, with a blur radius of 8. It is applied only when
     * newsTagWithColorAndShadow is called with paintShadow true.
     */
    @get:Composable
    internal val newsTagShadow : Shadow
        get() = Shadow(
            Color.Black.copy(alpha = 0.5f),
            Offset(4f, 4f),
            8f
        )

    /**
     * News tag with color and shadow.
     */
    @Composable
    fun newsTagWithColorAndShadow(color: String?, paintShadow: Boolean = false): TextStyle =
        newsSubtitleWithColor(color).copy(
            shadow = if (paintShadow) newsTagShadow else null,
        )
}
