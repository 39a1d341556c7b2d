package app.podcast.ui4

import androidx.compose.runtime.Composable
import com.evlario.sen.R
import t1.f0_2
import u0.b1_2
import u0.j2_2
import u2.b0_2
import fonts.adjustedFontSize as fixedFontSize
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.o_2
import d3.h_2
import n1.g_2

object FeedbackComposables {

    /**
     * Uses a fixed font size so the button label keeps the same size whatever the user's font
     * scale.
     */
    val feedbackButtonContent: @Composable() (() -> Unit) = {
        val textModifier = j_2.j(o_2.y(o_2.h(g_2.a_5)), h_2.k(0), h_2.k(14))

        j2_2.b(
            text = m2.h_2.a(R.string.feedback_btn_allow_geolocation),
            modifier = textModifier,
            textAlign = a3.j_2.b.a(),
            style = b1_2.a.c().g().c(
                f0_2.b.g(),
                fixedFontSize(b1_2.a.c().g().l()),
                b0_2.H.a(),
                textAlign = a3.j_2.b.a()
            )
        )
    }

}
