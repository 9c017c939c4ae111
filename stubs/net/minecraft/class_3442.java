// Stand-in for Minecraft's ServerStatHandler: the stats of a server player.
package net.minecraft;

public class class_3442 extends class_3469 {
}
