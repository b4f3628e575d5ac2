package net.minecraft.client.renderer;

/** Stand-in for the game's Rect2i: a rectangle by its corner and size. */
public class Rect2i {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int m_110085_() {
        return x;
    }

    public int m_110086_() {
        return y;
    }

    public int m_110090_() {
        return width;
    }

    public int m_110091_() {
        return height;
    }
}
