/*
 * Checked AppException subtype without message or cause; only its type carries meaning.
 */
package com.lormeria.sen.audio.recording.exception;

public class InvalidOutputFile extends AppException {}
