/*
 * Validator base class that shows its outcome on a TextInputLayout. A failure enables the error
 * state and sets errorText, and a success disables the error state. The factory resolves the
 * message string once and returns an anonymous subclass whose validate calls the given lambda.
 */
package authui

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

abstract class TextInputValidator<T>(
        val inputLayout: TextInputLayout,
        val errorText: CharSequence): Validator<T> {

    override fun onValidationResult(result: Boolean) {
        // On success only the error state is switched off, and the previous error text stays
        // assigned.
        inputLayout.isErrorEnabled = !result
        if (!result) {
            inputLayout.error = errorText
        }
    }

    companion object factory {

        fun <T> createTextInputValidator(
            context: Context,
            textInputLayout: TextInputLayout,
            @StringRes errorMessageId: Int,
            _validate: (T) -> Boolean
        ) =
            object :
                TextInputValidator<T>(textInputLayout, context.getString(errorMessageId)) {
                override fun validate(value: T) = _validate(value)
            }
    }
}
