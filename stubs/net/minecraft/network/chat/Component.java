package net.minecraft.network.chat;

/** Stand-in for the game's Component: a literal text or a translation key. */
public interface Component {
    String getString();

    int getColor();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
