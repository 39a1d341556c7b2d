/*
 * Drives a three-step sign-up screen: it inflates the screen binding, ties it to the view model
 * from getViewModel, and observes stepIndex so that every step change copies the step into the
 * form binding and reruns setupViews. setupViews wires the CTA, the birth-date picker, the toolbar
 * buttons, the footer links and the card animations, then calls updateStepLabels and
 * updateStepIndicators to restyle the screen for the current step. Labels go into the view model's
 * step1Label to step3Label live data, while indicator styling and footer text are set directly on
 * the binding. The birth-year dialog writes its result back through updateBirthYear.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import authres.R
import authui.BaseAuthFragment
import app.binding.SignupScreenBinding
import dialogs.SubmitDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewext.bindDatePicker
import viewext.registerStringLink
import java.util.Calendar
import java.util.Date
import textview.TextViewUtils

abstract class AbstractSENOneSignupFragment : BaseAuthFragment() {

    /**
     * Set in onCreateView; setupViews and the update and link methods all read it, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SignupScreenBinding

    /**
     * Called on every access instead of being cached; the binding, the stepIndex observer and the
     * handlers only stay in step if it returns the same instance each time.
     */
    abstract fun getViewModel(): SenOneSignupViewModel

    /** Leaves sign-up the way the system back does. */
    open fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The button runs [onClick] only when [predicate] passes. */
    @JvmName("setupCtaButtonOn")
    fun Button.setupCtaButton(predicate: () -> Boolean, onClick: suspend () -> Unit) =
        setupCtaButton(this, predicate, onClick)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SignupScreenBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@AbstractSENOneSignupFragment
            viewModel = getViewModel()
        }

        // Fires once with the current value when observing starts and again on every change; each
        // time, the form binding gets a copy of its current model with the new step (or null if
        // the form has no model), and setupViews rebuilds all handlers.
        getViewModel().stepIndex.observe(viewLifecycleOwner, Observer {
            val formBinding = binding.formView.binding
            val formState = binding.formView.model
            formBinding.viewModel = formState?.copy(step = it)
            setupViews()
        })
        return binding.root
    }


    override fun setupViews() {
        binding.apply {
            // Main CTA Submit Button should make sure all Fields are valid and then continue
            btnSignup.setupCtaButton({ formView.isValid() }) {
                // Runs only when formView.isValid() passes; stepIndex 0 goes to 1, 1 goes to 2,
                // and only at 2 is submitForm called, while a null index is set to 0.
                if (getViewModel().stepIndex.value != 2) {
                    getViewModel().stepIndex.value = getViewModel().stepIndex.value?.let { it + 1 } ?: 0
                } else {
                    getViewModel().submitForm()
                }
            }

            //Link the Label with the Picker
            formView.binding.apply {
                birthLayout.bindDatePicker {
                    showBirthDatePicker()
                }

                birthText.bindDatePicker {
                    showBirthDatePicker()
                }
            }



            updateStepLabels()
            updateStepIndicators()
            // Sets the footer text and its links for the current step after a short delay
            lifecycleScope.launch {
                // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
                // destroyed during the 10 ms wait; in each branch the footer text is set before
                // links are registered on it.
                delay(10)
                // Steps 0 and 1 share the submit footer, step 1 also adds the terms links, and
                // step 2 shows the create-account text with only the terms links; any other value
                // leaves the footer as it was.
                when (getViewModel().stepIndex.value) {
                    0 -> {
                        footerText.text = getString(R.string.sen1_submit)
                        registerSubmitLink()
                    }

                    1 -> {
                        footerText.text = getString(R.string.sen1_submit)
                        registerSubmitLink()
                        registerTermsLinks()
                    }

                    2 -> {
                        footerText.text = getString(R.string.sen1_create_account)

                        registerTermsLinks()
                    }
                }
                // Each click on the footer redraws it.
                footerText.setOnClickListener { it.invalidate() }
            }

            toolbarBack.setOnClickListener {
                navigateBack()
            }

            stepIndicatorContainerLayout.increaseHitAreaForViews(
                R.dimen.generic_space,
                toolbarClose,
                toolbarBack
            )


            // Close finishes the whole hosting activity, whereas the back button goes through the
            // back dispatcher via navigateBack.
            toolbarClose.setOnClickListener {
                activity?.finish()
            }

            // Load the step animations
            // First step animation
            val animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
            // All three cards animate again whenever setupViews runs, which is on every stepIndex
            // change.
            stepOneCard.startAnimation(animation1)

            // Second step animation
            val animation2 = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
            stepTwoCard.startAnimation(animation2)

            // Third step animation
            val animation3 = AnimationUtils.loadAnimation(context, R.anim.step_three_slide_in)
            stepThreeCard.startAnimation(animation3)

        }
    }

    /**
     * Writes three labels for the current step into the view model, each followed by a space; a
     * null or out-of-range index leaves the previous labels in place.
     */
    fun updateStepLabels() {
        when (getViewModel().stepIndex.value) {
            0 -> {
                val firstBuilder = SpannableStringBuilder()
                firstBuilder.append("${getString(R.string.sen1_step_one_first_label)} ")
                getViewModel().step1Label.value = firstBuilder
                val secondBuilder = SpannableStringBuilder()
                secondBuilder.append("${getString(R.string.sen_1_code_sent)} ")
                getViewModel().step2Label.value = secondBuilder
                val thirdBuilder = SpannableStringBuilder()
                thirdBuilder.append("${getString(R.string.sen1_step_one_third_label)} ")
                getViewModel().step3Label.value = thirdBuilder
            }

            1 -> {
                val firstBuilder = SpannableStringBuilder()
                firstBuilder.append("${getString(R.string.sen1_label_phone_number)} ")
                getViewModel().step1Label.value = firstBuilder
                val secondBuilder = SpannableStringBuilder()
                secondBuilder.append("${getString(R.string.sen1_label_terms)} ")
                getViewModel().step2Label.value = secondBuilder
                val thirdBuilder = SpannableStringBuilder()
                thirdBuilder.append("${getString(R.string.common_email)} ")
                getViewModel().step3Label.value = thirdBuilder
            }

            2 -> {
                val firstBuilder = SpannableStringBuilder()
                firstBuilder.append("${getString(R.string.sen1_yob)} ")
                getViewModel().step1Label.value = firstBuilder
                val secondBuilder = SpannableStringBuilder()
                secondBuilder.append("${getString(R.string.sen1_label_email)} ")
                getViewModel().step2Label.value = secondBuilder
                val thirdBuilder = SpannableStringBuilder()
                thirdBuilder.append("${getString(R.string.common_password)} ")
                getViewModel().step3Label.value = thirdBuilder
            }
        }
    }


    fun updateStepIndicators() {
        binding.apply {
            // Text size and text are reset for all three indicators first because steps 1 and 2
            // blank the earlier indicators; without this, returning to an earlier step would leave
            // them empty.
            TextViewUtils.applyTextSize(textStep1IndicatorNumber, 14f)
            TextViewUtils.applyTextSize(textStep2IndicatorNumber, 14f)
            TextViewUtils.applyTextSize(textStep3IndicatorNumber, 14f)
            textStep1IndicatorNumber.setText(R.string.sen1_city)
            textStep2IndicatorNumber.setText(R.string.sen1_phone_label)
            textStep3IndicatorNumber.setText(R.string.sen1_email)
            // The current step gets active_step_circle, earlier steps get a blank transparent
            // circle and later steps get inactive_step_circle; for example, at step 1 indicator 1
            // is blanked, 2 is active and 3 is inactive.
            when (getViewModel().stepIndex.value) {
                0 -> {
                    // Apply active background for the current step

                    textStep1IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.active_step_circle)
                    // Apply default background for others
                    textStep2IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.inactive_step_circle)
                    textStep3IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.inactive_step_circle)

                    textStep1IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_MainColor))
                    textStep2IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_OffWhite))
                    textStep3IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_OffWhite))
                    // Color resources are loaded as drawables, giving the logo and footer icon a
                    // flat color background that switches to the main color from step 1 for the
                    // logo and at step 2 for the footer icon.
                    logoImage.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_OffWhite)
                    footerIcon.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_OffWhite)
                }

                1 -> { // Apply active background for the current step
                    textStep1IndicatorNumber.text = ""
                    textStep1IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.transparentbg_step_circle)
                    textStep2IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.active_step_circle)
                    textStep3IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.inactive_step_circle)

                    textStep1IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_MainColor))
                    textStep2IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_MainColor))
                    textStep3IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_OffWhite))
                    logoImage.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_MainColor)
                    footerIcon.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_OffWhite)
                }

                2 -> {
                    textStep1IndicatorNumber.text = ""
                    textStep2IndicatorNumber.text = ""
                    textStep1IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.transparentbg_step_circle)
                    textStep2IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.transparentbg_step_circle)
                    textStep3IndicatorNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.active_step_circle)
                    textStep1IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_OffWhite))
                    textStep2IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_OffWhite))
                    textStep3IndicatorNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.SENOneColors_MainColor))
                    logoImage.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_MainColor)
                    footerIcon.background = ContextCompat.getDrawable(requireContext(), R.color.SENOneColors_MainColor)
                }
            }
        }

    }


    /**
     * Each call attaches a click action to the given substring of the footer text; the exit link
     * leaves sign-up through navigateBack, and the other three open URLs taken from string
     * resources.
     */
    private fun registerTermsLinks() {


        binding.footerText.registerStringLink(getString(R.string.sen1_exit_from_signup)) {
            navigateBack()
        }

        binding.footerText.registerStringLink(getString(R.string.sen1_policies_main)) {
            openUrl(getString(R.string.sen1_link_privacy))
        }
        binding.footerText.registerStringLink(getString(R.string.sen1_terms_of_use)) {
            openUrl(getString(R.string.sen1_link_terms))
        }
        binding.footerText.registerStringLink(getString(R.string.common_support)) {
            openUrl(getString(R.string.sen1_link_support))
        }

    }


    private fun registerSubmitLink() {

        // Tapping the submit phrase opens SubmitDialogFragment in the child fragment manager,
        // tagged with the same submit string.
        binding.footerText.registerStringLink(getString(R.string.sen1_submit)) {
            // Open the Dialog fragment where we should use those links
            val dialog = SubmitDialogFragment()
            dialog.show(childFragmentManager, getString(R.string.sen1_submit))
        }
    }



    /**
     * Shows a title-less dialog that holds a date picker and, on OK, stores only the chosen year;
     * it does nothing if the fragment has no activity.
     */
    open fun showBirthDatePicker() {
        val cal = Calendar.getInstance()
        val activity = activity ?: return
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_date_picker)
        dialog.show()
        val picker = dialog.findViewById<DatePicker>(R.id.date_picker)
        val okView = dialog.findViewById<Button>(R.id.ok_btn)
        // The stored year is read back from the form's year of birth, where updateBirthYear writes
        // it; if it is missing or not a number, the current year is used.
        val year = getViewModel().formModel.value?.yob?.toIntOrNull() ?: cal.get(Calendar.YEAR)
        // Month and day come from today; only the year is seeded from the form.
        picker.init(year, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null)
        // Caps the picker at the current moment, so no future date can be chosen.
        picker.maxDate = Date().time
        // Reaches into the picker's own view tree by index and hides the first two children of its
        // first nested row; the casts throw ClassCastException if that layout is not made of
        // LinearLayouts.
        val layout = picker.getChildAt(0) as LinearLayout
        val pickerLayout = layout.getChildAt(0) as LinearLayout
        pickerLayout.getChildAt(0).visibility = View.GONE
        pickerLayout.getChildAt(1).visibility = View.GONE
        okView.setOnClickListener {
            dialog.dismiss()
            // Only picker.year is passed on; the chosen month and day are dropped.
            getViewModel().updateBirthYear(picker.year)
        }
    }

}
