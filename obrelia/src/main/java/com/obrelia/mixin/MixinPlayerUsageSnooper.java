/*
 * Neutralises PlayerUsageSnooper from the head of each targeted method: starting is cancelled, the
 * running check always answers false, each stat-adding method returns before recording anything,
 * and getCurrentStats yields an empty map. Together these leave nothing to collect, even for
 * callers that never pass through NoSnooper's client-side checks.
 */
package com.obrelia.mixin;

import java.util.Collections;
import java.util.Map;

import net.minecraft.profiler.PlayerUsageSnooper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerUsageSnooper.class)
public abstract class MixinPlayerUsageSnooper {
    @Inject(method = "startSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockStart(CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "isSnooperRunning", at = @At("HEAD"), cancellable = true)
    private void noSnooper$isRunning(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    @Inject(method = "addMemoryStatsToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockMemoryStats(CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "addClientStat", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockClientStat(String key, Object value, CallbackInfo ci) {
        // The key and value parameters mirror the target's signature so the injection matches it;
        // they are ignored.
        ci.cancel();
    }

    @Inject(method = "addStatToSnooper", at = @At("HEAD"), cancellable = true)
    private void noSnooper$blockSnooperStat(String key, Object value, CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "getCurrentStats", at = @At("HEAD"), cancellable = true)
    private void noSnooper$emptyStats(CallbackInfoReturnable<Map<String, String>> cir) {
        // Collections.emptyMap is immutable, so a caller that tries to add to the returned map
        // gets UnsupportedOperationException.
        cir.setReturnValue(Collections.emptyMap());
    }
}
