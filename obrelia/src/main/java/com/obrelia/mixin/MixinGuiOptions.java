/*
 * Hides two buttons of the options screen by id. After initGui, each hook pair strips every button
 * with its id from the inherited button list field_146292_n. At the head of actionPerformed it
 * cancels a click on a button with that id, so the screen's own handler never runs for it. The two
 * pairs are independent and share only that list.
 */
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
 * <p>
 * Removes the snooper button when the options screen is built and ignores clicks on it if it
 * reappears.
 */
@Mixin(GuiOptions.class)
public abstract class MixinGuiOptions extends GuiScreen {
    /**
     * Compared with field_146127_k of each button; the options screen gives this id to its Super
     * Secret Settings button.
     */
    private static final int SUPER_SECRET_SETTINGS_BUTTON_ID = 8675309;

    private static final int SNOOPER_BUTTON_ID = 104;

    @Inject(method = "initGui", at = @At("RETURN"))
    private void noSuperSecretSettings$removeButton(CallbackInfo ci) {
        // An explicit iterator lets remove drop matches during the walk, where removing through
        // the list inside a for-each loop would throw ConcurrentModificationException; every match
        // goes, not only the first.
        Iterator<GuiButton> iterator = this.field_146292_n.iterator();
        while (iterator.hasNext()) {
            if (noSuperSecretSettings$isSuperSecretSettingsButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockButton(GuiButton button, CallbackInfo ci) {
        if (noSuperSecretSettings$isSuperSecretSettingsButton(button)) {
            ci.cancel();
        }
    }

    private static boolean noSuperSecretSettings$isSuperSecretSettingsButton(GuiButton button) {
        // A null button gives false, so the hook lets the original actionPerformed receive it.
        return button != null && button.field_146127_k == SUPER_SECRET_SETTINGS_BUTTON_ID;
    }

    @Inject(method = "initGui", at = @At("RETURN"))
    private void noSnooper$removeSnooperButton(CallbackInfo ci) {
        Iterator<GuiButton> iterator = this.field_146292_n.iterator();
        while (iterator.hasNext()) {
            if (noSnooper$isSnooperButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockSnooperButton(GuiButton button, CallbackInfo ci) {
        if (noSnooper$isSnooperButton(button)) {
            ci.cancel();
        }
    }

    private static boolean noSnooper$isSnooperButton(GuiButton button) {
        return button != null && button.field_146127_k == SNOOPER_BUTTON_ID;
    }
}
