/*
 * Single-selection bottom sheet for picking a top-news source, with a description line under the
 * list. When the dialog is created, it reads the stored source key from the repository and shows
 * the matching text. Each TopNewsHolder event received between onStart and onStop marks that
 * source in topNewsAdapter and then rebinds the text. Region error events are received but
 * ignored.
 */
package com.evlario.sen.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.session.RegionErrorEvent as DomainNotAvailableEvent
import app.session.TopNewsHolder
import app.settings.TopNewsSelectBottomSheet
import butterknife.BindView
import com.evlario.sen.R
import geo.NewsSource
import geo.FerdinandPreferences as SettingsRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class SettingsTopNewsSelectBottomSheet : TopNewsSelectBottomSheet(R.layout.bottom_sheet_top_news) {
  @JvmField @BindView(R.id.recycler_view_top_news) var rv : RecyclerView? = null

  override fun getRecyclerView(): RecyclerView? = rv

  /**
   * Returning false makes TopNewsRecyclerAdapter left-align each row title when it creates the
   * row.
   */
  override fun hasMultipleSelection(): Boolean = false

  private val repository by inject<SettingsRepository>()
  @JvmField @BindView(R.id.top_news_scroll) var scroll : NestedScrollView? = null
  @JvmField @BindView(R.id.txt_bottom) var txtBottom : TextView? = null

  override fun onStop() {
    // Unregistering before super.onStop mirrors onStart, so selection events posted while the
    // sheet is stopped are not delivered.
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  override fun onStart() {
    super.onStart()
    EventBus.getDefault().register(this)
  }
  
  override fun onCreateDialog(bundle: Bundle?): Dialog {
	// setStyle must come before super.onCreateDialog, or the dialog would be built without the
	// rounded style.
	setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
    val dialog = super.onCreateDialog(bundle)
    scroll?.let { Handler().postDelayed({ it.scrollToTop() }, 100) }
	    // bindSelectedTopNews is a suspend function, so it has to be called from a coroutine.
	    lifecycleScope.launch {
            bindSelectedTopNews(repository.getTopNews().key)
        }
    return dialog
  }
  
  
  /**
   * This event is accepted and dropped, so posting it has no effect on this sheet.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDomainNotAvailableEvent(event : DomainNotAvailableEvent) {
    // ignore
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTopNewsSelectedEvent(event : TopNewsHolder) {
    // The list selection is updated first, and then the description text follows the new key.
    topNewsAdapter.setSelectedItem(event.topNews)
    lifecycleScope.launch {
            bindSelectedTopNews(event.topNews.key)
        }
  }

  /**
   * The key is matched against each NewsSource key. For example, a key equal to NewsSource.AFL.key
   * gives topNewsAFLContent, while null or any unmatched key falls through to
   * settings_not_selected.
   */
  suspend fun bindSelectedTopNews(key : String?) {
	txtBottom?.text = when (key) {
	  NewsSource.NRL.key -> getString(R.string.topNewsNRLContent)
	  NewsSource.AFL.key -> getString(R.string.topNewsAFLContent)
	  NewsSource.LOCAL.key -> getString(R.string.topNewsLocalContent)
	  else -> getString(R.string.settings_not_selected)
	}
  }

  //region Companion
  companion object {
    private fun NestedScrollView.scrollToTop() {
      this.scrollTo(0, 0)
    }
  }
  //endregion
}
