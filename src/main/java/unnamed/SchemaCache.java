/*
 * Returns one FieldSchema per message class, building it on the first request and caching it in a
 * concurrent map shared through the INSTANCE singleton. On a miss, the class is checked against
 * the supported message base types and its RawMessageInfo is fetched from the delegate of
 * schemaFactory. The info's flags and syntax, and whether the class is a LiteMessage, then decide
 * which kind of schema is built and whether lite or full helper schemas are used.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {

    public static final SchemaCache INSTANCE = new SchemaCache();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final TaggedHolder2 schemaFactory = new TaggedHolder2(1);

    public final FieldSchema schemaFor(Class cls) {
        Charsets.checkNotNull(cls, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        // On the fast path, a cached schema is returned without locking or rebuilding.
        FieldSchema fieldSchema = (FieldSchema) concurrentHashMap.get(cls);
        if (fieldSchema == null) {
            TaggedHolder2 factory = this.schemaFactory;
            factory.getClass();
            Class cls2 = SchemaUtil.generatedMessageClass;
            // LiteMessage subclasses always pass; other classes are rejected only when
            // generatedMessageClass is non-null and is not their supertype, so when it is null any
            // class goes on to the info lookup.
            if (!LiteMessage.class.isAssignableFrom(cls)) {
                Class cls3 = SchemaUtil.generatedMessageClass;
                if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            RawMessageInfo rawMessageInfo = ((MessageInfoSource) factory.delegate).messageInfoFor(cls);
            // The bit with value 2 in flags selects a message-set schema: for example, flags 3
            // gives 3 & 2 = 2 and takes this branch, while flags 1 gives 0 and builds a regular
            // MessageSchema below.
            if ((rawMessageInfo.flags & 2) == 2) {
                boolean isLite = LiteMessage.class.isAssignableFrom(cls);
                LiteMessage defaultInstance = rawMessageInfo.defaultInstance;
                if (isLite) {
                    LiteUnknownFieldSchema liteUnknownFieldSchema = SchemaUtil.liteUnknownFieldSchema;
                    ExtensionSchema extensionSchema = ExtensionSchemas.lite;
                    fieldSchema = new MessageSetSchema(liteUnknownFieldSchema, extensionSchema, defaultInstance);
                } else {
                    UnknownFieldSchema unknownFieldSchema = SchemaUtil.unknownFieldSchema;
                    ExtensionSchema extensionSchema2 = ExtensionSchemas.full;
                    // The full extension schema can be null, and that case is reported here as a
                    // load failure rather than as a NullPointerException later.
                    if (extensionSchema2 == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    fieldSchema = new MessageSetSchema(unknownFieldSchema, extensionSchema2, defaultInstance);
                }
            } else if (LiteMessage.class.isAssignableFrom(cls)) {
                NewInstanceSchema newInstanceSchema = NewInstanceSchemas.lite;
                ListFieldSchema listFieldSchema = ListFieldSchemas.lite;
                LiteUnknownFieldSchema liteUnknownFieldSchema2 = SchemaUtil.liteUnknownFieldSchema;
                ExtensionSchema extensionSchema3;
                // Proto3 messages get a null extension schema, and any other syntax uses the lite
                // extension schema.
                switch (rawMessageInfo.getSyntax()) {
                    case PROTO3:
                        extensionSchema3 = null;
                        break;
                    default:
                        extensionSchema3 = ExtensionSchemas.lite;
                        break;
                }
                MapFieldSchema mapFieldSchema = MapFieldSchemas.lite;
                int[] emptyInts = MessageSchema.EMPTY_INT_ARRAY;
                if (rawMessageInfo instanceof RawMessageInfo) {
                    fieldSchema = MessageSchema.newSchema(rawMessageInfo, newInstanceSchema, listFieldSchema, liteUnknownFieldSchema2, extensionSchema3, mapFieldSchema);
                } else {
                    rawMessageInfo.getClass();
                    throw new ClassCastException();
                }
            } else {
                NewInstanceSchema newInstanceSchema2 = NewInstanceSchemas.full;
                ListFieldSchema listFieldSchema2 = ListFieldSchemas.full;
                UnknownFieldSchema unknownFieldSchema2 = SchemaUtil.unknownFieldSchema;
                ExtensionSchema extensionSchema4;
                switch (rawMessageInfo.getSyntax()) {
                    case PROTO3:
                        extensionSchema4 = null;
                        break;
                    default:
                        extensionSchema4 = ExtensionSchemas.full;
                        if (extensionSchema4 == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                        break;
                }
                MapFieldSchema mapFieldSchema2 = MapFieldSchemas.full;
                int[] emptyInts2 = MessageSchema.EMPTY_INT_ARRAY;
                if (rawMessageInfo instanceof RawMessageInfo) {
                    fieldSchema = MessageSchema.newSchema(rawMessageInfo, newInstanceSchema2, listFieldSchema2, unknownFieldSchema2, extensionSchema4, mapFieldSchema2);
                } else {
                    rawMessageInfo.getClass();
                    throw new ClassCastException();
                }
            }
            // Two threads that miss at once may both build a schema; putIfAbsent keeps the first
            // one stored and the other thread returns it, so all callers share a single schema per
            // class.
            FieldSchema fieldSchema2 = (FieldSchema) concurrentHashMap.putIfAbsent(cls, fieldSchema);
            return fieldSchema2 != null ? fieldSchema2 : fieldSchema;
        }
        return fieldSchema;
    }
}
