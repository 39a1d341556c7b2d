/*
 * Empty class with only a public no-argument constructor.
 */
package app.wire;

public class Placeholder {
    public Placeholder() {
    }
}
