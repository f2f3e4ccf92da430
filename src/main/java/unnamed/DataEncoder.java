/*
 * Routes an object to one of two encoder entry points, chosen once by the type code given at
 * construction.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class DataEncoder implements ObjectEncoder {
    public final int encoderType;

    public DataEncoder(int encoderType) {
        this.encoderType = encoderType;
    }

    @Override
    public void encode(Object obj, Object objectEncoderContext) {
        // The second argument must be an ObjectEncoderContext, or the cast throws
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Type 0 goes to JsonDataEncoderBuilder.b; every other value, negative ones included, goes
        // to ProtobufEncoder.Builder.a.
        switch (this.encoderType) {
            case 0:
                JsonDataEncoderBuilder.b(obj, context);
                return;
            default:
                ProtobufEncoder.Builder.a(obj, context);
                return;
        }
    }
}
