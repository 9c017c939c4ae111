// Stand-in for Minecraft's ItemStack: an item, a count, its components and damage.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    // OPTIONAL_CODEC takes the empty stack too; CODEC refuses it, as in the game.
    public static final Codec<class_1799> field_49266 = Codec.of(stack -> {
        class_2487 nbt = new class_2487();
        if (!stack.method_7960()) {
            nbt.method_10582("id", class_7923.field_41178.method_10221(stack.item).toString());
            nbt.method_10544("count", stack.count);
            nbt.method_10544("damage", stack.damage);
        }
        return nbt;
    }, data -> {
        class_2487 nbt = (class_2487) data;
        class_1792 item = nbt.method_10558("id").map(id -> class_7923.field_41178.method_63535(class_2960.method_60654(id))).orElse(null);
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10537("count").orElse(1L).intValue());
        stack.damage = nbt.method_10537("damage").orElse(0L).intValue();
        return stack;
    });

    public static final Codec<class_1799> field_24671 = Codec.of(stack -> field_49266.encode(requireNonEmpty(stack)), field_49266::decode);

    // OPTIONAL_PACKET_CODEC takes the empty stack too; PACKET_CODEC refuses it, as in the game.
    public static final class_9139<class_9129, class_1799> field_48350 = new class_9139<>() {
        public class_1799 decode(class_9129 buf) {
            int count = buf.readInt();
            if (count <= 0) return field_8037;
            class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(buf.readString())), count);
            stack.damage = buf.readInt();
            return stack;
        }

        public void encode(class_9129 buf, class_1799 stack) {
            buf.writeInt(stack.method_7960() ? 0 : stack.count);
            if (stack.method_7960()) return;
            buf.writeString(class_7923.field_41178.method_10221(stack.item).toString());
            buf.writeInt(stack.damage);
        }
    };

    public static final class_9139<class_9129, class_1799> field_48349 = new class_9139<>() {
        public class_1799 decode(class_9129 buf) {
            return requireNonEmpty(field_48350.decode(buf));
        }

        public void encode(class_9129 buf, class_1799 stack) {
            field_48350.encode(buf, requireNonEmpty(stack));
        }
    };

    private static class_1799 requireNonEmpty(class_1799 stack) {
        if (stack.method_7960()) throw new IllegalStateException("Empty ItemStack not allowed");
        return stack;
    }

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.components = item == null ? Map.of() : new HashMap<>(item.components);
    }

    public class_1792 method_7909() {
        // Gives null for an empty stack, where the game returns the air item.
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int getMaxCount() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    public class_1799 split(int amount) {
        class_1799 part = method_7972();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    // Tops up 'target' from this stack, up to 'max' items in it; returns how many moved.
    public int moveOnto(class_1799 target, int max) {
        int moved = Math.max(0, Math.min(method_7947(), max - target.method_7947()));
        target.count += moved;
        count -= moved;
        return moved;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        // Damage only stops at zero here, while the game also caps it at the item's max damage.
        this.damage = Math.max(0, damage);
    }

    public boolean method_7986() {
        // Any damage counts here, where the game also requires the stack to be damageable.
        return damage > 0;
    }

    public boolean method_57826(class_9331<?> type) {
        return !method_7960() && components.containsKey(type);
    }

    public class_2561 method_7964() {
        return method_7960() ? class_2561.method_43470("Air") : item.getName();
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.damage == b.damage && a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7960() && b.method_7960() || a.method_7947() == b.method_7947() && areItemsAndComponentsEqual(a, b);
    }

    // The lines of the stack's tooltip: its name, then what its item appends.
    public List<class_2561> getTooltip() {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        if (!method_7960()) item.method_67187(this, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, lines::add, class_1836.BASIC);
        return lines;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + Objects.requireNonNull(class_7923.field_41178.method_10221(item)) + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
