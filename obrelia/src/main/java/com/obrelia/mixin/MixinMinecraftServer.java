/*
 * Injects at the head of three MinecraftServer methods so the server side contributes no snooper
 * data. isSnooperEnabled is forced to return false, and the two methods that add server stats and
 * server type to a PlayerUsageSnooper are cancelled before their bodies run.
 */
package com.obrelia.mixin;

import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftServer.class)
public abstract class MixinMinecraftServer {
    @Inject(method = "isSnooperEnabled", at = @At("HEAD"), cancellable = true)
    private void noSnooper$isSnooperEnabled(CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value on a cancellable callback returns at once, skipping the original
        // body.
        cir.setReturnValue(false);
    }

    @Inject(method = "addServerStatsToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockServerStats(PlayerUsageSnooper snooper, CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "addServerTypeToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockServerType(PlayerUsageSnooper snooper, CallbackInfo ci) {
        ci.cancel();
    }
}
