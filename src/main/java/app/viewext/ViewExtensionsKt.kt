/*
 * Sets an EditText's text only when it differs, and makes a view open a date picker on focus or
 * click.
 */
package app.viewext

import android.view.View
import android.widget.EditText

fun EditText.setTextIfChanged(text: String?) {
    if(this.text.toString() != text)
        this.setText(text ?: "")
}

fun View.bindDatePicker(displayDatePicker: () -> Unit) {
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus)
            displayDatePicker()
    }

    this.setOnClickListener {
        displayDatePicker()
    }

    if (this is EditText)
        // Keeps the soft keyboard from opening when the field gains focus.
        this.showSoftInputOnFocus = false
}
