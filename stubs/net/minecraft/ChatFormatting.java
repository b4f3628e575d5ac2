package net.minecraft;

/** Stand-in for the game's ChatFormatting: the colours the mod gives its tooltip lines. */
public enum ChatFormatting {
    GRAY(0xAAAAAA),
    LIGHT_PURPLE(0xFF55FF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
