package accessor;

/** Marker type of the UserData builder constructor that dynamicMethod(NEW_BUILDER) calls with null. */
public final class UserDataBuilderTag {
    private UserDataBuilderTag() {
    }
}
