package net.minecraft.client;

/** Stand-in for the game's KeyMapping: a named key with its default key code. */
public class KeyMapping {
    private final int keyCode;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** matches(keyCode, scanCode): bound by key code, as the defaults are. */
    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == this.keyCode;
    }
}
