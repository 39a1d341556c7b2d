/*
 * Tracks seven WorkManager constraint controllers (charging, battery not low, storage not low,
 * network connected, unmetered, not roaming and metered) and reports to one ConstraintsCallback
 * which work spec ids they allow to run. replace() hands each controller the current work specs
 * and registers this tracker as each one's callback, so their reports arrive in
 * onConstraintsChanged or onConstraintsUnmet. onConstraintsChanged keeps only the ids that no
 * controller blocks and passes them to onConstraintsMet. The two callbacks, isConstrained, replace
 * and reset all take the same lock, so they never run concurrently with each other.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.Callback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintsCallback callback;
    public final ConstraintController<?>[] controllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        // Each controller receives the application context rather than the one passed in.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        this.controllers = new ConstraintController[]{new BatteryChargingController(appContext, taskExecutor), new BatteryNotLowController(appContext, taskExecutor), new StorageNotLowController(appContext, taskExecutor), new NetworkConnectedController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor), new NetworkNotRoamingController(appContext, taskExecutor), new NetworkMeteredController(appContext, taskExecutor)};
        this.lock = new Object();
    }

    @Override
    public void onConstraintsChanged(List<String> workSpecIds) {
        synchronized (this.lock) {
            // Example: ids [a, b], where NetworkConnectedController reports b as constrained:
            // isConstrained(b) is false, so onConstraintsMet gets [a]. An empty input, or all ids
            // blocked, still calls onConstraintsMet with an empty list.
            List<String> constrainedWorkSpecIds = new ArrayList();
            for (String workSpecId : workSpecIds) {
                // isConstrained takes the same monitor again; Java monitors are reentrant, so this
                // does not block.
                if (isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", new Object[]{workSpecId}));
                    constrainedWorkSpecIds.add(workSpecId);
                }
            }
            // With no callback, the filtered list is built and then discarded.
            if (this.callback != null) {
                this.callback.onConstraintsMet(constrainedWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintsUnmet(List<String> workSpecIds) {
        synchronized (this.lock) {
            if (this.callback != null) {
                this.callback.onConstraintsUnmet(workSpecIds);
            }
        }
    }

    /**
     * Returns true only when every controller reports the id as not constrained; the first
     * controller that does constrain it is logged and ends the check with false.
     */
    public boolean isConstrained(String workSpecId) {
        synchronized (this.lock) {
            ConstraintController<?>[] controllerArray = this.controllers;
            int controllerCount = controllerArray.length;
            int i = 0;
            while (i < controllerCount) {
                ConstraintController<?> controller = controllerArray[i];
                if (!controller.isWorkSpecConstrained(workSpecId)) {
                    i++;
                } else {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", new Object[]{workSpecId, controller.getClass().getSimpleName()}));
                    return false;
                }
            }
            return true;
        }
    }

    public void replace(Iterable<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            ConstraintController<?>[] controllerArray = this.controllers;
            int controllerCount = controllerArray.length;
            int i = 0;
            while (i < controllerCount) {
                // Callbacks are detached from all controllers before any of them gets the new
                // specs and reattached only after all have them, so this tracker hears nothing
                // while some controllers still hold the old set.
                controllerArray[i].setCallback(null);
                i++;
            }
            controllerArray = this.controllers;
            controllerCount = controllerArray.length;
            for (i = 0; i < controllerCount; i++) {
                controllerArray[i].replace(workSpecs);
            }
            controllerArray = this.controllers;
            controllerCount = controllerArray.length;
            for (i = 0; i < controllerCount; i++) {
                controllerArray[i].setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (this.lock) {
            ConstraintController<?>[] controllerArray = this.controllers;
            int controllerCount = controllerArray.length;

            for(int i = 0; i < controllerCount; ++i) {
                ConstraintController<?> controller = controllerArray[i];
                // Resets each controller in array order while holding the lock, so no callback
                // handling runs at the same time.
                controller.reset();
            }

        }
    }
}
