// Stand-in for Minecraft's DrawContext: records each fill and tooltip line drawn, as text (no renderer).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        drawTooltip(List.of(text), x, y);
    }

    public void drawTooltip(List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) drawn.add("tooltip at " + x + "," + y + ": " + line.getString());
    }
}
