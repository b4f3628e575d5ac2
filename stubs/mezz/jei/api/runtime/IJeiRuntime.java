package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;

/** Stand-in for JEI's IJeiRuntime. */
public interface IJeiRuntime {
    IJeiHelpers getJeiHelpers();
}
