// Stand-in for Minecraft's RegistryEntry: a value held directly, or a registry's reference to one of its values.
package net.minecraft;

public interface class_6880<T> {
    T value();

    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements class_6880<T> {
    }

    // Equal only to itself, as the one entry its registry holds for the value.
    final class class_6883<T> implements class_6880<T> {
        private final T value;

        class_6883(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
