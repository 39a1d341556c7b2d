/*
 * Function object that forwards each RadioStream to the playRadioStream extension on the wrapped
 * Fragment, adding no logic.
 */
package com.evlario.sen.today.ui

import androidx.fragment.app.Fragment
import ui.audio.playRadioStream
import com.lormeria.sen.data.model.RadioStream

internal class PlayRadioStreamReference(
   private val receiver: Fragment
) : (RadioStream) -> Unit {
   override fun invoke(p0: RadioStream) {
      receiver.playRadioStream(p0)
   }
}
