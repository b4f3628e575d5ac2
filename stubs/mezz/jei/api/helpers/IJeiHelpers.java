package mezz.jei.api.helpers;

/** Stand-in for JEI's IJeiHelpers, which the mod asks for its fluid helper by reflection. */
public interface IJeiHelpers {
    IPlatformFluidHelper<?> getPlatformFluidHelper();
}
