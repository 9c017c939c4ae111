// Stand-in for Minecraft's NbtList: an ordered list of NBT values.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public Optional<String> method_10608(int index) {
        return get(index) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // Vanilla lists use id 9 and also write their element type.
        out.writeByte(2);
        out.writeInt(size());
        for (class_2520 element : this) element.write(out);
    }
}
