/*
 * AppException subtype with no message, so handlers tell it apart by its class alone.
 */
package com.lormeria.sen.audio.recording.exception;

public class PlayerDataSourceException extends AppException {}
