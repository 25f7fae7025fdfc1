// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Component customName;
    private boolean passenger, vehicle, removed;

    protected Entity(EntityType<?> type, Level level) { this.type = type; }
    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    /**
     * Pitch is ignored, unlike Minecraft, which stores it.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; }
    /**
     * Motion is ignored, unlike Minecraft, which stores it.
     */
    public void setDeltaMovement(double x, double y, double z) { }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    public void setCustomName(Component name) { customName = name; }
    public void startRiding(Entity vehicle) { passenger = vehicle.vehicle = true; }
    public boolean isPassenger() { return passenger; }
    public boolean isVehicle() { return vehicle; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public AABB getBoundingBox() { return new AABB(x - type.width() / 2, y, z - type.width() / 2, x + type.width() / 2, y + type.height(), z + type.width() / 2); }

    /** False for a removed entity, a rider, or a type that is not saved. */
    public boolean save(ValueOutput output) {
        if (removed || passenger || !type.canSerialize()) {
            return false;
        }
        output.store("id", type.toString());
        output.store("UUID", uuid);
        // Packs yaw into Pos, unlike Minecraft, which keeps a three-value Pos and a separate
        // Rotation.
        output.store("Pos", new double[] {x, y, z, yRot});
        output.store("CustomName", customName == null ? null : customName.getString());
        addAdditionalSaveData(output);
        return true;
    }

    public void load(ValueInput input) {
        CompoundTag tag = input.tag();
        uuid = (UUID) tag.get("UUID");
        double[] pos = (double[]) tag.get("Pos");
        snapTo(pos[0], pos[1], pos[2], (float) pos[3], 0);
        customName = tag.get("CustomName") == null ? null : Component.literal(tag.getStringOr("CustomName", ""));
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) { }
    protected void readAdditionalSaveData(ValueInput input) { }
}
