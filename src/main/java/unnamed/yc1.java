package unnamed;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * kotlinx.serialization's {@code SealedClassSerializer} of a sealed base class; its serial name
 * (dropped from the call) is the base class's name.
 */
public final class yc1<T> implements KSerializer<T> {
    private final SealedClassSerializer<T> serializer;

    public yc1(KClass<T> baseClass, KClass<? extends T>[] subclasses, KSerializer<? extends T>[] serializers, Annotation[] annotations) {
        serializer = new SealedClassSerializer<>(baseClass.getQualifiedName(), baseClass,
                subclasses, serializers, annotations);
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
        return serializer.deserialize(decoder);
    }
}
