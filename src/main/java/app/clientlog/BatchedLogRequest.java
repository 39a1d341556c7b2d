/*
 * Wraps the list of log requests that are sent as one batch. It rejects a null list at
 * construction and bases equality and hashing on that list alone.
 */
package app.clientlog;

import com.google.android.datatransport.cct.internal.LogRequest;
import java.util.List;

public final class BatchedLogRequest extends com.google.android.datatransport.cct.internal.BatchedLogRequest {

  public final List<LogRequest> logRequests;

  public BatchedLogRequest(
      List<LogRequest> logRequests) {
    // Rejecting null here lets equals, hashCode and toString call methods on the list without null
    // checks.
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any cct BatchedLogRequest with an equal list counts as equal.
    if (o instanceof com.google.android.datatransport.cct.internal.BatchedLogRequest) {
      com.google.android.datatransport.cct.internal.BatchedLogRequest that = (com.google.android.datatransport.cct.internal.BatchedLogRequest) o;
      return (this.logRequests.equals(that.getLogRequests()));
    }
    return false;
  }

  /**
   * For an empty list, List.hashCode is 1, so the result is 1000003 ^ 1 = 1000002.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.logRequests.hashCode();
    return h;
  }

}
