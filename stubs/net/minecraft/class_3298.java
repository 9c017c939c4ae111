// Stand-in for Minecraft's Resource: where a found resource lies.
package net.minecraft;

import java.net.URL;

public record class_3298(URL url) {
}
