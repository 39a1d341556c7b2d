/*
 * Value implementation of SchedulerConfig holding a clock and a map from priority to value in
 * final fields. The constructor rejects null for either field.
 */
package app.scheduler;

import java.util.Map;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

public final class AutoValue_SchedulerConfig extends SchedulerConfig {

  public final Clock clock;
  public final Map<Priority, SchedulerConfig.Value> values;

  public AutoValue_SchedulerConfig(
      Clock clock,
      Map<Priority, SchedulerConfig.Value> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public Clock getClock() {
    return clock;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SchedulerConfig and compares through its getters, so a different implementation
    // with an equal clock and equal values counts as equal.
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return (this.clock.equals(that.getClock()))
           && (this.values.equals(that.getValues()));
    }
    return false;
  }

  @Override
  public Map<Priority, SchedulerConfig.Value> getValues() {
    return values;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals: start at 1, then for each field multiply by 1000003 and XOR
    // in its hash, with int overflow wrapping silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
         + "clock=" + clock + ", "
         + "values=" + values
        + "}";
  }

}
