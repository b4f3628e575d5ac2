package net.minecraftforge.api.distmarker;

/** Stand-in for Forge's Dist: the two sides a mod can run on. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
