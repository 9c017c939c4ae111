// Stand-in for Minecraft's NbtDouble.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2489(double value) implements class_2520 {
    @Override
    public void write(DataOutput out) throws IOException {
        // Minecraft writes this tag id in the parent tag, not here.
        out.writeByte(6);
        out.writeDouble(value);
    }
}
