// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class LivingEntity extends Entity {
    private float health = 10.0F;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    /**
     * No clamp here; Minecraft keeps health within 0 to max.
     */
    public void setHealth(float health) { this.health = health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.store("Health", health); }
    @Override protected void readAdditionalSaveData(ValueInput input) { health = (float) input.tag().getDoubleOr("Health", health); }
}
