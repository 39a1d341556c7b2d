/*
 * STAND-IN for the AudioEverywhere SDK's native codec library (JNI: UDP socket, RTP receive and
 * audio decoding into NativeCircularBuffer), which cannot be had. It decodes nothing and plays
 * nothing: no socket can be opened (openUDPSocket answers -1), and processIncomingAudio only
 * waits, as the native loop does, until playback is no longer running.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class CodecUtils {

    private static final Object LOCK = new Object();
    private static boolean running;

    public static void setRunning(boolean isRunning) {
        synchronized (LOCK) {
            running = isRunning;
            LOCK.notifyAll();
        }
    }

    /** No native socket is available: always -1. */
    public static int openUDPSocket(int port, int timeoutMillis) {
        return -1;
    }

    public static void closeUDPSocket(int socketFd) {
    }

    public static void resetDecoder() {
    }

    /** Blocks while playback is running; no packet is received or decoded. */
    public static void processIncomingAudio(int socketFd, int maxPacketSize) {
        synchronized (LOCK) {
            while (running) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
