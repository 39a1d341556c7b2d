/*
 * Tracks media playback for reporting: each send method builds a live, on-demand, heartbeat,
 * custom, stop, end or session event and sends it as a report. Until the asynchronous settings
 * initialization succeeds, calls are turned into queued elements in pendingEvents and replayed by
 * flushPending. Success creates the sender, event factory, scheduler and timing tracker, which
 * every online path uses. Clock state is written either to the offline queue before initialization
 * or to the event factory afterwards.
 */
package heartbeat;

import android.content.Context;
import android.util.Log;

import app.media.model.InitResult;
import app.media.model.SettingsStore;
import app.stream.ElementBundle;
import app.stream.EventDispatcher;
import app.stream.PlayMode;

import scheduling.Scheduler;

import timing.TimingTracker;

import com.gfk.s2s.itemValidator.HeartbeatValidatorException;

import mediatime.TimeSource;

import timekeeping.ClockProvider;

import sending.DefaultEventSender;
import sending.EventSender;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import queued.BaseElement;
import queued.EventElement;
import queued.MetadataElement;
import queued.QueuedChangeEvent;
import queued.QueuedHeartbeat;
import queued.QueuedSessionEnd;
import queued.QueuedSessionStart;

import app.settings2.ContentInfo;

import reports.SessionEntry;

public class HeartbeatClient {
	public final EventStore cache = new EventStore();
	public final ClockProvider clock;
	public final SettingsStore settings;
	public final EventDispatcher offlineQueue;
	/**
	 * Volatile because the initialization callback sets it while send methods read it.
	 */
	public volatile boolean initialized = false;
	public final LinkedList<BaseElement> pendingEvents;
	public EventSender sender;
	public TimeSource timeSource;
	public ElementBundle eventFactory;
	/**
	 * Counted down once initialization finishes, whether or not it succeeded, so waiters are never
	 * left blocked.
	 */
	public CountDownLatch readyLatch = new CountDownLatch(1);
	public Scheduler scheduler;
	public TimingTracker counter;

	public HeartbeatClient(final String clientName, final String userId, final Boolean enableDebug, final Map<String, String> config, final TimeSource timeSource, final Context context) {
		settings = new SettingsStore(context);
		settings.applyConfig(config);
		clock = new ClockProvider(settings);
		offlineQueue = new EventDispatcher();
		pendingEvents = new LinkedList<>();
		this.timeSource = timeSource;
		// Gives the offline queue a clock state before any event can be queued.
		enqueueTimestampState();
		settings.setDebugEnabled(enableDebug);
		settings.setUserId(userId);
		// Construction does not wait for this; the client stays offline until the callback reports
		// success.
		settings.initialize(clientName, (result, success) -> onInitialized(userId, result, success));
	}

	private void onInitialized(String userId, InitResult result, boolean success) {
		if (success) {
			sender = new DefaultEventSender(settings.getSenderSettings());
			eventFactory = new ElementBundle(userId, settings);
			eventFactory.getSegmentElement().sessionOption = settings.getSessionOption();
			// Each scheduler tick sends a heartbeat with no explicit timestamp or offset.
			scheduler = new Scheduler(this::runScheduledHeartbeat, result.getHeartbeatInterval());
			counter = new TimingTracker(scheduler);
			initialized = true;
			// Runs after initialized is set, so the queue is replayed with the client already
			// online.
			flushPending();
		}
		readyLatch.countDown();
	}

	public void runScheduledHeartbeat() {
		sendHeartbeat(null, null);
	}

	public void sendHeartbeat(Long eventTimestamp, Long overrideOffset) {
		// A null override uses the current offset; otherwise the offset is derived from the given
		// value. Every send method starts this way and computes it even when the event is queued.
		long offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (isInitialized()) {
			// Disabled tracking drops the event silently; nothing is queued either.
			if (!settings.isTrackingEnabled()) {
				return;
			}
			final var segmentElement = eventFactory.getSegmentElement();
			// An explicit timestamp wins; otherwise on-demand playback reads time from the time
			// source and other modes use the default clock state.
			long epochTimestamp = eventTimestamp != null ? eventTimestamp : segmentElement.playMode == PlayMode.ondemand ?
				clock.getTimestampState(timeSource).getTimestamp() :
				clock.getDefaultState().getTimestamp();
			try {
				if (false) {
					throw (HeartbeatValidatorException) null;
				}
				// The timing tracker checks the timestamp before sending and records it only after
				// the report is sent and cached.
				counter.checkHeartbeat(epochTimestamp);
				var session = segmentElement.getSession(epochTimestamp);
				var event = eventFactory.getFactory().createHeartbeatEvent(session, offset);
				var processed = eventFactory.getMediaMapper().toReport(event);
				sender.send(processed);
				// Relies on the heartbeat report being a SessionEntry; it becomes the active cache
				// entry.
				cache.activate((SessionEntry) processed);
				counter.recordHeartbeat(epochTimestamp);
			} catch (HeartbeatValidatorException exception) {
				Log.e("GfKlog", "Error in heartbeat event: " + exception.getMessage());
			}
		} else {
			// Queued heartbeats carry only the offset; the timestamp is chosen at replay.
			QueuedHeartbeat event = offlineQueue.createSession(offset);
			pendingEvents.add(event);
		}
	}

	public void sendCustomEvent(String action, Map metadata) {
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			var event = eventFactory.getFactory().createCustomEvent(action, metadata);
			sender.send(eventFactory.getMediaMapper().toReport(event));
		} else {
			MetadataElement event = offlineQueue.createHeaders(action, metadata);
			pendingEvents.add(event);
		}
	}

	public void sendLiveEvent(String contentId, String stationId, int signalQuality, String url, ContentInfo metadata, Map agentMetadata) {
		// Passes null times, so the offset comes from the current time.
		sendLiveEventWithTimes(contentId, stationId, signalQuality, url, metadata, agentMetadata, null, null);
	}

	public void sendLiveEventWithTimes(String contentId, String stationId, int signalQuality, String url, ContentInfo metadata, Map agentMetadata, Long startTime, Long endTime) {
		// The offset is derived from the end time when one is given.
		var offset = endTime == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(endTime);
		// The content type is set from the metadata before the online check, so it changes even
		// when tracking is off; metadata must not be null.
		if (!metadata.getContentType().isEmpty()) {
			settings.setContentType(metadata.getContentType());
		} else {
			settings.setContentType("UNKNOWN");
		}
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			// Live playback uses the default clock state, written to the event factory before the
			// session begins.
			persistDefaultState();
			var segment = eventFactory.getSegmentElement();
			final var session = segment.beginSession(
				signalQuality,
				url,
				startTime,
				endTime,
				metadata.getContentName(),
				PlayMode.live
			);
			// No session means no event and no timing reset.
			if (null == session) {
				return;
			}
			try {
				if (false) {
					throw (HeartbeatValidatorException) null;
				}
				counter.recordStart(session.getTimestamp());
				// Restarts heartbeat timing from the new session's start.
				scheduler.reset();
				var event = eventFactory.getFactory().createMediaEvent(session, stationId, signalQuality, offset, contentId, PlayMode.live, metadata, agentMetadata);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			} catch (HeartbeatValidatorException exception) {
				Log.e("GfKlog", "Error in Heartbeat (live) event: " + exception.getMessage());
			}
		} else {
			// Stores the default clock state with the queued element for replay.
			enqueueDefaultState();

			var event = offlineQueue.createMediaElement(
				contentId,
				url,
				signalQuality,
				metadata,
				agentMetadata,
				stationId,
				offset,
				PlayMode.live
			);
			pendingEvents.add(event);
		}
	}

	public void sendOnDemandEvent(String eventName, String url, ContentInfo metadata, Map customData, Long logicalTimestamp, Long overrideOffset) {
		var offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (!metadata.getContentType().isEmpty()) {
			settings.setContentType(metadata.getContentType());
		} else {
			settings.setContentType("UNKNOWN");
		}
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			// On-demand playback uses time-source clock state instead of the default one.
			persistTimestampState();
			var segment = eventFactory.getSegmentElement();
			// Signal quality 0 and the override offset serve as the end time for on-demand
			// sessions.
			final var session = segment.beginSession(
				0,
				url,
				logicalTimestamp,
				overrideOffset,
				metadata.getContentName(),
				PlayMode.ondemand
			);
			if (null == session) {
				return;
			}
			try {
				if (false) {
					throw (HeartbeatValidatorException) null;
				}
				counter.recordStart(session.getTimestamp());
				scheduler.reset();
				// On-demand events have an empty station id and signal quality 0.
				var event = eventFactory.getFactory().createMediaEvent(session, "", 0, offset, eventName, PlayMode.ondemand, metadata, customData);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			} catch (HeartbeatValidatorException exception) {
				Log.e("GfKlog", "Error in Heartbeat (on demand) event: " + exception.getMessage());
			}
		} else {
			enqueueTimestampState();
			var event = offlineQueue.createMediaElement(
				eventName,
				url,
				0,
				metadata,
				customData,
				"",
				offset,
				PlayMode.ondemand
			);
			pendingEvents.add(event);
		}
	}

	public void sendEndEvent(String eventName, Long eventTimestamp, Long overrideOffset) {
		var offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			// Looks up the session by timestamp; none found means nothing is sent, and the
			// scheduler keeps running.
			var session = eventFactory.getSegmentElement().getSession(eventTimestamp);
			if (null != session) {
				var event = eventFactory.getFactory().createEndEvent(session, eventName, offset);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			}
		} else {
			QueuedChangeEvent event = offlineQueue.createSegment(eventName, offset);
			pendingEvents.add(event);
		}

	}

	public void sendSessionEnd(Long eventTimestamp, Long overrideOffset) {
		var offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			// Session lookup here uses both timestamp and override offset.
			var session = eventFactory.getSegmentElement().findSession(eventTimestamp, overrideOffset);
			if (null != session) {
				var event = eventFactory.getFactory().createSessionEndEvent(session, offset);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			}
			// Heartbeats stop even when no session was found.
			scheduler.cancel();
		} else {
			QueuedSessionEnd event = offlineQueue.createStartUsage(offset);
			pendingEvents.add(event);
		}
	}

	public void sendSessionStart(Long eventTimestamp, Long overrideOffset) {
		var offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			var session = eventFactory.getSegmentElement().findSession(eventTimestamp, overrideOffset);
			if (null != session) {
				var event = eventFactory.getFactory().createSessionStartEvent(session, offset);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			}
			// As with session end, heartbeats stop whether or not an event was sent.
			scheduler.cancel();
		} else {
			QueuedSessionStart event = offlineQueue.createStopUsage(offset);
			pendingEvents.add(event);
		}
	}

	public void sendStopEvent(String eventName, Long eventTimestamp, Long overrideOffset) {
		var offset = overrideOffset == null ? settings.getCurrentTimeOffset() : settings.getTimeOffset(overrideOffset);
		if (isInitialized()) {
			if (!settings.isTrackingEnabled()) {
				return;
			}
			var session = eventFactory.getSegmentElement().getSession(eventTimestamp);
			if (null != session) {
				var event = eventFactory.getFactory().createStopEvent(session, eventName, offset);
				sender.send(eventFactory.getMediaMapper().toReport(event));
			}
		} else {
			EventElement event = offlineQueue.createEvent(eventName, offset);
			pendingEvents.add(event);
		}
	}

	public void flushPending() {
		// Hands the queued elements and this client to the dispatcher for replay.
		offlineQueue.dispatchElements(pendingEvents, this);
	}

	public final boolean isInitialized() {
		return this.initialized;
	}

	public final void enqueueDefaultState() {
		var state = clock.getDefaultState();
		offlineQueue.setStorage(state);
	}

	public final void persistDefaultState() {
		var state = clock.getDefaultState();
		// Needs eventFactory, so it is only valid after initialization succeeds.
		eventFactory.applyStorage(state);
	}

	public final void enqueueTimestampState() {
		var state = clock.getTimestampState(timeSource);
		offlineQueue.setStorage(state);
	}
	public final void persistTimestampState() {
		var state = clock.getTimestampState(timeSource);
		eventFactory.applyStorage(state);
	}

}
