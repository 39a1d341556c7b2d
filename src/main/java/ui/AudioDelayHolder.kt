/*
 * Declares an empty holder type that adds nothing to BaseHolder for HolderItem.
 */
package ui

import shared.BaseHolder
import shared.HolderItem

class AudioDelayHolder : BaseHolder<HolderItem>() {}
