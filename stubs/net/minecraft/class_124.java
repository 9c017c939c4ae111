// Stand-in for Minecraft's Formatting: chat colours and styles with their legacy section-sign codes.
package net.minecraft;

public enum class_124 {
    field_1054('e'), field_1056('o'), field_1060('a'), field_1061('c'), field_1063('8'), field_1064('5'),
    field_1065('6'), field_1067('l'), field_1068('f'), field_1078('9'), field_1080('7');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
