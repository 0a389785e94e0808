/*
 * Keeps two boolean fields of GameSettings false: each flag gets a hook after the constructor,
 * after loadOptions and before saveOptions, plus one that cancels setOptionValue for its own
 * option. The hooks share nothing but the two shadowed fields of the instance they run on.
 * Clearing after loading matters because the options file can hold true. Clearing before saving
 * matters because any code may write true to the field in between.
 */
package com.obrelia.mixin;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pins the snooper and Realms notifications flags to false at every point where GameSettings can
 * set, read back or persist them.
 */
@Mixin(GameSettings.class)
public abstract class MixinGameSettings {
    /**
     * Shadowed field that the noRealms hooks clear and that setOptionValue ties to
     * REALMS_NOTIFICATIONS.
     */
    @Shadow
    public boolean field_183509_X;

    @Shadow
    public boolean field_74355_t;

    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;Ljava/io/File;)V", at = @At("RETURN"))
    private void noRealms$afterConstruct(Minecraft minecraft, File optionsFile, CallbackInfo ci) {
        this.field_183509_X = false;
    }

    @Inject(method = "loadOptions", at = @At("RETURN"))
    private void noRealms$afterLoadOptions(CallbackInfo ci) {
        // At RETURN, after the file is parsed, so a realmsNotifications:true line read from disk
        // is replaced.
        this.field_183509_X = false;
    }

    @Inject(method = "saveOptions", at = @At("HEAD"))
    private void noRealms$beforeSaveOptions(CallbackInfo ci) {
        // At HEAD, so the value saveOptions writes is false even when code set the field to true
        // after loading.
        this.field_183509_X = false;
    }

    @Inject(method = "setOptionValue", at = @At("HEAD"), cancellable = true)
    private void noRealms$blockRealmsNotificationsToggle(GameSettings.Options option, int value, CallbackInfo ci) {
        if (option == GameSettings.Options.REALMS_NOTIFICATIONS) {
            this.field_183509_X = false;
            // Cancelling skips the game's own toggle for this option only; every other option
            // reaches setOptionValue unchanged.
            ci.cancel();
        }
    }

    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;Ljava/io/File;)V", at = @At("RETURN"))
    private void noSnooper$afterConstruct(Minecraft minecraft, File optionsFile, CallbackInfo ci) {
        this.field_74355_t = false;
    }

    @Inject(method = "loadOptions", at = @At("RETURN"))
    private void noSnooper$afterLoadOptions(CallbackInfo ci) {
        this.field_74355_t = false;
    }

    @Inject(method = "saveOptions", at = @At("HEAD"))
    private void noSnooper$beforeSaveOptions(CallbackInfo ci) {
        this.field_74355_t = false;
    }

    @Inject(method = "setOptionValue", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockSnooperToggle(GameSettings.Options option, int value, CallbackInfo ci) {
        if (option == GameSettings.Options.SNOOPER_ENABLED) {
            this.field_74355_t = false;
            ci.cancel();
        }
    }
}
