/*
 * Carries what fetch read: the Date header, the body and the x-location header.
 */
package httpcache;

import java.util.Calendar;

public class HttpResult {
    public Calendar date;
    public String body;
    public String location;
}
