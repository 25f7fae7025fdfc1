// Stand-in for Minecraft's Entity; the stand-in's entities do not move by themselves.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    protected final Level level;
    private double x, y, z;
    private float yRot;
    private Component customName;
    private Entity vehicle;
    private boolean vehicleOfAnother, removed;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; }
    public void setDeltaMovement(double x, double y, double z) { }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    public void setCustomName(Component name) { customName = name; }
    public void startRiding(Entity vehicle) { this.vehicle = vehicle; vehicle.vehicleOfAnother = true; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return vehicleOfAnother; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    /** Writes the type's id and the entity's data; false for a removed entity, a rider or a type that is not saved. */
    public boolean save(ValueOutput output) {
        if (removed || isPassenger() || !type.canSerialize()) {
            return false;
        }
        output.store("id", type.toString());
        output.store("X", x);
        output.store("Y", y);
        output.store("Z", z);
        output.store("Yaw", yRot);
        if (customName != null) {
            output.store("CustomName", customName.getString());
        }
        addAdditionalSaveData(output);
        return true;
    }

    public void load(ValueInput input) {
        CompoundTag tag = input.tag();
        snapTo(tag.getDoubleOr("X", 0), tag.getDoubleOr("Y", 0), tag.getDoubleOr("Z", 0), (float) tag.getDoubleOr("Yaw", 0), 0);
        customName = tag.contains("CustomName") ? Component.literal(tag.getStringOr("CustomName", "")) : null;
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) { }
    protected void readAdditionalSaveData(ValueInput input) { }
}
