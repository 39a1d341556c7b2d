/*
 * Defines callbacks for choosing an item by index and for setting a dismiss action.
 */
package bratetix

interface BrateTixListener {

	fun selectIndex(index: Int)

	/**
	 * The nullable type allows the action to be cleared.
	 */
	fun setDismissAction(action: (() -> Unit)?)

}
