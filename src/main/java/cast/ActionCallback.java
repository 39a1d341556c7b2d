/*
 * Declares an abstract callback whose single execute method subclasses must implement.
 */
package cast;

public abstract class ActionCallback {

    public abstract void execute();

}
