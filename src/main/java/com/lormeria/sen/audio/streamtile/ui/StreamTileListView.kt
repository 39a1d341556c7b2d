/*
 * Shows radio streams as image tiles split across two rows and marks the tile whose stream id
 * matches the current message. setRemoteChannels rebuilds the tiles and the id-to-tile map only
 * when the list changes. setMessage changes only the highlight, text and tint, without inflating
 * tiles again. Both paths end in updateActiveUi, which walks the shared map, and a tap reports its
 * stream and whether that stream was already active.
 */
package com.lormeria.sen.audio.streamtile.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui4.loadImageCropped as loadImage
import app.ui4.visibilityOf
import com.lormeria.sen.audio.R
import app.podcast.databinding.LiveStreamsLayoutBinding
import com.lormeria.sen.data.model.RadioStream

class StreamTileListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private var radioStreamList: List<RadioStream>? = null
    private lateinit var binding: LiveStreamsLayoutBinding
    // Declared before init, whose clear() empties it.
    private val radioButtons = ArrayMap<String, View?>()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        if (inflater != null) {
            val b = LiveStreamsLayoutBinding.inflate(inflater, this, true)
            if (b != null) {
                binding = b
                clear()
            }
        }
    }

    private fun clear() {
        binding.row1.removeAllViews()
        binding.row2.removeAllViews()
        radioButtons.clear()
    }

    private fun inflateTile(radioStream: RadioStream): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            ?: return null

        val tileRoot = inflater.inflate(R.layout.live_stream_item, null) ?: return null
        tileRoot.setOnClickListener {
            // Whether the tile is already selected is read from the message current at tap time,
            // not the one current when the tile was inflated.
            tapTileListener?.invoke(radioStream, radioStream.id == message?.activeId)
        }
        tileRoot.findViewById<ImageView>(R.id.streamTileImg)
            .loadImage(radioStream.imageUrl)
        return tileRoot
    }

    fun setRemoteChannels(radioStreamList: List<RadioStream>?) {
        synchronized(this) {
            // List equality compares elements, so an equal list, or null after null, returns
            // without rebuilding any tiles.
            if (radioStreamList == this.radioStreamList) {
                return
            }

            this.radioStreamList = radioStreamList
            clear()

            // With 5 streams, indices 0 to 2 go to row1 and 3 to 4 go to row2; with 6 streams,
            // row1 takes indices 0 to 3 and row2 takes 4 to 5.
            val fullLine = (radioStreamList?.size ?: 0) > 5 //full line if more than 5 items
            // Tiles are keyed by stream id, so a repeated id overwrites the earlier entry and only
            // the last tile with that id gets selection updates.
            radioStreamList?.map { stream -> inflateTile(stream).also { view -> radioButtons[stream.id] = view } }
                ?.forEachIndexed { i, view ->
                    when {
                        i < 3 && !fullLine -> binding.row1.addView(view, LinearLayout.LayoutParams(-2, -2))
                        fullLine.not() && i >= 3 -> binding.row2.addView(view, LinearLayout.LayoutParams(-2, -2))
                        fullLine && i < 4 -> binding.row1.addView(view, LinearLayout.LayoutParams(-2, -2))
                        fullLine -> binding.row2.addView(view, LinearLayout.LayoutParams(-2, -2))
                    }
                }

            //Update selection and message
            updateActiveUi()
        }
    }

    /**
     * Inactive tiles only lose the selection mark; the active tile gets the message text, with its
     * background and the selection tint set to the message color, or 0 when there is no message.
     */
    private fun updateActiveTile(tileView: View?, isVisible: Boolean, message: Message?) {
        val selected = tileView?.findViewById<View>(R.id.streamTileSelected)
        selected?.visibility = visibilityOf(isVisible)
        if (isVisible) {
            tileView?.findViewById<TextView>(R.id.streamTileMessage)
                ?.apply {
                    text = message?.text
                    setBackgroundColor(message?.color ?: 0)
                }
            selected?.backgroundTintList = ColorStateList.valueOf(message?.color ?: 0)
        }
    }

    /**
     * Runs after every list rebuild and every changed message, comparing each tile's key against
     * activeId.
     */
    private fun updateActiveUi() {
        radioButtons.entries
            .forEach { (key, value) ->
                val isActive = key == message?.activeId
                updateActiveTile(value, isActive, message)
            }
    }

    private var tapTileListener: ((radioStream: RadioStream?, isAlreadySelected: Boolean) -> Unit)? = null

    fun setTapTileListener(tapTileListener: ((radioStream: RadioStream?, isAlreadySelected: Boolean) -> Unit)?) {
        this.tapTileListener = tapTileListener
    }

    private var message: Message? = null

    fun setMessage(message: Message?) {
        // Message is a data class, so an equal message skips the redraw.
        if (this.message != message) {
            this.message = message
            updateActiveUi()
        }
    }

    /**
     * activeId is matched against RadioStream.id to choose the one highlighted tile.
     */
    data class Message(
        val activeId: String?,
        val text: String?,
        val color: Int
    )
}
