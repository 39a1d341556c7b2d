/*
 * Shows a tagline card whose text has an embedded web address and phone number that can be tapped.
 * The nested model chain is unwrapped to the tagline. The positions of the URL and phone
 * substrings are found in the text and used to build an annotated string: the whole text gets a
 * base grey style, each matched range is bolded, and each range gets a tagged link annotation. On
 * tap, the character offset is matched against those annotations, and the stored link is passed to
 * the platform URI handler.
 */
package app.today.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lormeria.sen.data.model.server.WageringTaglineResponse
import com.evlario.sen.R
import fonts.adjustedFontSize

class GamblingHelpComposedView {
    @Composable
    fun Compose(
        gamblingHelpModel: TodayComposeAdapter.TodayUiModel.GamblingHelpModel?
    ) {
        // The URI handler is read here during composition because a CompositionLocal cannot be
        // read inside the non-composable onClick lambda that uses it later.
        val uriHandler = LocalUriHandler.current

        // If the model, its card model or the tagline is null, nothing is emitted at all.
        gamblingHelpModel?.gamblingHelpCardModel?.wageringTagline?.let { wageringTagline: WageringTaglineResponse ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // If the tagline text is null, the 72dp column is still laid out but stays empty.
                wageringTagline.text?.let { text ->
                    // Locate the URL and phone number inside the tagline so they can be highlighted and made clickable
                    val urlStart = if (!wageringTagline.url.isNullOrEmpty() && text.contains(wageringTagline.url.orEmpty()))
                        // indexOf returns the first match only, so when the URL appears twice,
                        // only its first occurrence is highlighted and clickable. For example, in
                        // "Visit help.org" with url "help.org", urlStart is 6.
                        text.indexOf(wageringTagline.url.orEmpty().trim())
                    else
                        -1
                    // The end index is exclusive, so "help.org" starting at 6 gives urlEnd 14.
                    // When urlStart is -1, this value is computed but never used.
                    val urlEnd = urlStart + (wageringTagline.url?.trim()?.length ?: 0)

                    val phoneStart = if (!wageringTagline.phone.isNullOrEmpty() && text.contains(wageringTagline.phone.orEmpty()))
                        text.indexOf(wageringTagline.phone.orEmpty().trim())
                    else
                        -1
                    // The phone range works the same way, with an exclusive end from the trimmed
                    // phone length.
                    val phoneEnd = (phoneStart + (wageringTagline.phone?.trim()?.length ?: 0))

                    val annotatedString = buildAnnotatedString {
                        // This base style covers all text appended after it, so every character
                        // gets the grey regular style before the bold ranges are layered on top.
                        pushStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.battleshipGrey),
                                fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal
                            )
                        )
                        append(text)
                        if (urlStart != -1) {
                            // Only fontWeight changes from the base style here, which bolds just
                            // the characters from urlStart up to urlEnd.
                            addStyle(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.battleshipGrey),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                    fontWeight = FontWeight.Bold
                                ), urlStart, urlEnd
                            )
                            addStringAnnotation(
                                tag = "URL",
                                annotation = (wageringTagline.protocol
                                    ?: "https") + "://" + wageringTagline.url,
                                start = urlStart,
                                end = urlEnd
                            )
                        }

                        if (phoneStart != -1) {
                            addStyle(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.battleshipGrey),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                    fontWeight = FontWeight.Bold
                                ), phoneStart, phoneEnd
                            )
                            // The phone is stored with the tel scheme so the same URI handler can
                            // open the dialer.
                            addStringAnnotation(
                                tag = "PHONE",
                                annotation = "tel:${wageringTagline.phone}",
                                start = phoneStart,
                                end = phoneEnd
                            )
                        }
                    }

                    // onClick receives the character offset that was tapped.
                    // getStringAnnotations(it, it) returns the annotations covering that offset,
                    // so taps outside both ranges do nothing.
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(id = R.color.battleshipGrey),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        ),
                        onClick = {
                            annotatedString.getStringAnnotations(it, it)
                                .firstOrNull()?.let { stringAnnotation ->
                                if (stringAnnotation.tag == "URL") {
                                    // Both tags are opened the same way, since each annotation
                                    // already holds a complete URI, and any other tag is ignored.
                                    stringAnnotation.item.let { uri ->
                                        uriHandler.openUri(uri)
                                    }
                                } else if (stringAnnotation.tag == "PHONE") {
                                    stringAnnotation.item.let { uri ->
                                        uriHandler.openUri(uri)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
