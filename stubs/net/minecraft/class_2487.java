// Stand-in for Minecraft's NbtCompound: a string-keyed map of NBT values.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2487 implements class_2520 {
    public static final Codec<class_2487> field_25128 = Codec.of(nbt -> nbt, data -> (class_2487) data);
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new class_2503(value));
    }

    public void putDouble(String key, double value) {
        entries.put(key, new class_2489(value));
    }

    public Optional<String> method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
    }

    public Optional<Long> method_10537(String key) {
        return entries.get(key) instanceof class_2503 l ? Optional.of(l.value()) : Optional.empty();
    }

    public double getDouble(String key) {
        return entries.get(key) instanceof class_2489 d ? d.value() : 0;
    }

    public Set<String> keys() {
        return entries.keySet();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // Type byte 1 is this stub's own; vanilla gives compounds id 10 and ends the entries with
        // a zero byte instead of a leading count.
        out.writeByte(1);
        out.writeInt(entries.size());
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
    }
}
