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
 * Duplicates the button removal at the mixin level, so it holds even without the Forge event
 * handler.
 */
@Mixin(GuiOptions.class)
public abstract class MixinGuiOptions extends GuiScreen {
    private static final int SUPER_SECRET_SETTINGS_BUTTON_ID = 8675309;

    @Inject(method = "initGui", at = @At("RETURN"))
    private void noSuperSecretSettings$removeButton(CallbackInfo ci) {
        Iterator<GuiButton> iterator = this.field_146292_n.iterator();
        while (iterator.hasNext()) {
            if (noSuperSecretSettings$isSuperSecretSettingsButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Cancels the click as a second guard in case the button survives removal.
     */
    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockButton(GuiButton button, CallbackInfo ci) {
        if (noSuperSecretSettings$isSuperSecretSettingsButton(button)) {
            ci.cancel();
        }
    }

    private static boolean noSuperSecretSettings$isSuperSecretSettingsButton(GuiButton button) {
        return button != null && button.field_146127_k == SUPER_SECRET_SETTINGS_BUTTON_ID;
    }
}
