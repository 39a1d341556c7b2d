/*
 * The styleable array and barCount's index into the TypedArray it yields.
 */
package playerres

import com.evlario.sen.R

/**
 * Styleable of MiniPlayerImage.
 */
object AttrIds {
    val MINI_PLAYER_IMAGE: IntArray = R.styleable.MiniPlayerImage
    val BAR_COUNT: Int = R.styleable.MiniPlayerImage_barCount
}
