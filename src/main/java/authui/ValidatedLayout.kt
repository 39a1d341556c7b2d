/*
 * FrameLayout base class that checks the value returned by getModel against a fresh list from
 * createValidators each time validate is called. Every validator is told its own result so that it
 * can show it. The overall result is true only when every check passes.
 */
package authui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class ValidatedLayout<T> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun getModel(): T

    open fun createValidators() = listOf<Validator<T>>()

    open lateinit var validators: List<Validator<T>>

    internal var model: T? = null

    open fun validate(): Boolean {
        val model: T = getModel()
        validators = createValidators()
        // map is used rather than all so that every validator runs and shows its state even after
        // an earlier one fails.
        val validationResults = validators.map {
            val validationResult: Boolean = it.validate(model)
            it.onValidationResult(validationResult)
            return@map validationResult
        }
        // An empty validator list, which is the default, yields true.
        val allValid: Boolean = validationResults.all { it } // Everything validated correctly
        return allValid
    }
}
