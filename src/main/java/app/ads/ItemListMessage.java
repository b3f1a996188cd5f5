/*
 * A message type holding one byte block, a repeated list of byte blocks and two int fields, with
 * presence tracked in a bit field. Static helpers mutate a given instance. A registered default
 * instance supplies builders and answers the numbered operations in handleOperation.
 */
package app.ads;

public final class ItemListMessage extends LiteMessageBase<ItemListMessage, ItemListMessageBuilder> implements MessageContract {
    private static final ItemListMessage defaultInstance;
    private int bitField;
    private ByteBlock item = ByteBlock.empty;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy on the first addItem.
     */
    private LiteList<ByteBlock> items = (LiteList<ByteBlock>) (LiteList) ArrayLiteList.empty;
    private int itemCount = 1;
    private int version = 1;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        defaultInstance = itemListMessage;
        LiteMessageBase.registerDefault(ItemListMessage.class, itemListMessage);
    }

    public static void setVersion(ItemListMessage message, int i) {
        // The stored value is one less than the argument. For example, setVersion(m, 3) stores 2,
        // and bit 4 marks the field as set.
        message.version = i - 1;
        message.bitField |= 4;
    }

    public static void addItem(ItemListMessage message, ByteBlock item) {
        // Copy the list before the first write if it is still immutable.
        if (!message.items.isModifiable()) {
            message.items = LiteMessageBase.mutableCopyOf(message.items);
        }
        message.items.add(item);
    }

    public static void setItem(ItemListMessage message, ByteBlock item) {
        // Bit 1 marks the single item as present. addItem sets no bit.
        message.bitField |= 1;
        message.item = item;
    }

    public static ItemListMessageBuilder newBuilder() {
        // The builder comes from the default instance's createBuilder and is cast to the concrete
        // builder type.
        return (ItemListMessageBuilder) defaultInstance.createBuilder();
    }

    public static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Operation 1 returns (byte) 1, 3 the schema info, 4 a new message, 5 a new builder, 6 the default instance.
    @Override
    public final Object handleOperation(int i, Object obj, Object obj2) {
        // As in other messages, codes are shifted by one. For example, i = 4 returns a fresh empty
        // message and i = 5 a new builder.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", "", "", ItemCountVerifier.instance, "", VersionVerifier.instance};
                ItemListMessage itemListMessage = defaultInstance;
                return new SchemaInfo(itemListMessage, "", objArr);
            } else if (i2 != 3) {
                if (i2 == 4) {
                    return new ItemListMessageBuilder(null);
                }
                if (i2 != 5) {
                    return null;
                }
                return defaultInstance;
            } else {
                return new ItemListMessage();
            }
        } else {
            return (byte) 1;
        }
    }
}
