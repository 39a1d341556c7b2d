/*
 * Builds the app's Material theme from Android resources and hands it to MaterialTheme so that
 * content inherits it. The theme has light and dark color sets, a font family with three weights,
 * and thirteen text styles that each extend one shared base style. The color set is chosen from
 * the system dark setting. Nothing is cached with remember, so every value is rebuilt each time
 * this composable runs.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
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

import app.ui.R

@Composable
fun FerdinandComposeTheme(
    content: @Composable () -> Unit,
) {
    // Both schemes read the same color ids. colorResource resolves them against the current
    // configuration, so night-qualified resource values are what make them differ. darkColors also
    // fills the slots not set here, such as surface and error, with its own dark defaults.
    val darkColorScheme = darkColors(
        primary = colorResource(R.color.primary),
        primaryVariant = colorResource(R.color.primary_variant),
        background = colorResource(R.color.background),
        secondary = colorResource(R.color.secondary),
        secondaryVariant = colorResource(R.color.secondary_variant),
    )
    // Same resource ids as the dark scheme, but lightColors supplies light defaults for the unset
    // slots, for example onPrimary and surface.
    val lightColorScheme = lightColors(
        primary = colorResource(R.color.primary),
        primaryVariant = colorResource(R.color.primary_variant),
        background = colorResource(R.color.background),
        secondary = colorResource(R.color.secondary),
        secondaryVariant = colorResource(R.color.secondary_variant),
    )
    // Only Medium, Bold and Light faces are registered. A style asking for another weight, such as
    // Normal, is resolved by Compose's font matching to the closest of these three.
    val fontFamily = FontFamily(
        Font(R.font.font_medium, weight = FontWeight.Medium),
        Font(R.font.font_bold, weight = FontWeight.Bold),
        Font(R.font.font_light, weight = FontWeight.Light)
    )

    // Every style below merges onto this base, so all of them keep centered line-height alignment
    // with no trimming. Because nothing is trimmed, the extra line-height space stays above the
    // first line and below the last.
    val baseTextStyle = TextStyle(
        platformStyle = PlatformTextStyle(
            paragraphStyle = PlatformParagraphStyle(),
            spanStyle = PlatformSpanStyle(),
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
    // Text sizes come from dimension resources and are converted to sp with the current density
    val h1 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h1).toSp() },
            fontFamily = fontFamily,
        )
    )
    // h2 to h6 repeat the h1 pattern and differ only in their size resource. All of them are Light
    // weight.
    val h2 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h2).toSp() },
            fontFamily = fontFamily,
        )
    )
    val h3 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h3).toSp() },
            fontFamily = fontFamily,
        )
    )
    val h4 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h4).toSp() },
            fontFamily = fontFamily,
        )
    )
    val h5 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h5).toSp() },
            fontFamily = fontFamily,
        )
    )
    val h6 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_h6).toSp() },
            fontFamily = fontFamily,
        )
    )
    // merge keeps the base's line-height and platform settings and takes the weight, size and
    // family from the argument, since the argument's set fields override the base.
    val subtitle1 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_subtitle1).toSp() },
            fontFamily = fontFamily,
        )
    )
    val subtitle2 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_subtitle2).toSp() },
            fontFamily = fontFamily,
        )
    )
    // body1 uses the Bold face while body2 uses Medium.
    val body1 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_body1).toSp() },
            fontFamily = fontFamily,
        )
    )
    val body2 = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_body2).toSp() },
            fontFamily = fontFamily,
        )
    )
    val button = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_button).toSp() },
            fontFamily = fontFamily,
        )
    )
    val caption = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_caption).toSp() },
            fontFamily = fontFamily,
        )
    )
    // overline follows the same pattern with its own size resource, at Medium weight.
    val overline = baseTextStyle.merge(
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_overline).toSp() },
            fontFamily = fontFamily,
        )
    )

    // All thirteen Typography slots are filled explicitly, so none keeps a Material default style.
    val typography = Typography(
        h1 = h1,
        h2 = h2,
        h3 = h3,
        h4 = h4,
        h5 = h5,
        h6 = h6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body1,
        body2 = body2,
        button = button,
        caption = caption,
        overline = overline,
    )

    // Passing content through here gives it these colors and typography via MaterialTheme's
    // composition locals.
    MaterialTheme(
        colors = when {
            // The light scheme is used whenever the system is not in dark mode.
            // isSystemInDarkTheme follows the configuration, so a change in the system setting
            // switches the colors on recomposition.
            !isSystemInDarkTheme() -> lightColorScheme
            else -> darkColorScheme
        },
        typography = typography,
        content = content,
    )
}
