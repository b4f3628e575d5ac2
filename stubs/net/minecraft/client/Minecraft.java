package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** Stand-in for the game's client: its font, keyboard, open screen and queue of client-thread tasks. */
public class Minecraft {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public Screen f_91080_;
    /** The GLFW modifier keys held now (1 Shift, 2 Ctrl). */
    public int modifiers;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: ScreenEvent.Opening first, then the screen is made current and initialised; null is none. */
    public void m_91152_(Screen screen) {
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
