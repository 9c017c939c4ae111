// Stand-in for Minecraft's MutableText: a text part with formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Adds the format to a list, where Minecraft folds it into the text's style, so a new color
     * replaces an earlier one.
     */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(List.of(formats));
        return this;
    }

    private String ownContent() {
        return translatable ? class_2477.translate(content) : content;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(ownContent());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toLegacy() {
        StringBuilder codes = new StringBuilder();
        formatting.forEach(codes::append);
        StringBuilder out = new StringBuilder(codes).append(ownContent());
        siblings.forEach(s -> out.append(codes).append(s.toLegacy()));
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
