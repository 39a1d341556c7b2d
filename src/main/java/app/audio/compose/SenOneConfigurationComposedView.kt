/*
 * Draws a rounded white card with an icon, a one-line bold title, a body text and an Ok button,
 * but only when a configuration entity is passed; a null entity draws nothing. The title and body
 * come from the entity's nowPlayingPrompt, and each falls back to a fixed string when the prompt
 * or that field is null. Tapping Ok only forwards to the optional DismissListener. The composable
 * keeps no state, so the caller decides whether the card stays shown, for example by passing null
 * on a later recomposition.
 */
package app.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lormeria.sen.data.db.model.NowPlayingPrompt
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.evlario.sen.R
import fonts.adjustedFontSize

/**
 * Has no fields, so compose gives the same output for the same arguments on any instance.
 */
class SenOneConfigurationComposedView {
    @Composable
    fun compose(senOneConfigurationEntity: SenOneConfigurationEntity?, dismissListener: DismissListener?) {
        // With a null entity nothing is emitted, so the outer padding takes no space either.
        senOneConfigurationEntity?.let { entity ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp)
            ) {
                // The outer Row leaves 16dp on the sides and bottom but none on top, so the card
                // sits flush against whatever is above it; the 10dp corners and 2dp elevation give
                // the card its shape.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.pureWhite)),
                    shape = RoundedCornerShape(size = 10.dp),
                    elevation = 2.dp
                ) {
                    // The inner padding is uneven: 16dp at start and top, 10dp at end and bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 10.dp, bottom = 10.dp, top = 16.dp)
                    ) {
                        // Header row: an 18dp icon, an 8dp gap, then the title filling the
                        // remaining width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.Start),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_sen_one_avatar_blue),
                                contentDescription = "SEN One",
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp),
                                contentScale = ContentScale.Fit
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            val nowPlayingPrompt: NowPlayingPrompt? = entity.nowPlayingPrompt
                            // The fallback applies both when nowPlayingPrompt is null and when
                            // only its title is null; the text is cut to one line with an
                            // ellipsis.
                            val title = nowPlayingPrompt?.title ?: "SEN One is here"
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                text = title,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(R.color.prussianBlue),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                        // Gives an 8dp gap between the header and the body.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(8.dp)
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.Start),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // These two spacers add up to 26dp (the 18dp icon width plus the 8dp
                            // gap), so the body text starts exactly under the title rather than
                            // under the icon.
                            Spacer(modifier = Modifier.width(18.dp))
                            Spacer(modifier = Modifier.width(8.dp))
                            // Unlike the title there is no maxLines here, so the body wraps over
                            // as many lines as it needs, and the ellipsis only shows if the height
                            // is bounded.
                            val text =
                                entity.nowPlayingPrompt?.text ?: "Sign up now to continue free access to SEN radio."
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body2.copy(
                                    color = colorResource(id = R.color.eerieBlackSolid),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                ),
                                text = text
                            )
                        }
                        // This holder is fixed at 32dp high to match the button's height, and no
                        // spacer sits above it, so the button comes right under the body text,
                        // centred across the card.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(32.dp)
                                .padding(0.dp)
                                .align(Alignment.CenterHorizontally),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // If the listener is null the tap does nothing; the button is as wide
                            // as its label plus 32dp padding on each side.
                            Button(
                                onClick = { dismissListener?.onDismiss() },
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(32.dp),
                                shape = RoundedCornerShape(size = 6.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(id = R.color.blueJeans),  // Set the button background color
                                    contentColor = Color.White  // Set the text color
                                ),
                                contentPadding = PaddingValues(
                                    top = 6.dp,
                                    bottom = 6.dp,
                                    start = 32.dp,
                                    end = 32.dp
                                )
                            ) {
                                // A colour set directly on the Text takes precedence over the
                                // button's contentColor.
                                Text(
                                    text = "Ok",
                                    style = MaterialTheme.typography.button,
                                    color = colorResource(id = R.color.pureWhite),  // Set the text color
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
