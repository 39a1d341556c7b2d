/*
 * Wraps a search text field with search, voice and cancel icons whose visibility follows the
 * field's focus, its text and whether voice search is offered. Every focus change, text change or
 * voice-listener change goes through updateVisibility. That method rebuilds an EditVisibilityState
 * and touches the icons only when the state differs from the last one applied. The keyword
 * property and the companion functions give two-way binding access to the text: reads return the
 * field's text, writes skip identical text, and each text change reports back through the stored
 * onCancel callback.
 */
package com.lormeria.faraday.view.search

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.databinding.InverseBindingListener
import searchview.SearchViewBase
import app.ui.text.applyScaledTextSize
import app.ui4.showKeyboard
import app.ui4.visibilityOf

open class FaradaySearchView : SearchViewBase {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    var keyword: CharSequence?
        get() = editText.text
        set(v) {
            // Comparing string forms skips setText when the text already matches, so a binding
            // write that echoes the current value does not fire the text watcher and report a
            // change again.
            if ("$v" != "${editText.text}") {
                editText.setText(v)
                updateVisibility()
            }
        }

    /**
     * Set by bindListener; it is invoked on every text change, not only when the text is
     * cancelled.
     */
    private var onCancel: (() -> Unit)? = null

    override fun bindViews() {
        updateVisibility()
        searchIcon.setOnClickListener { editText.requestFocus() }
        editText.apply {
            applyScaledTextSize(15f)
            setOnFocusChangeListener { _, _ ->
                updateVisibility()
            }
            addTextChangedListener(TextChangeWatcher(this@apply) {
                updateVisibility()
                onCancel?.invoke()
            })
        }
        // Clearing the text triggers the watcher, which updates the icons and notifies onCancel;
        // setClickCancel replaces this listener and with it the clearing.
        cancelIcon.setOnClickListener { editText.setText("") }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val result = editText.requestFocus(direction, previouslyFocusedRect)
        editText.showKeyboard()
        return result
    }

    fun setClickCancel(onClickListener: View.OnClickListener) {
        cancelIcon.setOnClickListener(onClickListener)
    }

    private class TextChangeWatcher(
        private val editText: EditText,
        private val onTextChanged: (CharSequence?) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s)
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    /**
     * Data class equality lets updateVisibility compare a fresh state with the stored one.
     * Example: focused with empty text hides search and voice and shows cancel; unfocused with
     * text "a" also hides search and voice and shows cancel.
     */
    private data class EditVisibilityState(
        private val isFocused: Boolean = false,
        private val isTextEmpty: Boolean = true,
        private val hasVoiceSearch: Boolean = false
    ) {
        private val searchIconVisible: Boolean =
            !isFocused && isTextEmpty
        private val voiceIconVisible: Boolean =
            !isFocused && isTextEmpty && hasVoiceSearch
        private val cancelIconVisible: Boolean =
            isFocused || !isTextEmpty

        fun isSearchVisible(): Boolean = searchIconVisible
        fun isVoiceVisible(): Boolean = voiceIconVisible
        fun isCancelVisible(): Boolean = cancelIconVisible
    }

    // Last applied state; icons are only updated when it changes
    private var visibilityState: EditVisibilityState? = null

    private fun updateVisibility() {
        val newState = EditVisibilityState(
            isFocused = editText.isFocused,
            isTextEmpty = editText.text.toString().isEmpty(),
            hasVoiceSearch = hasVoiceSearch

        )
        // visibilityState starts as null, so the first call always applies all three icons.
        if (newState != visibilityState) {
            visibilityState = newState
            with(newState) {
                searchIcon.visibility = visibilityOf(isSearchVisible())
                voiceSearch.visibility = visibilityOf(isVoiceVisible())
                cancelIcon.visibility = visibilityOf(isCancelVisible())
            }
        }
    }

    fun setOnVoiceSearchListener(onVoiceSearch: ((Context) -> Boolean)?) {
        // A non-null listener marks voice search as available, but the voice icon still shows only
        // while the field is unfocused and empty.
        hasVoiceSearch = onVoiceSearch != null
        voiceSearch.setOnClickListener {
            onVoiceSearch?.let {
                // The listener's Boolean result becomes hasVoiceSearch, so returning false hides
                // the voice icon after the click.
                hasVoiceSearch = onVoiceSearch(context)
                updateVisibility()
            }
        }
        updateVisibility()
    }

    companion object {
        @JvmStatic
        fun readKeyword(view: FaradaySearchView): CharSequence? = view.keyword

        @JvmStatic
        fun writeKeyword(view: FaradaySearchView?, v: CharSequence?) {
            view?.keyword = v
        }

        @JvmStatic
        fun bindListener(view: FaradaySearchView, listener: InverseBindingListener) {
            // Only one listener is kept; binding again replaces the previous callback.
            view.onCancel = { listener.onChange() }
        }
    }
}
