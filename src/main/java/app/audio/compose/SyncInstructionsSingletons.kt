/*
 * Defines five fixed composable lambdas: two bold centered text labels, two centered icon columns,
 * and a row of two equal rounded surfaces that use the icon columns as content. lambda_5 reads
 * lambda_3 and lambda_4 when it runs. Kotlin initializes object properties in declaration order,
 * so those two must stay declared before it. The labels read MaterialTheme typography at
 * composition time, so they take on the theme around the call site.
 */
package app.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import fonts.adjustedFontSize

internal object SyncInstructionsSingletons {
    /**
     * fillMaxWidth followed by wrapContentWidth measures the text at its own width and centers it
     * within the full available width. The 13.5dp vertical padding sets the space above and below
     * the label. The size starts from h3 and is passed through adjustedFontSize.
     */
    val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Dismiss",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(horizontal = 0.dp, vertical = 13.5.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3.copy(
                color = colorResource(R.color.eerieBlack),
                fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Unlike the "Dismiss" label, the style color here is Color.Unspecified. Text then falls back
     * to LocalContentColor, so this label takes the content color of whatever encloses it, such as
     * a button.
     */
    val lambda_2: @Composable () -> Unit = {
        Text(
            text = "Show me how",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(horizontal = 0.dp, vertical = 13.5.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3.copy(
                color = Color.Unspecified,
                fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * This is the same centered minus-icon column as lambda_1 in SyncComposedViewSingletons, and
     * lambda_4 is the plus-icon counterpart. They are used as surface content in lambda_5.
     */
    val lambda_3: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.minus_icon),
                contentDescription = "minus",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }

    val lambda_4: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.plus_icon),
                contentDescription = "plus",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }

    /**
     * Each surface has weight 1f, so the two split equally the width that is left after the 10dp
     * spacer. aspectRatio then derives each surface's height from its width. For example, an inner
     * row width of 310dp gives (310 − 10) / 2 = 150dp per surface, and a height of 150 / 2.21739 ≈
     * 67.6dp.
     */
    val lambda_5: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // align(CenterVertically) overrides the row's Top alignment for this child only. The
            // content is lambda_3, which fills the surface and centers the minus icon on the
            // eminencePurpleSenSync background.
            Surface(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .aspectRatio(2.21739f)
                    .align(Alignment.CenterVertically),
                shape = RoundedCornerShape(6.dp),
                color = colorResource(R.color.eminencePurpleSenSync),
                elevation = 0.dp,
                content = lambda_3
            )
            // The 10dp gap is fixed, and it is subtracted before the weights share out the
            // remaining width.
            Spacer(modifier = Modifier.width(10.dp))
            // This surface matches the first one except that its content is lambda_4, which shows
            // the plus icon.
            Surface(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .aspectRatio(2.21739f)
                    .align(Alignment.CenterVertically),
                shape = RoundedCornerShape(6.dp),
                color = colorResource(R.color.eminencePurpleSenSync),
                elevation = 0.dp,
                content = lambda_4
            )
        }
    }
}
