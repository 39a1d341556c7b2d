/*
 * Holds a message with an optional file entry, details, a list of extensions and a list of item
 * numbers, backed by the LiteMessage runtime. A single default instance is registered with
 * LiteMessage when the class loads. The builder and new instances come from dynamicMethod. The
 * static setters change the message passed to them in place.
 */
package proto.gen;

public final class ConfigMessage extends LiteMessage implements MessageOrBuilder {
    private static final ListConverter PARSER_FACTORY = new ConfigMessageFactory();
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Bit flags for field presence; setFile sets bit 0.
     */
    private int bitField;
    private FileInfo file;
    private Details details;
    private MessageList extensions = LiteMessage.emptyList();
    private IntValueList items = LiteMessage.emptyIntList();

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setFile(ConfigMessage cm, FileInfo value) {
        // Throws NullPointerException on null before anything is changed.
        value.getClass();
        cm.file = value;
        cm.bitField |= 1;
    }

    public static void addAllItems(ConfigMessage cm, Iterable values) {
        IntValueList current = cm.items;
        // A list that cannot be modified is swapped for one from withCapacity before adding; for
        // size 4 the capacity asked for is 8.
        if (!current.isModifiable()) {
            int size = current.size();
            // grow to double the size, or 10 when empty
            cm.items = current.withCapacity(size == 0 ? 10 : size + size);
        }
        // Unchecked cast: an element that is not an ItemType throws ClassCastException partway
        // through, leaving the earlier items added.
        for (ItemType item : (Iterable<ItemType>) values) {
            // Stores each item's number, not the item itself.
            cm.items.addInt(item.getNumber());
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Dispatch on method - 1: method 1 returns byte 1, method 3 returns message info, 4 a new
        // message, 5 a new builder and 6 the default instance; 2 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", "", "", ExtensionEntry.class, "", ItemType.verifier()};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objs);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
