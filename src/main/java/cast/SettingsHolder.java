/*
 * Keeps one Settings instance fixed at construction.
 */
package cast;

public class SettingsHolder {
  public final Settings settings;
  
  public SettingsHolder(Settings paramSettings) {
    this.settings = paramSettings;
  }
}
