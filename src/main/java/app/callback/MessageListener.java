/*
 * Callback for named events, either bare or with attached event data.
 */
package app.callback;

import app.event.EventData;

public interface MessageListener {

    void onEvent(String eventName);

    void onEventWithData(String eventName, EventData framePlayerAnalyticsData);

}
