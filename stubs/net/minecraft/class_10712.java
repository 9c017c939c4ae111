// Stand-in for Minecraft's TooltipDisplayComponent: which tooltip parts are hidden (none here).
package net.minecraft;

public class class_10712 {
    public static final class_10712 DEFAULT = new class_10712();
}
