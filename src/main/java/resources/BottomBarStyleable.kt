/*
 * Re-exports generated styleable ids unchanged, so they follow the attrs declaration.
 */
package resources

import com.evlario.sen.R

/** The BottomBar styleable of BottomBarView. */
object BottomBarStyleable {
    /**
     * This array is passed to obtainStyledAttributes; the other fields index the result.
     */
    val BottomBar: IntArray = R.styleable.BottomBar
    val BottomBar_selectedTextColor: Int = R.styleable.BottomBar_selectedTextColor
    val BottomBar_unSelectedTextColor: Int = R.styleable.BottomBar_unSelectedTextColor
    val BottomBar_bottomBarBackgroundColor: Int = R.styleable.BottomBar_bottomBarBackgroundColor
}
