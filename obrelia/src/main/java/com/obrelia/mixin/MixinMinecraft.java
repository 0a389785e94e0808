package com.obrelia.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.stream.IStream;
import net.minecraft.client.stream.NullStream;
import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the game's stream with a NullStream so no stream is set up.
 * <p>
 * Makes the client report the snooper as off and adds no client data to it.
 */
@SideOnly(Side.CLIENT)
@Mixin(Minecraft.class)
public abstract class MixinMinecraft {

    @Shadow
    private IStream field_152353_at;

    // Sets a NullStream at the start of startGame.
    @Inject(method = "startGame", at = @At("HEAD"))
    private void earlyInitializeStream(CallbackInfo ci) {
        // This runs at the head of startGame, so the field already holds a NullStream before any
        // later part of startGame reads it.
        this.field_152353_at = new NullStream(null);
    }

    // Overwritten with an empty stub so the stream is never initialized.
    @Overwrite
    private void func_175595_al() {
        // No-op: streaming functionality is disabled.
    }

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
