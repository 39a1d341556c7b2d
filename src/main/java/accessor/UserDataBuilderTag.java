package accessor;

/** Marker type of the builder constructor that the generated message's dynamicMethod calls (with null). */
public final class UserDataBuilderTag {
  private UserDataBuilderTag() {
  }
}
