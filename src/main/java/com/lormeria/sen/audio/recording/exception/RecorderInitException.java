/*
 * Adds nothing to AppException; it must be declared or caught like any checked exception.
 */
package com.lormeria.sen.audio.recording.exception;

public class RecorderInitException extends AppException {}
