package net.minecraft.client;

/** Stand-in for the game's KeyboardHandler: the system clipboard, kept in memory here. */
public class KeyboardHandler {
    private String clipboard = "";

    public void m_90911_(String text) {
        clipboard = text;
    }

    public String getClipboard() {
        return clipboard;
    }
}
