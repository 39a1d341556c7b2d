package news.compose

import androidx.compose.runtime.Composable
import app.ui.collapsible.withColorAndDarkSupport
import ui.theme.dark.DayNightColors
import colors.ColorToken
import a3.j_2
import androidx.compose.ui.platform.z0_2
import d3.v_2
import d3.w_2
import p2.h0_2
import t1.f0_2
import u0.b1_2
import u2.b0_2
import t1.l1_2
import s1.g_2

/**
 * Text styles for the News V2 compose screens, with hero and card variants.
 *
 * All properties are @Composable: they read the theme typography, day/night colours
 * and the current font scale from the composition.
 */
open class NewsV2TextStyles {

    /**
     * Uses the hero colour token for both the title and the date, so hero text differs from card
     * text in colour as well as size.
     */
    object HeroStyle : NewsV2TextStyles() {
        @get:Composable
        override val newsTitle: h0_2
            get() = h0_2.c(
                b1_2.a.c().g(),
                DayNightColors.colorResourcesDayNight(ColorToken.Hero),
                toNonScaledSp(b1_2.a.c().g().l())
            )
    
        @get:Composable
        override val newsDate: h0_2
            get() = h0_2.c(
                b1_2.a.c().b(),
                DayNightColors.colorResourcesDayNight(ColorToken.Hero),
                toNonScaledSp(b1_2.a.c().b().l()),
            )
        /**
         * Exposed both as a constant and through heroLevel; the getter always returns this value.
         */
        val HERO_LEVEL = 2
        val heroLevel: Int
            get() = HERO_LEVEL

    }

    /**
     * Overrides only newsTitle, so a card's date comes from the base newsDate with the secondary
     * colour.
     */
    object CardStyle : NewsV2TextStyles() {
        @get:Composable
        override val newsTitle: h0_2
            get() = h0_2.c(
                b1_2.a.c().a(),
                DayNightColors.colorResourcesDayNight(ColorToken.Primary),
                toNonScaledSp(b1_2.a.c().a().l())
            )
    }

    /** Provided by each style variant; the base class has none. */
    @get:Composable
    open val newsTitle: h0_2
        get() = throw NullPointerException()

    /**
     * Reading this on the base class is fine because it never touches newsTitle, which throws
     * there.
     */
    val newsSubtitle: h0_2
        @Composable
        get() = h0_2.c(
            b1_2.a.c().j(),
            DayNightColors.colorResourcesDayNight(ColorToken.Secondary),
            toNonScaledSp(b1_2.a.c().j().l()),
            fontWeight = b0_2.H.c()
        )

    @get:Composable
    val podcastTitle: h0_2
        get() = h0_2.c(
            b1_2.a.c().a(),
            DayNightColors.colorResourcesDayNight(ColorToken.Primary),
            toNonScaledSp(b1_2.a.c().a().l()),
            fontWeight = b0_2.H.a(),
            textAlign = j_2.b.f()
        )

    /**
     * Open so that HeroStyle can swap in its own date style while CardStyle keeps this one.
     */
    @get:Composable
    open val newsDate: h0_2
        get() = h0_2.c(
            b1_2.a.c().j(),
            DayNightColors.colorResourcesDayNight(ColorToken.Secondary),
            toNonScaledSp(b1_2.a.c().j().l())
        )


    /**
     * Halves the alpha of the secondary colour, so the podcast subtitle reads fainter than other
     * secondary text.
     */
    @get:Composable
    val podcastSubtitle: h0_2
        get() = h0_2.c(
            b1_2.a.c().k(),
            f0_2.p(DayNightColors.colorResourcesDayNight(ColorToken.Secondary), 0.5f),
            toNonScaledSp(b1_2.a.c().k().l())
        )

    /**
     * The colour string may be null; null handling is left to withColorAndDarkSupport.
     */
    @Composable
    fun newsSubtitleWithColor(color: String?): h0_2 {
        return newsSubtitle.withColorAndDarkSupport(color)
    }

    /** Divides out the user's font scale so the size is not enlarged by accessibility settings. */
    @Composable
    fun toNonScaledSp(size: v_2): v_2 {
        // The font scale is read from the composition, so every style that uses this is recomputed
        // when it changes.
        val density = z0_2.e().current
        val scaleFactor = density.b1()
        // For example, 16 sp at a font scale of 1.5 becomes about 10.67 sp, which scales back up
        // to 16 on screen.
        return w_2.e(v_2.h(size) / scaleFactor)
    }
    /**
     * A half-alpha shadow offset by 4 on both axes with a blur radius of 8.
     */
    @get:Composable
    internal val newsTagShadow : l1_2
        get() = l1_2(
            f0_2.p(f0_2.b.a(), 0.5f),
            g_2.a(4f, 4f),
            8f
        )

    /**
     * News tag with color and shadow.
     */
    @Composable
    fun newsTagWithColorAndShadow(color: String?, paintShadow: Boolean = false): h0_2 =
        h0_2.c(
            style = newsSubtitleWithColor(color),
            shadow = if (paintShadow) newsTagShadow else null,
        )
}
