/*
 * Abstract checked base exception letting callers catch every subclass together.
 */
package com.lormeria.sen.audio.recording.exception;

public abstract class AppException extends Exception {}
