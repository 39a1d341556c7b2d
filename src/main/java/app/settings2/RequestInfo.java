/*
 * Supplies a name, which ViewInfo extends with audio details.
 */
package app.settings2;

public interface RequestInfo {
    String getName();
}
