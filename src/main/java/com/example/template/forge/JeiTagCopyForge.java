/*
 * Forge constructs this @Mod class, and its constructor runs the shared JeiTagCopy initialisation.
 */
package com.example.template.forge;

import com.example.template.JeiTagCopy;

import net.minecraftforge.fml.common.Mod;

@Mod("tag_copy")
public final class JeiTagCopyForge {
    public JeiTagCopyForge() {
        JeiTagCopy.init();
    }
}
