// Stand-in for Minecraft's NbtLong.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2503(long value) implements class_2520 {
    @Override
    public void write(DataOutput out) throws IOException {
        // Minecraft writes this tag id in the parent tag, not here.
        out.writeByte(4);
        out.writeLong(value);
    }
}
