// Stand-in for Minecraft's SimpleParticleType: a particle kind without parameters.
package net.minecraft;

public record class_2400(String name) implements class_2394 {
}
