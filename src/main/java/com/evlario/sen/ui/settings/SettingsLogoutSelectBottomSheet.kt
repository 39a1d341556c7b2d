/*
 * Bottom sheet dialog whose list counts follow ItemCount events posted on the default EventBus.
 * Registration happens in onStart and is undone in onStop, so counts reach logoutAdapter only
 * while the sheet is started. Creating the dialog applies a rounded style before the dialog is
 * built. It then schedules a scroll back to the top and, in a coroutine, sets the header text and
 * hides the bottom text.
 */
package com.evlario.sen.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.session.ItemCount
import app.settings.LogoutSelectBottomSheet
import butterknife.BindView
import com.evlario.sen.R
import geo.FerdinandPreferences as SettingsRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class SettingsLogoutSelectBottomSheet : LogoutSelectBottomSheet(R.layout.bottom_sheet_top_news) {
  /**
   * These bound views stay null until binding fills them, and every use below goes through ?. so
   * an unbound view is simply skipped.
   */
  @JvmField @BindView(R.id.recycler_view_top_news) var rv : RecyclerView? = null
  @JvmField @BindView(R.id.top_news_scroll) var scroll : NestedScrollView? = null
  @JvmField @BindView(R.id.txt_Automatic) var txtAutomatic : TextView? = null
  @JvmField @BindView(R.id.txt_bottom) var txtBottom : TextView? = null
  private val repository by inject<SettingsRepository>()
  override fun getRecyclerView(): RecyclerView? = rv

  override fun onStop() {
    // Unregistering before super.onStop mirrors onStart, so events posted while the sheet is
    // stopped are not delivered here.
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  override fun onStart() {
    super.onStart()
    EventBus.getDefault().register(this)
  }
  
  override fun onCreateDialog(bundle: Bundle?): Dialog {

	// setStyle has to run before super.onCreateDialog, because the style is read when the dialog
	// is built.
	setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
    val dialog = super.onCreateDialog(bundle)
    // The scroll runs 100 ms later, not now; if scroll is still null at this point nothing is
    // scheduled at all.
    scroll?.let { Handler().postDelayed({ it.scrollToTop() }, 100) }

    // lifecycleScope runs this block on the main thread and cancels it when the lifecycle is
    // destroyed.
    lifecycleScope.launch {
                    txtAutomatic?.text = getString(R.string.senOneText)
                    txtBottom?.visibility = View.GONE
                }
    return dialog
  }
  
  /**
   * MAIN delivers the event on the UI thread whatever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLogoutSelectedEvent(event : ItemCount) {
    logoutAdapter.updateCount(event.count)
  }

  override fun isDismissOnItemClick(): Boolean = false

  //region Companion
  companion object  {
    fun newInstance(): LogoutSelectBottomSheet = SettingsLogoutSelectBottomSheet()

    private fun NestedScrollView.scrollToTop() {
        this.scrollTo(0, 0)
    }
  }
  //endregion
}
