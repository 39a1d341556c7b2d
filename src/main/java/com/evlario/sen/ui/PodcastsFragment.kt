/*
 * Lists podcasts in a vertical RecyclerView and opens MediaActivity for a tapped item, passing it
 * under the "podcast" extra. The view is bound with ButterKnife in onCreateView, and
 * onActivityCreated then subscribes to the view model's podcast LiveData and configures the layout
 * manager and touch listener. Each emitted list replaces the adapter. On every resume the fragment
 * starts PodcastSyncService when the "podcasts_feed" flag is on and logs a screen view.
 */
package com.evlario.sen.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.BaseFragment
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import com.evlario.sen.common.utils.ServiceStarter
import com.evlario.sen.data.Podcast
import com.evlario.sen.service.FeatureFlags
import com.evlario.sen.service.PodcastSyncService
import com.evlario.sen.viewmodel.PodcastsViewModel

class PodcastsFragment : BaseFragment(), RecyclerItemClickListener.OnItemClickListener {
    override val dynamicIdentifier: String = BottomBarIdentifier.PODCASTS.name

    @BindView(R.id.recycler_view)
    lateinit var rv: RecyclerView

    override fun onItemClick(parent: RecyclerView, view: View, position: Int) {
        // The adapter is the one set by setupRecyclerViewAdapter, so position indexes into the
        // most recently emitted list.
        val adapter: PodcastsRecyclerAdapter = rv.adapter as PodcastsRecyclerAdapter
        adapter.apply {
            val bundle = bundleOf(
                "podcast" to this.getItem(position)
            )
            val intent = Intent(activity!!, MediaActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            analyticsManager.logItemClick(activity!!)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
        setupRecyclerView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_podcasts, container, false).apply {
            ButterKnife.bind(this@PodcastsFragment, this)
        }
    }

    private fun loadData() {
        // The view model is scoped to this fragment, so it survives configuration changes. The
        // safe call skips observing when getPodcasts returns null, and viewLifecycleOwner stops
        // updates once the view is destroyed.
        ViewModelProviders.of(this).get(PodcastsViewModel::class.java)
            .getPodcasts(requireContext())
            ?.observe(viewLifecycleOwner, Observer { list -> setupRecyclerViewAdapter(list) })
    }

    private fun setupRecyclerView() {
        rv.layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false)
        rv.addOnItemTouchListener(RecyclerItemClickListener(rv, this))
    }

    private fun setupRecyclerViewAdapter(list: List<Podcast>) {
        // A fresh adapter is built for each emission, so every list replaces the whole contents
        // rather than being merged.
        rv.adapter =
                PodcastsRecyclerAdapter(list)
    }

    private fun startSyncIfAvailable() {
        // The flag is checked on each resume, so a change takes effect the next time the screen
        // returns.
        val isPodcastsFeedFlagEnabled = FeatureFlags.isEnabled(context!!, "podcasts_feed")
        if (isPodcastsFeedFlagEnabled) {
            context?.let {
                val service = Intent(context, PodcastSyncService::class.java)
                ServiceStarter.start(it, service)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startSyncIfAvailable()
        analyticsManager.logPodcastsScreenView(activity!!)
    }

}
