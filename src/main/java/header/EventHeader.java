package header;

import android.javax.sip.header.Header;

/** 
 * EventHeader carries an event type and an event id.
 */
public interface EventHeader extends ParametersHeader, Header {

    /** 
     * Sets the event package for this Header.
     * @param eventType String
     */
    public void setEventType(String eventType); 

    /** 
     * Sets the id for this header.
     * @param eventId String
     */
    public void setEventId(String eventId);
}
