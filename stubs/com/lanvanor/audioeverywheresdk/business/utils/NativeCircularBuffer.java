/*
 * STAND-IN for the AudioEverywhere SDK's native circular audio buffer (JNI: queue of decoded
 * audio played out through the device, with volume ducking), which cannot be had. Nothing is
 * queued or played, so every call does nothing.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class NativeCircularBuffer {

    public static void initializeQueue(boolean inStereo) {
    }

    public static void stopPlaybackFromCurrentQueue() {
    }

    public static void destroyQueue() {
    }

    public static void turnUpVolume() {
    }

    public static void turnDownVolume() {
    }
}
