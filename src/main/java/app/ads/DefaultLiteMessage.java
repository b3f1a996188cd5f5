/*
 * A message type that holds one int value, with a bit field that tracks presence. One default
 * instance is built when the class loads and is registered with LiteMessageBase. handleOperation
 * answers the base class's numbered requests for schema, instances and builders.
 */
package app.ads;

public final class DefaultLiteMessage extends LiteMessageBase<DefaultLiteMessage, DefaultLiteMessageBuilder> implements MessageContract {
    private static final DefaultLiteMessage defaultInstance;
    private int bitField;
    private int value;

    static {
        // Registration runs once, at class initialization, so getDefaultInstance and operation 6
        // return the same object.
        DefaultLiteMessage defaultLiteMessage = new DefaultLiteMessage();
        defaultInstance = defaultLiteMessage;
        LiteMessageBase.registerDefault(DefaultLiteMessage.class, defaultLiteMessage);
    }

    public static DefaultLiteMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Operation 1 returns (byte) 1, 3 the schema info, 4 a new message, 5 a new builder, 6 the default instance.
    @Override
    public final Object handleOperation(int i, Object obj, Object obj2) {
        // Operation codes are shifted down by one, so i = 3 becomes 2 and selects the schema
        // branch. Codes other than 1 and 3 to 6 return null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", ValueVerifier.instance};
                DefaultLiteMessage defaultLiteMessage = defaultInstance;
                return new SchemaInfo(defaultLiteMessage, "", objArr);
            } else if (i2 != 3) {
                if (i2 == 4) {
                    return new DefaultLiteMessageBuilder(0);
                }
                if (i2 != 5) {
                    return null;
                }
                return defaultInstance;
            } else {
                return new DefaultLiteMessage();
            }
        } else {
            return (byte) 1;
        }
    }
}
