package com.obrelia.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.stream.IStream;
import net.minecraft.client.stream.NullStream;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Replaces the game's stream with a NullStream so no stream is set up.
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
}
