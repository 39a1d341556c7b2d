package com.evlario.sen

import android.app.job.JobParameters
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.analytics2.recordingAnalytics
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.model.SectionModel
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Duration

// What the tests of the feeds and screens on a MockWebServer share, beside AppTestRule.

/** The aggregator's graph with the static feeds (and the attribute API if [attribute]) on [server], analytics to [analytics], and [extra]. */
fun AppTestRule.startGraph(server: MockWebServer, vararg extra: Module, analytics: EventLogger? = null, attribute: Boolean = false) =
    startGraph(module {
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        if (attribute) single(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() }
        if (analytics != null) single<AnalyticsManager> { recordingAnalytics(analytics) }
    }, *extra)

/**
 * Starts the application as on a device, with the static feeds on [server]: the app runs in its default process,
 * which is online, so WorkManager runs the downloads at once; WorkManager drops the instance an earlier test in this
 * JVM started (on that test's context), so that the application starts its own.
 */
fun AppTestRule.startOnline(server: MockWebServer) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.applicationInfo.processName = context.packageName
    val network = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    startApplication()
    loadKoinModules(module { factory(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } })
}

/** The reader's region for the news: Victoria, titled national. */
fun vicRegion() = module {
    single<SectionModel> {
        object : SectionModel {
            override fun observeState() = flowOf(LocationRegion(AustralianState.VIC, null, null, false))
            override fun getTitle() = "national"
        }
    }
}

/** Runs the worker [W] through the graph's worker factory, with [feed] as the server's next answer. */
inline fun <reified W : CoroutineWorker> MockWebServer.download(feed: String): ListenableWorker.Result {
    enqueue(MockResponse().setBody(feed.trimIndent()))
    return runBlocking { TestListenableWorkerBuilder<W>(ApplicationProvider.getApplicationContext()).setWorkerFactory(KoinWorkerFactory()).build().doWork() }
}

/** [seconds] of 8 kHz mono 16-bit silence as a WAV file: audio the player can play. */
fun silenceWav(seconds: Int = 60): Buffer {
    val data = 8000 * 2 * seconds
    return Buffer().writeUtf8("RIFF").writeIntLe(36 + data).writeUtf8("WAVE")
        .writeUtf8("fmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
        .writeIntLe(8000).writeIntLe(8000 * 2).writeShortLe(2).writeShortLe(16)
        .writeUtf8("data").writeIntLe(data).write(ByteArray(data))
}

/** The SEN 1116 live channel, its stream on this server. */
fun MockWebServer.senChannel() = RadioStream(id = "sen-1116", name = "SEN 1116", mediaID = "sen", contentID = "sen-1116",
    streamURL = url("/sen1116.wav").toString())

/** The Retrofit API [T] (Gson) on this server, to bind in place of the app's. */
inline fun <reified T> MockWebServer.api(): T =
    Retrofit.Builder().baseUrl(url("/")).addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

/** Shows this fragment in the content of a new activity. */
fun <F : Fragment> F.launch(): F = apply {
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
        .add(android.R.id.content, this).commitNow()
}

/** Parameters as JobScheduler hands them to a job (their constructor is hidden); they are only passed back on jobFinished. */
fun jobParameters(): JobParameters {
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    return unsafe.allocateInstance(JobParameters::class.java) as JobParameters
}

/** Runs the main looper, its clock [step] ms on at a time, until [done] ([times] at most). */
fun advanceUntil(step: Long = 20, times: Int = 300, done: () -> Boolean) = repeat(times) {
    if (done()) return
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)); Thread.sleep(step / 2)
}

/** The texts composed under [view] once [done] with them (or when [advanceUntil] gives up). */
fun composedTexts(view: View, done: (List<String>) -> Boolean): List<String> {
    var texts = emptyList<String>()
    advanceUntil { texts = composedTexts(view); done(texts) }
    return texts
}

private fun composedTexts(view: View): List<String> = when (view) {
    // Lazy lists and grids compose their rows when measured, which Robolectric does not draw for.
    is RootForTest -> view.apply {
        forceLayout(); measure(exactly(width), exactly(height)); layout(left, top, right, bottom)
    }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

/** The semantics nodes composed under [view]. */
fun nodes(view: View): List<SemanticsNode> {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    return roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun SemanticsNode.shows(text: String): Boolean =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.shows(text) }
