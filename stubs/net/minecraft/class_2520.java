// Stand-in for Minecraft's NbtElement: a saved-data value, written in a plain binary form (a type byte, then the value).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    void write(DataOutput out) throws IOException;

    static class_2520 read(DataInput in) throws IOException {
        byte type = in.readByte();
        // Ids 4 and 6 match vanilla's long and double, but 1, 2 and 3 differ from its compound 10,
        // list 9 and string 8.
        switch (type) {
            case 1: {
                class_2487 compound = new class_2487();
                for (int n = in.readInt(); n > 0; n--) compound.method_10566(in.readUTF(), read(in));
                return compound;
            }
            case 2: {
                class_2499 list = new class_2499();
                for (int n = in.readInt(); n > 0; n--) list.add(read(in));
                return list;
            }
            case 3:
                return class_2519.method_23256(in.readUTF());
            case 4:
                return new class_2503(in.readLong());
            case 6:
                return new class_2489(in.readDouble());
            default:
                throw new IOException("Unknown NBT type " + type);
        }
    }
}
