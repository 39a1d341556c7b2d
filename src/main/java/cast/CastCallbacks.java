/*
 * Provides empty default handlers for state, device and error notifications, so a subclass
 * overrides only the ones it needs.
 */
package cast;

import model.DeviceData;

public abstract class CastCallbacks {

    public void onStateChanged(int code, int value) {
    }

    public void onDeviceChanged(int code, DeviceData device) {
    }

    public void onError(int code) {
    }
}
