package mezz.jei.api.gui.handlers;

import java.util.List;

import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;

/** Stand-in for JEI's IGhostIngredientHandler: where on a screen an ingredient dragged from JEI may be dropped. */
public interface IGhostIngredientHandler<T extends Screen> {
    <I> List<Target<I>> getTargetsTyped(T gui, ITypedIngredient<I> ingredient, boolean doStart);

    void onComplete();

    default boolean shouldHighlightTargets() {
        return true;
    }

    /** An area that takes a dropped ingredient. */
    interface Target<I> {
        Rect2i getArea();

        void accept(I ingredient);
    }
}
