/*
 * Receives the ids of work specs whose constraints are met or unmet.
 */
package app.work.constraints;

import java.util.List;

public interface ConstraintsCallback {
    void onConstraintsUnmet(List<String> workSpecIds);

    void onConstraintsMet(List<String> workSpecIds);
}
