package mezz.jei.api.helpers;

/** Stand-in for JEI's IPlatformFluidHelper, which the mod asks for a fluid renderer by reflection. */
public interface IPlatformFluidHelper<T> {
    Object createRenderer(long capacity, boolean showCapacity, int width, int height);
}
