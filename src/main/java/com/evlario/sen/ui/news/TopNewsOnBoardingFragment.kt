/*
 * Shows a bottom sheet where the user picks NRL or AFL as their top news source. Picking one
 * starts background work on the IO dispatcher. That work switches the push subscription to the
 * source's tag, sends the source as a sport attribute, and stores it in preferences. The sheet
 * closes at once without waiting for this work. The back button only closes the sheet.
 * onCreateDialog sets the style before the dialog is built.
 */
package com.evlario.sen.ui.news

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evlario.sen.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.bindings.FragmentTopNewsOnBoardingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import geo.NewsSource
import geo.FerdinandPreferences as UserPreferences
import org.koin.android.ext.android.inject
import app.pushnotification.AbstractPushNotificationUseCase
import app.network.UpdateAttributeServiceUseCase

class TopNewsOnBoardingFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentTopNewsOnBoardingBinding
    private val sportRepository by inject<UserPreferences>()
    private val remoteService by inject<AbstractPushNotificationUseCase>()
    private val viewModel by inject<UpdateAttributeServiceUseCase>()
    /**
     * Holds the latest attribute upload so that a newer choice cancels one still running.
     */
    private var sportUpdateJob: Job? = null

    private fun setupViews() {
        binding.nrlButton.setOnClickListener {
            // This scope is not tied to the fragment, so the work keeps going after dismiss()
            // closes the sheet.
            CoroutineScope(Dispatchers.IO).launch {
                remoteService.updateTopNewsSubscription(sportRepository.getNrlNewsTag())
                // This only launches a nested job, so setTopNews runs without waiting for the
                // upload to finish.
                updateSportAttributeToServer(NewsSource.NRL)
                sportRepository.setTopNews(NewsSource.NRL)
            }
            dismiss()
        }
        binding.aflButton.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                remoteService.updateTopNewsSubscription(sportRepository.getAflNewsTag())
                updateSportAttributeToServer(NewsSource.AFL)
                sportRepository.setTopNews(NewsSource.AFL)
            }
            dismiss()
        }
        binding.backButton.setOnClickListener {
            dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopNewsOnBoardingBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe data using this fragment's lifecycle.
        binding.lifecycleOwner = this
        setupViews()
        return binding.root
    }

    private fun updateSportAttributeToServer(topNews: NewsSource) {
        sportUpdateJob?.cancel()
        sportUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            viewModel.updateSportAttribute(topNews)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, which reads the theme when it builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
        return super.onCreateDialog(savedInstanceState)
    }
}
