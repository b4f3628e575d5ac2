package mezz.jei.api.ingredients;

/** Stand-in for JEI's ITypedIngredient: an ingredient (an ItemStack or a FluidStack) as JEI hands it on. */
public interface ITypedIngredient<T> {
    T getIngredient();
}
