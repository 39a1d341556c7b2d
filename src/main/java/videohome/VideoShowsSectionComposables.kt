/*
 * Defines a section header as a composable lambda: a row padded 20dp on each side and filling the
 * width, showing a subscribe icon and then a subscribe label, both centred vertically.
 */
package videohome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fonts.adjustedFontSize
import com.evlario.sen.R

object VideoShowsSectionComposables {

    val sectionHeaderContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_subscribe),
                contentDescription = "subscribe",
                modifier = Modifier.padding(4.dp)
            )
            
            // The spacer sets only a height, so it adds no gap between icon and text, and its 33dp
            // makes the row at least that tall.
            Spacer(modifier = Modifier.height(33.dp))
            
            // The text keeps the body2 style, with only its font size replaced by what
            // adjustedFontSize returns for body2's size.
            Text(
                text = stringResource(id = R.string.subscribe_label),
                color = colorResource(id = R.color.subscribe_text),
                style = MaterialTheme.typography.body2.copy(
                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize)
                )
            )
        }
    }
}
