package net.minecraftforge.registries;

import net.minecraft.world.level.material.Fluid;

/** Stand-in for Forge's ForgeRegistries: the fluid registry. */
public final class ForgeRegistries {
    public static final ForgeRegistry<Fluid> FLUIDS = new ForgeRegistry<>();

    private ForgeRegistries() {
    }
}
