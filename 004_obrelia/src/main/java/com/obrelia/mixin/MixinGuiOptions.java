package com.obrelia.mixin;

import java.util.Iterator;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes the snooper button when the options screen is built and ignores clicks on it if it
 * reappears.
 */
@Mixin(GuiOptions.class)
public abstract class MixinGuiOptions extends GuiScreen {
    /**
     * Must match SNOOPER_BUTTON_ID in NoSnooper.
     */
    private static final int NO_SNOOPER_BUTTON_ID = 104;

    /**
     * At RETURN the button list is fully built, so the button is present to remove.
     */
    @Inject(method = "initGui", at = @At("RETURN"))
    private void noSnooper$removeSnooperButton(CallbackInfo ci) {
        Iterator<GuiButton> iterator = this.field_146292_n.iterator();
        while (iterator.hasNext()) {
            GuiButton button = iterator.next();
            if (noSnooper$isSnooperButton(button)) {
                iterator.remove();
            }
        }
    }

    /**
     * Catches a click from a button re-added after initGui, such as by another handler.
     */
    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockSnooperButton(GuiButton button, CallbackInfo ci) {
        if (noSnooper$isSnooperButton(button)) {
            ci.cancel();
        }
    }

    private static boolean noSnooper$isSnooperButton(GuiButton button) {
        return button != null && button.field_146127_k == NO_SNOOPER_BUTTON_ID;
    }
}
