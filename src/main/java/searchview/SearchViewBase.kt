package searchview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.search.SearchBar

/**
 * A search field: search icon, text input, voice icon and cancel icon in one row. Subclasses wire
 * the views in [bindViews], which runs once the views exist.
 */
abstract class SearchViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SearchBar(context, attrs, defStyleAttr) {

    lateinit var editText: EditText
    lateinit var searchIcon: View
    lateinit var voiceSearch: View
    lateinit var cancelIcon: View

    /** Whether a voice search can be started from the voice icon. */
    var hasVoiceSearch: Boolean = false

    override fun createContent() {
        searchIcon = icon(android.R.drawable.ic_menu_search).also { addView(it) }
        editText = EditText(context).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            background = null
        }.also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        voiceSearch = icon(android.R.drawable.ic_btn_speak_now).also { addView(it) }
        cancelIcon = icon(android.R.drawable.ic_menu_close_clear_cancel).also { addView(it) }
        bindViews()
    }

    protected abstract fun bindViews()
}
