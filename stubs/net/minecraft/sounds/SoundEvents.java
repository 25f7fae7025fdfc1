// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = new SoundEvent();
    public static final SoundEvent CHICKEN_EGG = new SoundEvent();
}
