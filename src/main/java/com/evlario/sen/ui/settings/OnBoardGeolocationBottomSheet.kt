/*
 * Shows a non-cancelable bottom sheet offering automatic location, handled via notifyHost, or
 * manual choice through a domain-selection sheet opened on top. While started it listens on the
 * default EventBus and closes once a RegionState event arrives. onCreateDialog binds the buttons
 * and captures the behavior that onResume expands.
 */
package com.evlario.sen.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.annotation.Keep

import app.session.RegionState

import app.ui2.notifyHost

import butterknife.BindView
import butterknife.ButterKnife

import com.evlario.sen.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnBoardGeolocationBottomSheet : BottomSheetDialogFragment() {

    @JvmField
    @BindView(R.id.onboard_btn_geo_auto)
    var btnGeoAuto: Button? = null

    @JvmField
    @BindView(R.id.onboard_btn_geo_manual)
    var btnGeoManual: Button? = null

    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Events posted while this sheet is stopped reach no handler here.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)

        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully on every resume.
        behavior.state = 3
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        setStyle(0, R.style.AppTheme_RoundedBottomSheet)

        val dialog = super.onCreateDialog(bundle)
        val view = View.inflate(requireContext(), R.layout.bottom_sheet_by_geolocation, null).also {
            dialog.setContentView(it)

            // Fills the nullable button fields; the listeners below are skipped if an id is
            // missing.
            ButterKnife.bind(this, it)

            // The parent is the sheet container set up by setContentView.
            behavior = BottomSheetBehavior.from((it?.parent as View))
        }

        btnGeoAuto?.setOnClickListener {
            notifyHost(false)
        }
        btnGeoManual?.setOnClickListener {
            OnBoardDomainSelectBottomSheet.newInstance().show(parentFragmentManager, "geolocation_bottom_sheet")
        }

        return dialog
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onDomainSelectedEvent(event: RegionState) {
        // The event payload is ignored.
        dismiss()
    }

    companion object {
        fun newInstance(): OnBoardGeolocationBottomSheet {
            val fragment = OnBoardGeolocationBottomSheet()
            // Back press and outside taps won't close it.
            fragment.isCancelable = false
            return fragment
        }
    }
}
