package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A search bar laid out as a search icon, a hint and an optional voice icon. Tapping the bar
 * reports a SEARCH event and tapping the voice icon a VOICE_SEARCH event, so screens can open
 * their search page from it. Subclasses lay out their own content through [createContent].
 */
open class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class SearchEvent { SEARCH, VOICE_SEARCH }

    private var hintView: TextView? = null
    private var voiceView: ImageView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        createContent()
    }

    /** Adds the bar's child views; called once from the constructor. */
    protected open fun createContent() {
        addView(icon(android.R.drawable.ic_menu_search))
        hintView = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        voiceView = icon(android.R.drawable.ic_btn_speak_now).also {
            it.visibility = GONE
            addView(it)
        }
    }

    protected fun icon(drawable: Int) = ImageView(context).apply { setImageResource(drawable) }

    fun setHint(@StringRes hint: Int) {
        hintView?.setText(hint)
    }

    /** Shows the voice icon when [hasVoice] is set; every tap is reported to [callback]. */
    fun setVoiceSearch(hasVoice: Boolean, callback: (SearchEvent) -> Unit) {
        setOnClickListener { callback(SearchEvent.SEARCH) }
        voiceView?.visibility = if (hasVoice) VISIBLE else GONE
        voiceView?.setOnClickListener { callback(SearchEvent.VOICE_SEARCH) }
    }

    fun setOnSearchEvent(hasVoice: Boolean, callback: (SearchEvent) -> Unit) = setVoiceSearch(hasVoice, callback)
}
