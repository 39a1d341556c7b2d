/*
 * A settings bottom sheet lets the user choose between GPS-based location and picking a domain
 * from a list. While resumed, it listens on the default EventBus. Each resume reads the stored GPS
 * flag, sets the switch from it and disables list selection while GPS is on. Turning the switch on
 * starts a geolocation request. Turning it off clears the stored domain and region and posts the
 * result, which this sheet receives in onDomainSelectedEvent to refresh the list.
 */
package com.evlario.sen.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import com.app.sen.data.db.sharedpreference.DomainRepository
import com.app.sen.data.db.sharedpreference.DomainState
import com.evlario.sen.R
import com.evlario.sen.event.DomainSelectedEvent
import com.evlario.sen.event.GeolocationNotAvailable
import com.evlario.sen.ui.location.requestGeolocation
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsLocationSelectBottomSheet :
    BaseSettingsBottomSheet(R.layout.bottom_sheet_domains) {
    companion object {
        fun create(): BaseSettingsBottomSheet =
            SettingsLocationSelectBottomSheet()
    }

    @JvmField
    @BindView(R.id.recycler_view)
    var rv: androidx.recyclerview.widget.RecyclerView? = null

    override val recyclerView: androidx.recyclerview.widget.RecyclerView?
        get() = rv

    @JvmField
    @BindView(R.id.domain_scroll)
    var scroll: androidx.core.widget.NestedScrollView? = null

    @JvmField
    @BindView(R.id.switch_gps)
    var switchView: Switch? = null

    private val repository: DomainRepository by lazy {
        org.koin.android.ext.android.get()
    }

    override fun isOnBoarding(): Boolean = false

    override fun onPause() {
        // Unregistering before super means no event reaches the sheet while it is paused; this
        // pairs with the registration in onResume.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        updateView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        scroll?.run {
            // Resets the scroll position to the top after a 100 ms delay.
            Handler().postDelayed({
                this.smoothScrollTo(0, 0)
            }, 100.toLong())
        }
        switchView?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            // Only react to user interaction, not to programmatic changes
            if (buttonView.isPressed) {
                // The list can't be used while GPS is on, so a manual pick and a GPS-based choice
                // never apply at once.
                adapter.setSelectionEnabled(!isChecked)
                if (isChecked) {
                    requestGeolocation(this)
                } else {
                    disableDomainByGeo()
                }
            }
        }
        return dialog
    }

    private fun disableDomainByGeo() {
        lifecycleScope.launch {
            // Keeps the rest of the stored state but sets domain and region to null and enabled to
            // false.
            val selected = repository.getDomainState().stripSubRegion()
            repository.saveDomainState(selected)
            EventBus.getDefault().post(DomainSelectedEvent(selected))
        }
    }

    private fun DomainState.stripSubRegion():DomainState {
        return this.copy(domain = null, region = null, enabled = false)
    }

    private fun updateView() {
        lifecycleScope.launch {
            // This runs in lifecycleScope, so the switch and adapter are updated only after the
            // repository read returns.
            val gpsDetected = repository.isGpsEnabled()
            switchView?.isChecked = gpsDetected
            adapter.setSelectionEnabled(!gpsDetected)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainNotAvailableEvent(event: GeolocationNotAvailable) {
        // Unchecks the switch at once, then re-reads the stored flag so list selection matches it.
        switchView?.isChecked = false
        updateView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: DomainSelectedEvent) {
        // After disableDomainByGeo, the selected domain is null.
        adapter.setSelectedDomain(event.selected.domain)
        updateView()
    }

}
