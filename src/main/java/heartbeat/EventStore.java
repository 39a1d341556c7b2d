/*
 * Keeps a two-level map of session entries keyed by outer and inner key and tracks the entry most
 * recently activated. Activating an entry first marks any entry already stored under the same keys
 * inactive, then stores the new one in its place.
 */
package heartbeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import reports.SessionEntry;

public class EventStore {
	public String outerKey;
	public String innerKey;
	public SessionEntry current;
	public final Map<String, Map<String, SessionEntry>> cache = new HashMap<>();

	// Marks the entry already stored under the current keys as inactive.
	public final void deactivateCurrent() {
		if (cache.containsKey(outerKey) && cache.get(outerKey).containsKey(innerKey)) {
			// Throws if a null value is stored under the current keys.
			Objects.requireNonNull(cache.get(outerKey).get(innerKey)).active = false;
		}
	}

	public void activate(SessionEntry entry) {
		entry.active = true;
		current = entry;
		outerKey = entry.getOuterKey();
		innerKey = entry.getInnerKey();
		// Runs before storeCurrent so the replaced entry, not the new one, is marked inactive.
		deactivateCurrent();
		storeCurrent();
	}
	
	public final void storeCurrent() {
		// Creates the inner map on the first entry for an outer key.
		Map<String, SessionEntry> inner = cache.containsKey(outerKey) ?
			cache.get(outerKey) :
			new HashMap<>();
		inner.put(innerKey, current);
		cache.put(outerKey, inner);
	}
}
