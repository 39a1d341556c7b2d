/*
 * Compound form view that wraps an email input and a password input and exposes their text as a
 * LoginModel for two-way data binding. Typing in either input runs the shared watcher, which calls
 * the callback set by attachListener. Data binding then calls readModel, which rebuilds the model
 * from the inputs and caches it in model. writeModel pushes a model back through setLoginModel,
 * which skips any model equal to the cached one. createValidators puts the email check on the
 * first layout and three password or presence checks on the second.
 */
package com.lormeria.shamir.feature.auth.ui.login

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import androidx.autofill.HintConstants
import androidx.databinding.InverseBindingListener
import app.binding.AuthFormBinding
import app.viewext.setTextIfChanged
import authui.TextInputValidator
import authui.ValidatedLayout
import authui.Validator
import resources.ValidationMessages
import watchers.TextChangeWatcher
import java.util.regex.Pattern

open class LoginFormView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ValidatedLayout<LoginFormView.LoginModel?>(context, attrs, defStyleAttr) {

    data class LoginModel(val email: String, val password: String)

    private val passwordPattern: Pattern = Pattern
            .compile("^.*(?=.{8,})(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9!-\\/:-@[-`{-~]]).*$")

    /**
     * Holds one callback at a time and stays null until attachListener runs, so text changes
     * before binding notify no one.
     */
    private var changeCallback: (() -> Unit)? = null

    val binding = AuthFormBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true
    )

    init {
        addTextWatchers()
    }

    /**
     * Each entry pairs a layout and a message with a predicate. Three predicates share
     * secondLayout, so a failed password check reports on that field.
     */
    override fun createValidators(): List<Validator<LoginModel?>> {
        return listOf(
                TextInputValidator.factory.createTextInputValidator(
                        context, binding.firstLayout, ValidationMessages.emailInvalid, EmailValidator(Patterns.EMAIL_ADDRESS)
                ),
                TextInputValidator.factory.createTextInputValidator(
                        context, binding.secondLayout, ValidationMessages.passwordBlank, PasswordNotBlankValidator
                ),
                TextInputValidator.factory.createTextInputValidator(
                        context, binding.secondLayout, ValidationMessages.passwordHasSpace, PasswordNoSpaceValidator
                ),
                TextInputValidator.factory.createTextInputValidator(
                        context, binding.secondLayout, ValidationMessages.passwordRequired, ModelPresentValidator
                )
        )
    }

    open fun addTextWatchers() {
        // The watcher notifies the binding on any text change but does not read or store the text
        // itself.
        val watcher = TextChangeWatcher {
            changeCallback?.invoke()
        }
        binding.firstInput.addTextChangedListener(watcher)
        binding.secondInput.addTextChangedListener(watcher)

        listOf(
                binding.firstInput to HintConstants.AUTOFILL_HINT_EMAIL_ADDRESS,
                binding.secondInput to HintConstants.AUTOFILL_HINT_PASSWORD
        )
                .forEach {
                    it.first.addTextChangedListener(watcher)
                    // The first input gets the email hint and the second the password hint, so
                    // autofill services can fill each field.
                    it.first.setAutofillHints(it.second)
                }
    }

    open fun setLoginModel(loginModel: LoginModel?) {
        // Equality is the data class's field-by-field check. After readModel caches a model,
        // binding it back with the same email and password returns here without touching the
        // inputs.
        if (model == loginModel) return

        this.model = loginModel

        binding.firstInput.setTextIfChanged(loginModel?.email)
        binding.secondInput.setTextIfChanged(loginModel?.password)
    }

    /**
     * Never returns null: empty inputs give LoginModel("", ""). Storing it in model keeps the
     * equality check in setLoginModel in step with what was typed.
     */
    override fun getModel(): LoginModel? {
        val loginModel = LoginModel(
                binding.firstInput.editableText.toString(),
                binding.secondInput.editableText.toString()
        )
        model = loginModel
        return loginModel
    }

    class EmailValidator(private val pattern: Pattern) : Function1<LoginModel?, Boolean> {
        override fun invoke(model: LoginModel?): Boolean {
            // A null model or null email gives false, as does any email the pattern does not fully
            // match.
            return model?.email?.let { pattern.matcher(it).matches() } ?: false
        }
    }

    object PasswordNoSpaceValidator : Function1<LoginModel?, Boolean> {
        override fun invoke(model: LoginModel?): Boolean {
            // Only the plain space character fails. A tab is not caught, so "ab c" is false but
            // "ab\tc" is true.
            return model != null && !model.password.contains(" ")
        }
    }

    object PasswordNotBlankValidator : Function1<LoginModel?, Boolean> {
        override fun invoke(model: LoginModel?): Boolean {
            // isBlank is true for "" and for whitespace only, so "" and "   " both fail, as does a
            // null model.
            return model != null && !model.password.isBlank()
        }
    }

    object ModelPresentValidator : Function1<LoginModel?, Boolean> {
        override fun invoke(model: LoginModel?): Boolean {
            return model != null
        }
    }

    companion object {

        @JvmStatic
        @androidx.databinding.InverseBindingAdapter(attribute = "model")
        fun readModel(view: LoginFormView): LoginModel? = view.getModel()

        @JvmStatic
        @androidx.databinding.BindingAdapter(value = ["model"], requireAll = false)
        fun writeModel(view: LoginFormView?, loginModel: LoginModel?) {
            // A null view is ignored. A null model still reaches setLoginModel.
            view?.setLoginModel(loginModel)
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter(value = ["modelAttrChanged"], requireAll = false)
        fun attachListener(view: LoginFormView, listener: InverseBindingListener) {
            // Each call replaces the earlier callback, so only the last listener attached gets
            // notified.
            view.changeCallback = { listener.onChange() }
        }
    }
}
