/*
 * Empty AppException subtype; a catch of AppException also catches this checked exception.
 */
package com.lormeria.sen.audio.recording.exception;

public class PlayerInitException extends AppException {}
