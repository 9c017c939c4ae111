// Stand-in for Minecraft's Text: chat text (literal or translatable, with style and siblings).
package net.minecraft;

public interface class_2561 {
    String getString();

    // The text as the game's legacy form: each part's section-sign style codes before its content.
    String toLegacy();

    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43473() {
        return new class_5250("", false);
    }
}
