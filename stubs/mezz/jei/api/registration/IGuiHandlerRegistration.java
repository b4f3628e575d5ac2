package mezz.jei.api.registration;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for JEI's IGuiHandlerRegistration: the handlers a plugin gives for a class of screens. */
public interface IGuiHandlerRegistration {
    <T extends Screen> void addGhostIngredientHandler(Class<T> guiClass, IGhostIngredientHandler<T> handler);
}
