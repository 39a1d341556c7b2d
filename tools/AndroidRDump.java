/*
 * Loads android.R only from the jar named by args[0], walks its nested classes, and prints each
 * static int field's value as eight hex digits.
 */
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;

/** Prints "type name 0xid" for every public android.R field of the given android-all jar. */
public class AndroidRDump {
  public static void main(String[] args) throws Exception {
    // A null parent keeps android.R from being found on this tool's own class path.
    try (URLClassLoader loader =
        new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, null)) {
      for (Class<?> type : loader.loadClass("android.R").getClasses()) {
        for (Field field : type.getFields()) {
          if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
            System.out.printf(
                "%s %s 0x%08x%n", type.getSimpleName(), field.getName(), field.getInt(null));
          }
        }
      }
    }
  }
}
