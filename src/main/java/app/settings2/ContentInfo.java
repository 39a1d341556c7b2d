/*
 * Read-only access to a content item's title, subtitle, screen and volume strings.
 */
package app.settings2;

public interface ContentInfo {
    String getTitle();
    String getSubtitle();
    String getScreen();
    String getVolume();
}
