/*
 * Single-method callback that receives a Report through onResult.
 */
package app.callbacks;

import reports.Report;

public interface EventSender {

    void onResult(Report report);
}
