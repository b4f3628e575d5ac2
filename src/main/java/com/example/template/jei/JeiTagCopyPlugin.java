/*
 * A JEI plugin registers one ghost-ingredient handler for AbstractContainerScreen and, once the
 * runtime is available, stores it in JeiStateHolder and tries to build a fluid renderer by
 * reflection. The handler offers the single rectangle from DropAreaRenderer as a drop target for
 * item stacks and for objects recognised as fluid stacks by class name. A dropped item or fluid
 * opens a tag screen through ClientUtil, scheduled with m_6937_. Fluid data (id, display name,
 * emptiness, tags) is read only through reflection, and each helper returns a fallback value
 * instead of throwing.
 */
package com.example.template.jei;

import com.example.template.JeiTagCopy;
import com.example.template.client.ClientUtil;
import com.example.template.client.DropAreaRenderer;
import com.example.template.client.JeiStateHolder;
import com.example.template.gui.ItemHistory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class JeiTagCopyPlugin implements IModPlugin {

    /**
     * Resolves to the identifier "tag_copy:plugin".
     */
    private static final ResourceLocation PLUGIN_UID = new ResourceLocation("tag_copy", "plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGhostIngredientHandler(AbstractContainerScreen.class, new TagGhostIngredientHandler());
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // The runtime is stored before the renderer attempt, so it is set even when the reflection
        // below fails.
        JeiStateHolder.setJeiRuntime(jeiRuntime);

        // Try to get JEI's fluid renderer via reflection
        initFluidRenderer(jeiRuntime);
    }

    /**
     * Attempts to get a platform-specific renderer for fluids
     * via reflection on IJeiHelpers.getPlatformFluidHelper().createRenderer(...).
     * Failures are logged and otherwise ignored.
     */
    private static void initFluidRenderer(IJeiRuntime jeiRuntime) {
        try {
            // Any failure in this block, including a null result reaching getClass(), is caught at
            // the end and leaves the fluid renderer unset.
            Object helpers = jeiRuntime.getJeiHelpers();
            System.out.println("[TAG_COPY] === JEI Fluid Renderer Discovery ===");
            JeiTagCopy.LOGGER.info("=== JEI Fluid Renderer Discovery ===");
            JeiTagCopy.LOGGER.info("IJeiHelpers class: {}", helpers.getClass().getName());

            // Get IPlatformFluidHelper
            Object platformFluidHelper = helpers.getClass()
                .getMethod("getPlatformFluidHelper")
                .invoke(helpers);

            System.out.println("[TAG_COPY] IPlatformFluidHelper: " + platformFluidHelper.getClass().getName());
            JeiTagCopy.LOGGER.info("IPlatformFluidHelper class: {}", platformFluidHelper.getClass().getName());

            // Try to find a createRenderer-like method
            Method createRenderer = null;
            // The three names are tried in order with the signature (long, boolean, int, int); the
            // first match wins, and a missing name only moves on to the next.
            for (String name : new String[]{"createRenderer", "getRenderer", "createFluidRenderer"}) {
                try {
                    createRenderer = platformFluidHelper.getClass()
                        .getMethod(name, long.class, boolean.class, int.class, int.class);
                    System.out.println("[TAG_COPY] Found method: " + name);
                    JeiTagCopy.LOGGER.info("Found method: {}", name);
                    break;
                } catch (NoSuchMethodException ignored) {}
            }

            // With no matching method the renderer stays unset and only a warning is logged.
            if (createRenderer == null) {
                System.out.println("[TAG_COPY] WARN: No createRenderer method found!");
                JeiTagCopy.LOGGER.warn("No createRenderer method found!");
                return;
            }

            // Create a 16x16 renderer
            Object renderer = createRenderer.invoke(platformFluidHelper, 1000L, false, 16, 16);
            System.out.println("[TAG_COPY] SUCCESS! Renderer: " + renderer.getClass().getName());
            JeiTagCopy.LOGGER.info("SUCCESS! Renderer class: {}", renderer.getClass().getName());

            // Reached only after getClass() on the result succeeded, so a null renderer is never
            // stored.
            JeiStateHolder.setJeiFluidRenderer(renderer);

            // Debug: print render/draw method signatures
            for (var m : renderer.getClass().getMethods()) {
                String mLower = m.getName().toLowerCase();
                if (mLower.contains("render") || mLower.contains("draw")) {
                    StringBuilder sig = new StringBuilder();
                    sig.append(m.getName()).append("(");
                    var params = m.getParameterTypes();
                    for (int i = 0; i < params.length; i++) {
                        if (i > 0) sig.append(", ");
                        sig.append(params[i].getSimpleName());
                    }
                    sig.append(")");
                    System.out.println("[TAG_COPY]   render method: " + sig);
                    JeiTagCopy.LOGGER.info("  render method: {}", sig);
                }
            }

            System.out.println("[TAG_COPY] JEI fluid renderer initialized OK");
            JeiTagCopy.LOGGER.info("JEI fluid renderer initialized successfully");
        } catch (Exception e) {
            // The failure is written both to standard output and to the logger.
            System.out.println("[TAG_COPY] FAILED: " + e.getMessage());
            e.printStackTrace(System.out);
            JeiTagCopy.LOGGER.warn("Failed to init JEI fluid renderer: {}", e.getMessage());
            JeiTagCopy.LOGGER.warn("Stack trace:", e);
        }
    }
    
    // ── Fluid reflection helpers ──

    private static boolean isFluid(Object ingredient) {
        // Matching is by class name only and case-sensitive: the exact Forge name, any name
        // containing "FluidStack", or one containing both "forge" and "fluid".
        if (ingredient == null) return false;
        String name = ingredient.getClass().getName();
        return name.equals("net.minecraftforge.fluids.FluidStack")
                || name.contains("FluidStack")
                || (name.contains("forge") && name.contains("fluid"));
    }

    private static String getFluidId(Object fluidStack) {
        // If getFluid itself fails, a warning is logged and the stack's simple class name with "?"
        // is returned.
        try {
            var getFluid = fluidStack.getClass().getMethod("getFluid");
            Object fluid = getFluid.invoke(fluidStack);

            // Try to get the registry key via reflection
            Method builtInRegistryHolder = null;
            try {
                // Without builtInRegistryHolder the lookup falls back to ForgeRegistries below.
                builtInRegistryHolder = fluid.getClass().getMethod("builtInRegistryHolder");
            } catch (Exception ignored) {}

            if (builtInRegistryHolder != null) {
                try {
                    var holder = builtInRegistryHolder.invoke(fluid);
                    var getKey = holder.getClass().getMethod("key");
                    Object key = getKey.invoke(holder);
                    // Returns whatever the key's toString() yields; any failure here falls through
                    // to the registry lookup.
                    return key.toString();
                } catch (Exception ignored) {}
            }

            // Fallback: try ForgeRegistries
            try {
                Class<?> forgeRegistries = Class.forName("net.minecraftforge.registries.ForgeRegistries");
                Object fluids = forgeRegistries.getField("FLUIDS").get(null);
                Object key = fluids.getClass().getMethod("getKey", Object.class).invoke(fluids, fluid);
                // A null key from the registry falls through to the class-name fallback.
                if (key != null) return key.toString();
            } catch (Exception ignored) {}

            // Last resort: a fluid of class Foo yields "Foo?".
            return fluid.getClass().getSimpleName() + "?";
        } catch (Exception e) {
            JeiTagCopy.LOGGER.warn("getFluidId failed: {}", e.getMessage());
            return fluidStack.getClass().getSimpleName() + "?";
        }
    }

    private static String getFluidDisplayName(Object fluidStack) {
        try {
            var getDisplayName = fluidStack.getClass().getMethod("getDisplayName");
            Object compObj = getDisplayName.invoke(fluidStack);
            // Try getString()
            try {
                // getString() is preferred; the toString parsing below runs only if it is missing
                // or fails.
                return (String) compObj.getClass().getMethod("getString").invoke(compObj);
            } catch (Exception ignored) {}
            // Fallback: parse translation key
            String str = compObj.toString();
            // A string such as "translation{key='a.b.c'...}" yields the last dot-separated segment
            // of the key, "c"; any other form is returned whole.
            if (str.startsWith("translation{key='")) {
                int start = str.indexOf("'") + 1;
                int end = str.indexOf("'", start);
                if (end > start) {
                    String key = str.substring(start, end);
                    String[] parts = key.split("\\.");
                    return parts[parts.length - 1];
                }
            }
            return str;
        } catch (Exception e) {
            // Any failure reading the display name falls back to the fluid id.
            return getFluidId(fluidStack);
        }
    }

    private static boolean isFluidEmpty(Object fluidStack) {
        try {
            var isEmpty = fluidStack.getClass().getMethod("isEmpty");
            return (boolean) isEmpty.invoke(fluidStack);
        } catch (Exception ignored) {
            // If isEmpty cannot be called the stack counts as empty, so accept ignores the drop.
            return true;
        }
    }

    private static List<String> getFluidTags(Object fluidStack) {
        // Tags are gathered with a "#" prefix and sorted; a failure to reach the holder leaves the
        // list empty rather than failing the drop.
        List<String> tags = new ArrayList<>();
        try {
            var getFluid = fluidStack.getClass().getMethod("getFluid");
            Object fluid = getFluid.invoke(fluidStack);
            // Fluid tags via holder tags stream
            var builtInRegistryHolder = fluid.getClass().getMethod("builtInRegistryHolder");
            var holder = builtInRegistryHolder.invoke(fluid);
            var tagsMethod = holder.getClass().getMethod("tags");
            Stream<?> tagStream = (Stream<?>) tagsMethod.invoke(holder);
            // A failure on one tag skips only that tag.
            tagStream.forEach(tag -> {
                try {
                    var location = tag.getClass().getMethod("location");
                    Object rl = location.invoke(tag);
                    tags.add("#" + rl.toString());
                } catch (Exception ignored) {}
            });
        } catch (Exception ignored) {}
        tags.sort(String::compareTo);
        return tags;
    }

    /**
     * GhostIngredientHandler registered for ALL AbstractContainerScreen instances.
     * Accepts both ItemStack and FluidStack ingredients.
     */
    private static class TagGhostIngredientHandler implements IGhostIngredientHandler<AbstractContainerScreen> {

        @Override
        public <I> List<Target<I>> getTargetsTyped(AbstractContainerScreen gui, ITypedIngredient<I> ingredient,
                boolean doStart) {
            // A fresh list each call; returning it empty means the drag offers no target.
            List<Target<I>> targets = new ArrayList<>();

            Object ing = ingredient.getIngredient();
            boolean isItem  = ing instanceof ItemStack;
            boolean isFluid = isFluid(ing);
            // Ingredients that are neither item stacks nor recognised fluids get no target.
            if (!isItem && !isFluid) return targets;

            Rect2i area = DropAreaRenderer.getDropAreaRect(gui);
            // No target is offered when the rectangle's m_110090_() is zero or negative.
            if (area.m_110090_() <= 0) return targets;

            targets.add(new Target<>() {
                @Override
                public Rect2i getArea() {
                    return area;
                }

                @Override
                public void accept(I obj) {
                    // The enable flag is checked at drop time, so disabling the area during a drag
                    // makes the drop do nothing.
                    if (!JeiStateHolder.isDropAreaEnabled()) return;

                    // ── Item ──
                    if (obj instanceof ItemStack stack && !stack.m_41619_()) {
                        JeiStateHolder.setLastDraggedItem(stack.m_41777_());
                        Minecraft mc = Minecraft.m_91087_();
                        // m_41777_ is called once for JeiStateHolder and again inside the
                        // scheduled task, so each gets its own result.
                        mc.m_6937_(() -> ClientUtil.openItemTagScreen(stack.m_41777_()));
                        return;
                    }

                    // ── FluidStack ──
                    if (isFluid(obj) && !isFluidEmpty(obj)) {
                        // For a fluid drop, ItemStack.f_41583_ is stored as the last dragged item
                        // in place of any earlier one.
                        JeiStateHolder.setLastDraggedItem(ItemStack.f_41583_);

                        // The id, name and tags are computed before scheduling, so the task
                        // captures only these values, not the ingredient.
                        String fluidId  = getFluidId(obj);
                        String fluidName = getFluidDisplayName(obj);
                        List<String> fluidTagList = getFluidTags(obj);

                        // The fluid is added to history before its screen is scheduled.
                        ItemHistory.addFluid(fluidId, fluidName);

                        Minecraft mc = Minecraft.m_91087_();
                        mc.m_6937_(() -> ClientUtil.openFluidTagScreen(fluidId, fluidName, fluidTagList));
                    }
                }
            });

            return targets;
        }

        @Override
        public void onComplete() {
            // ghost ingredient drag ended
        }

        @Override
        public boolean shouldHighlightTargets() {
            // Highlighting follows the same flag that accept checks on drop.
            return JeiStateHolder.isDropAreaEnabled();
        }
    }
}
