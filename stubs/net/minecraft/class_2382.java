// Stand-in for Minecraft's Vec3i: an integer 3D position.
package net.minecraft;

public class class_2382 {
    private final int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    @Override
    public String toString() {
        // Bracketed numbers here, unlike Minecraft's form with named fields.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
