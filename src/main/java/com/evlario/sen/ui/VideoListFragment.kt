/*
 * Shows the video news list and keeps it refreshed through a background sync service. On activity
 * creation it observes the view model's news list, rebuilds the adapter on each emission, and
 * wires up the list and pull-to-refresh. While resumed, it listens on the default EventBus and
 * starts a sync when the feature flag allows. A VideoSyncedEvent stops the refresh spinner, and
 * tapping a News item sends its audio to the located player.
 */
package com.evlario.sen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.BaseFragment
import com.lormeria.sen.data.model.News
import com.lormeria.sen.data.model.NewsArticle
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import com.evlario.sen.SenApplication
import com.evlario.sen.event.VideoSyncedEvent
import com.evlario.sen.service.FeatureFlags
import com.evlario.sen.service.VideoSyncService
import com.evlario.sen.ui.audio.AudioPlayerLocator
import com.evlario.sen.ui.news.NewsListDecorator
import com.evlario.sen.ui.news.NewsRecyclerAdapter
import com.evlario.sen.util.service.ServiceStarter
import com.evlario.sen.viewmodel.VideoViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoListFragment : BaseFragment(), RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.rv_news)
    lateinit var rv: androidx.recyclerview.widget.RecyclerView
    @BindView(R.id.swipe_container)
    lateinit var swipeLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout

    override val dynamicIdentifier: String = BottomBarIdentifier.VIDEO.name

    private fun loadData() {
        val viewModel = ViewModelProviders.of(this).get(VideoViewModel::class.java)
        // The observer follows this fragment's lifecycle, and each emitted list replaces the whole
        // adapter; if getNews returns null, nothing is observed.
        viewModel.getNews(activity!!)?.observe(this, Observer { list ->
            setupVideoAdapter(list)
        })
    }

    private fun setupVideoAdapter(items: List<NewsArticle?>?) {
        // A null list is ignored, so the previously shown adapter stays in place.
        items ?: return

        var list: List<NewsArticle?>? = items
        if (SenApplication.isPremium()) {
            // Only premium users get the list passed through NewsListDecorator.decorate with
            // arguments 5 and 3 before display.
            list = NewsListDecorator.decorate(5, 3, list)
        }

        list?.let { rv.adapter = NewsRecyclerAdapter(false, null, it) }

    }

    private fun setupViews() {
        rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity!!, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        rv.addItemDecoration(ListDividerDecoration.create(requireContext()))
        rv.addOnItemTouchListener(RecyclerItemClickListener(rv, this))
        // Pull-to-refresh starts the sync without the feature-flag check used in onResume; only
        // onVideoSyncedEvent turns the spinner off.
        swipeLayout.setOnRefreshListener {
            swipeLayout.isRefreshing = true
            startSyncService(activity!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, so sync events arrive only while resumed; a sync
        // ending while paused leaves the spinner as it was.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        startSyncIfEnabled(activity!!)
        analyticsManager.trackScreen(activity!!)
    }

    override fun onItemClick(parent: androidx.recyclerview.widget.RecyclerView, view: View?, position: Int) {
        val adapter = parent.adapter as NewsRecyclerAdapter
        // Positions with no item are ignored, and only News items start playback; other
        // NewsArticle kinds do nothing.
        val article = adapter.getItem(position) ?: return
        if (article is News) {
            val news = article as News?
            AudioPlayerLocator.locate(this)?.play(news?.audioUrl, news?.title, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // rv and swipeLayout are bound in onCreateView, which runs before this callback.
        loadData()
        setupViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoSyncedEvent(event: VideoSyncedEvent) {
        swipeLayout.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.fragment_news_list, container, false)
        // Binding must precede any use of the lateinit rv and swipeLayout fields.
        ButterKnife.bind(this, v)

        return v
    }

    companion object {

        /**
         * Starts the sync only when the "video_feed" flag is on for this context.
         */
        fun startSyncIfEnabled(context: Context) {
            if (FeatureFlags.isEnabled(context, "video_feed")) {
                startSyncService(context)
            }
        }

        private fun startSyncService(context: Context) {
            ServiceStarter.startService(context, Intent(context, VideoSyncService::class.java))
        }
    }

}
