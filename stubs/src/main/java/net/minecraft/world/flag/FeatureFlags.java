// Stand-in for Minecraft's FeatureFlags; the flag set is the class itself here.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlags VANILLA_SET = new FeatureFlags();
}
