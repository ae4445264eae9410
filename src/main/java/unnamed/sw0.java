/*
 * Wraps kotlinx.serialization's ObjectSerializer for a singleton. The constructor builds it from
 * the serial name, instance and annotations, and every KSerializer method delegates to it.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * kotlinx.serialization's {@code ObjectSerializer(serialName, instance, annotations)}, the
 * serializer of a singleton (published for generated code only, so made from Java).
 */
public final class sw0<T> implements KSerializer<T> {
    /**
     * Built once per wrapper and never replaced.
     */
    private final ObjectSerializer<T> serializer;

    public sw0(String serialName, T instance, Annotation[] annotations) {
        serializer = new ObjectSerializer<>(serialName, instance, annotations);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public T deserialize(Decoder decoder) {
        // ObjectSerializer returns the same instance that was passed to the constructor, not a new
        // object.
        return serializer.deserialize(decoder);
    }
}
