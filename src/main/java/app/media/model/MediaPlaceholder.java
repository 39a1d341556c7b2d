/*
 * Empty class with no fields or methods, carrying no state or behaviour.
 */
package app.media.model;

public class MediaPlaceholder {
}
