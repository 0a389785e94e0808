package com.obrelia.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.profiler.PlayerUsageSnooper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the client report the snooper as off and adds no client data to it.
 */
@Mixin(Minecraft.class)
public abstract class MixinMinecraft {
    @Inject(method = "isSnooperEnabled", at = @At("HEAD"), cancellable = true)
    private void noSnooper$isSnooperEnabled(CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value at HEAD skips the original body entirely.
        cir.setReturnValue(false);
    }

    /**
     * Both stat hooks are cancelled so nothing is written into the snooper even if one runs.
     */
    @Inject(method = "addServerStatsToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockClientStats(PlayerUsageSnooper snooper, CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "addServerTypeToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockClientType(PlayerUsageSnooper snooper, CallbackInfo ci) {
        ci.cancel();
    }
}
