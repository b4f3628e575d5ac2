package net.minecraftforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;

/** Stand-in for Forge's FluidStack: an amount of one fluid. */
public class FluidStack {
    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }

    /**
     * This gives the fluid's literal name, unlike Forge, which gives a translated description.
     */
    public Component getDisplayName() {
        return Component.m_237113_(fluid.getName());
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }
}
