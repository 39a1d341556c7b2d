package accessor;

/** Marker type of the SenOneReminder builder constructor that dynamicMethod(NEW_BUILDER) calls with null. */
public final class SenOneReminderBuilderTag {
    private SenOneReminderBuilderTag() {
    }
}
