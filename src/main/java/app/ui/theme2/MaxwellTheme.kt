/*
 * Builds the app's Compose Material theme from resource values and wraps content in it. The same
 * five resource colours feed both the light and the dark palette, and the system dark-mode setting
 * picks which palette is passed on. Typography uses one font family with three weights. Each
 * Material text style is a shared base style merged with its own weight and a size read from a
 * dimension resource. Content also runs with the overscroll configuration cleared.
 */
package app.ui.theme2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import core.ColorIds
import core.DimenIds
import core.FontIds

/**
 * The opt-in covers LocalOverscrollConfiguration, which the foundation library marks as
 * experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MaxwellComposeTheme(content: @Composable () -> Unit) {
    // Only these five colours come from resources. Surface, error and the on-colours keep the
    // Material defaults, which differ between lightColors and darkColors.
    val primary = colorResource(ColorIds.primary)
    val primaryVariant = colorResource(ColorIds.primary_variant)
    val background = colorResource(ColorIds.background)
    val secondary = colorResource(ColorIds.secondary)
    val secondaryVariant = colorResource(ColorIds.secondary_variant)
    val lightColors = lightColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,

        background = background
    )
    // Uses the same values as the light palette, but the result still differs in isLight and in
    // the default colours not overridden here.
    val darkColors = darkColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,

        background = background
    )
    // Each style's fontWeight selects among these three fonts, one each for Medium, Normal and
    // Bold.
    val fontFamily = FontFamily(
            Font(FontIds.medium, FontWeight.Medium),
            Font(FontIds.regular, FontWeight.Normal),
            Font(FontIds.bold, FontWeight.Bold)
    )
    // Every text style below is merged onto this one
    val baseStyle = TextStyle(
            platformStyle = PlatformTextStyle(
                    paragraphStyle = PlatformParagraphStyle(),
                    spanStyle = PlatformSpanStyle()
            ),
            lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
            )
    )
    // Every entry follows one pattern: merge keeps the base line-height and platform settings and
    // adds family, weight and size. h1 to h6 are Bold; subtitles, caption and overline are Medium;
    // body and button are Normal. dimensionResource gives Dp, and toSp converts through pixels
    // under the current density and font scale. For example, 16dp at density 2 is 32px, which
    // becomes 16sp at font scale 1 but about 10.7sp at font scale 1.5. The drawn size therefore
    // stays at 16dp whatever the user's font scale.
    val typography = Typography(
            h1 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h1).toSp() }
                    )
            ),
            h2 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h2).toSp() }
                    )
            ),
            h3 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h3).toSp() }
                    )
            ),
            h4 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h4).toSp() }
                    )
            ),
            h5 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h5).toSp() }
                    )
            ),
            h6 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_h6).toSp() }
                    )
            ),
            subtitle1 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_subtitle1).toSp() }
                    )
            ),
            subtitle2 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_subtitle2).toSp() }
                    )
            ),
            body1 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_body1).toSp() }
                    )
            ),
            body2 = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_body2).toSp() }
                    )
            ),
            button = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_button).toSp() }
                    )
            ),
            caption = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_caption).toSp() }
                    )
            ),
            overline = baseStyle.merge(
                    TextStyle(
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.text_size_overline).toSp() }
                    )
            )
    )
    // isSystemInDarkTheme is read on each composition, so a change of system mode recomposes with
    // the other palette. The typography is the same in both modes.
    MaterialTheme(
            colors = if (isSystemInDarkTheme()) darkColors else lightColors,
            typography = typography
    ) {
        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
        // scrollable content inside this theme.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null, content = content)
    }
}
