// Stand-in for Minecraft's NbtString.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2519(String value) implements class_2520 {
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // Vanilla strings use type id 8.
        out.writeByte(3);
        out.writeUTF(value);
    }
}
