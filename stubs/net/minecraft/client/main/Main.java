/*
 * Runs the mod headless: loads its classes, posts the setup events, registers JEI plugins and
 * opens an inventory, then turns each line of standard input into input events and one rendered
 * frame.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.helpers.IPlatformFluidHelper;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in host: the start that plays Forge (constructs the mod, registers its event subscribers, posts
 * the client-start events), JEI (constructs its plugins, hands them a runtime, drops ingredients) and the
 * game (content from a JSON file, an inventory screen, frames, mouse and keys), headless. Then it reads one
 * command a line from standard input and renders a frame after each; see README.md.
 */
public final class Main {
    public static final EventBus MOD_BUS = new EventBus();
    public static final Jei JEI = new Jei();
    public static final RegisterKeyMappingsEvent KEY_MAPPINGS = new RegisterKeyMappingsEvent();
    private static GuiGraphics frame;
    private static BufferedImage image;
    private static int mouseX;
    private static int mouseY;
    private static int heldButton = -1;

    private Main() {
    }

    /**
     * Unlike the game's Main, which parses launcher options and opens a window, this takes an
     * optional content file path and reads commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        start(args.length > 0 ? new File(args[0]).toURI().toURL().openStream()
                : Main.class.getResourceAsStream("content.json"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.print(run(line));
        }
    }

    /** Loads the mod and its JEI plugin from the folder that holds its mods.toml, the content, and opens the inventory. */
    public static void start(InputStream content) throws Exception {
        // The root is the folder holding META-INF, and every class file under it is loaded without
        // being initialised.
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        // Mod classes are constructed before any subscriber is registered and before the JSON
        // content is registered.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            Language.load(Main.class.getResourceAsStream("/assets/" + mod.value() + "/lang/en_us.json"));
            type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        List<Slot> slots = loadContent(new InputStreamReader(content, StandardCharsets.UTF_8));
        // Setup and key-mapping events fire after the content loads, and JEI plugins get their
        // runtime before the screen opens.
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(KEY_MAPPINGS);
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            IModPlugin plugin = (IModPlugin) type.getConstructor().newInstance();
            plugin.registerGuiHandlers(JEI);
            plugin.onRuntimeAvailable(JEI);
        }
        Minecraft.m_91087_().m_91152_(new InventoryScreen(slots));
        frame();
    }

    /** Items and fluids into their registries; returns the inventory's slots. */
    private static List<Slot> loadContent(Reader reader) {
        JsonObject content = JsonParser.parseReader(reader).getAsJsonObject();
        for (JsonElement element : content.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            ResourceLocation id = ResourceLocation.m_135820_(item.get("id").getAsString());
            BuiltInRegistries.f_257033_.register(id, new Item(id, item.get("name").getAsString(), tags(item)));
        }
        for (JsonElement element : content.getAsJsonArray("fluids")) {
            JsonObject fluid = element.getAsJsonObject();
            ResourceLocation id = ResourceLocation.m_135820_(fluid.get("id").getAsString());
            ForgeRegistries.FLUIDS.register(id, new Fluid(id, fluid.get("name").getAsString(), tags(fluid)));
        }
        List<Slot> slots = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            ResourceLocation id = ResourceLocation.m_135820_(slot.get("item").getAsString());
            ItemStack stack = BuiltInRegistries.f_257033_.m_6612_(id).map(ItemStack::new).orElse(ItemStack.f_41583_);
            slots.add(new Slot(stack, slot.get("x").getAsInt(), slot.get("y").getAsInt()));
        }
        return slots;
    }

    private static List<ResourceLocation> tags(JsonObject entry) {
        List<ResourceLocation> tags = new ArrayList<>();
        entry.getAsJsonArray("tags").forEach(tag -> tags.add(ResourceLocation.m_135820_(tag.getAsString())));
        return tags;
    }

    /** Runs one command, then one frame; returns what the command prints. */
    public static String run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        Screen screen = mc.f_91080_;
        // Modifiers reset on every command, so a key or press holds only the modifier bits given
        // with it.
        mc.modifiers = 0;
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "key" -> {
                int key = Integer.parseInt(words[1]);
                mc.modifiers = words.length > 2 ? Integer.parseInt(words[2]) : 0;
                // The press event reaches Forge only if the screen did not take the key; the
                // release event is always posted.
                if (screen == null || !screen.m_7933_(key, 0, mc.modifiers)) {
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 1));
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 0));
            }
            case "char" -> {
                for (char c : line.trim().substring(4).toCharArray()) {
                    if (screen != null) screen.m_5534_(c, 0);
                }
            }
            case "press" -> {
                moveTo(words);
                heldButton = Integer.parseInt(words[3]);
                mc.modifiers = words.length > 4 ? Integer.parseInt(words[4]) : 0;
                // A cancelled Pre event keeps the click from the screen; the held button is kept
                // either way, so later moves count as drags.
                if (screen != null && !MinecraftForge.EVENT_BUS.post(
                        new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, heldButton))) {
                    screen.m_6375_(mouseX, mouseY, heldButton);
                }
            }
            case "move" -> {
                int fromX = mouseX;
                int fromY = mouseY;
                moveTo(words);
                if (screen != null && heldButton >= 0) {
                    screen.m_7979_(mouseX, mouseY, heldButton, mouseX - fromX, mouseY - fromY);
                }
            }
            case "release" -> {
                moveTo(words);
                int button = Integer.parseInt(words[3]);
                heldButton = -1;
                if (screen != null && !MinecraftForge.EVENT_BUS.post(
                        new ScreenEvent.MouseButtonReleased.Pre(screen, mouseX, mouseY, button))) {
                    screen.m_6348_(mouseX, mouseY, button);
                }
            }
            case "scroll" -> {
                moveTo(words);
                if (screen != null) screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[3]));
            }
            case "drop" -> {
                ResourceLocation id = ResourceLocation.m_135820_(words[2]);
                // Fluids drop as 1000 units; an unknown item id throws.
                Object ingredient = words[1].equals("fluid")
                        ? new FluidStack(ForgeRegistries.FLUIDS.getValue(id), 1000)
                        : new ItemStack(BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow());
                mouseX = Integer.parseInt(words[3]);
                mouseY = Integer.parseInt(words[4]);
                if (screen != null) JEI.drop(screen, ingredient, mouseX, mouseY);
            }
            case "shot" -> ImageIO.write(image, "png", new File(words[1]));
            case "text" -> frame.getTexts().forEach(text -> out.append(text).append('\n'));
            case "clipboard" -> out.append(mc.f_91068_.getClipboard()).append('\n');
            case "screen" -> out.append(screen == null ? "none" : screen.getClass().getSimpleName() + " "
                    + screen.getTitle().getString()).append('\n');
            default -> out.append("unknown command: ").append(words[0]).append('\n');
        }
        frame();
        return out.toString();
    }

    private static void moveTo(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    /** One frame: queued tasks, the screen's render, then ScreenEvent.Render.Post. */
    private static void frame() {
        Minecraft mc = Minecraft.m_91087_();
        mc.runTasks();
        image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_RGB);
        frame = new GuiGraphics(image);
        Screen screen = mc.f_91080_;
        if (screen != null) {
            screen.m_88315_(frame, mouseX, mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, frame, mouseX, mouseY));
        }
    }

    /** Stand-in for JEI: its plugin registration, its runtime and helpers, and a drag from its list dropped on a screen. */
    public static final class Jei implements IGuiHandlerRegistration, IJeiRuntime, IJeiHelpers,
            IPlatformFluidHelper<FluidStack> {
        private final List<Map.Entry<Class<?>, IGhostIngredientHandler<?>>> ghostHandlers = new ArrayList<>();

        @Override
        public <T extends Screen> void addGhostIngredientHandler(Class<T> guiClass, IGhostIngredientHandler<T> handler) {
            ghostHandlers.add(new SimpleEntry<>(guiClass, handler));
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return this;
        }

        @Override
        public IPlatformFluidHelper<FluidStack> getPlatformFluidHelper() {
            return this;
        }

        @Override
        public FluidTankRenderer createRenderer(long capacity, boolean showCapacity, int width, int height) {
            return new FluidTankRenderer(capacity, showCapacity, width, height);
        }

        /** The first target, of the handlers for the screen's classes, whose area holds the point takes it. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void drop(Screen screen, Object ingredient, int x, int y) {
            List<IGhostIngredientHandler.Target<Object>> targets = new ArrayList<>();
            List<IGhostIngredientHandler> handlers = new ArrayList<>();
            for (Map.Entry<Class<?>, IGhostIngredientHandler<?>> entry : ghostHandlers) {
                if (!entry.getKey().isInstance(screen)) continue;
                IGhostIngredientHandler handler = entry.getValue();
                handlers.add(handler);
                targets.addAll(handler.getTargetsTyped(screen, () -> ingredient, true));
            }
            for (IGhostIngredientHandler.Target<Object> target : targets) {
                Rect2i area = target.getArea();
                if (x >= area.m_110085_() && y >= area.m_110086_() && x < area.m_110085_() + area.m_110090_()
                        && y < area.m_110086_() + area.m_110091_()) {
                    target.accept(ingredient);
                    break;
                }
            }
            handlers.forEach(IGhostIngredientHandler::onComplete);
        }
    }

    /** What JEI's fluid helper makes: a renderer for a tank of the given size, which nothing here draws with. */
    public record FluidTankRenderer(long capacity, boolean showCapacity, int width, int height) {
    }
}
