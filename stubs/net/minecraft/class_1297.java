// Stand-in for Minecraft's Entity: position, motion, age, fire, removal and Fabric's attachments of every entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements class_1275 {
    private static int nextId = 1;
    public static final double GROUND = 64;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = nextId++;
    private UUID uuid;
    /**
     * Seeded with the id; Minecraft's entity random is not.
     */
    private final class_5819 random = new class_5819(id);
    private double x, y = GROUND, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.ZERO;
    private int fireTicks;
    private boolean removed;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public int field_6012;
    public double field_6017;
    public boolean field_64356;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Built from the type's hash and the id, not random as in Minecraft.
        this.uuid = new UUID(type.hashCode(), id);
    }

    public int method_5628() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(type.name());
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_17681() {
        return type.width();
    }

    public float method_17682() {
        return type.height();
    }

    public float method_5751() {
        return type.height() * 0.85f;
    }

    public class_2338 method_24515() {
        return new class_2338(x, y, z);
    }

    public class_238 method_5829() {
        double w = method_17681() / 2;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    // Moves the entity to the given world and place; in another world it is taken out of its own first.
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        if (target != world) {
            // Moves this same object across worlds; Minecraft instead creates a copy of a
            // non-player entity in the target world and removes the old one.
            world.removeEntity(this);
            world = target;
            target.method_8649(this);
        }
        method_5814(x, y, z);
        setRotation(yaw, pitch);
        return true;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // Only sets the flag; Minecraft also takes the entity out of its world.
        removed = true;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    // One tick: age, burning, and the motion of the entity under its velocity and gravity.
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0 && world instanceof class_3218 sw) method_64397(sw, method_48923().fire(), 1);
            fireTicks--;
        }
        move();
    }

    protected void move() {
        double vy = velocity.field_1351;
        y += vy;
        x += velocity.field_1352;
        z += velocity.field_1350;
        // No block collision: every entity stops at the fixed height GROUND, where Minecraft lets
        // blocks decide.
        if (y <= GROUND) {
            y = GROUND;
            if (field_6017 > 3) land(field_6017);
            field_6017 = 0;
            velocity = new class_243(velocity.field_1352 * 0.546, 0, velocity.field_1350 * 0.546);
        } else {
            if (vy < 0) field_6017 -= vy;
            velocity = new class_243(velocity.field_1352 * 0.91, (vy - 0.08) * 0.98, velocity.field_1350 * 0.91);
        }
    }

    protected void land(double fallDistance) {
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        // A null value is stored here and hasAttached then returns true; Fabric API removes the
        // attachment when given null.
        return (A) attachments.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return (A) attachments.getOrDefault(type, defaultValue);
    }

    public boolean hasAttached(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A removeAttached(AttachmentType<A> type) {
        return (A) attachments.remove(type);
    }

    public Map<AttachmentType<?>, Object> getAttachments() {
        return attachments;
    }

    public enum class_5529 {
        field_26998, field_26999, field_27000
    }
}
