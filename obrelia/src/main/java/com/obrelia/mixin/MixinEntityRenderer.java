/*
 * Mixin into EntityRenderer that keeps post-processing shaders from running. After construction it
 * clears the current shader group. It cancels shader cycling, entity shaders and resource-reload
 * handling outright, while loadShader is cancelled only for the listed paths in the minecraft
 * namespace. isShaderActive and getShaderGroup are forced to report false and null. Every blocking
 * path calls one helper that drops the current group and resets the three shadowed fields
 * together.
 */
package com.obrelia.mixin;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
public abstract class MixinEntityRenderer {
    /**
     * Holds only path parts, because the namespace is checked separately. For example,
     * minecraft:shaders/post/blur.json is blocked, while the same path under another namespace, or
     * any path missing from this set, still loads normally.
     */
    private static final Set<String> SUPER_SECRET_SHADER_PATHS =
        Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "shaders/post/notch.json",
            "shaders/post/fxaa.json",
            "shaders/post/art.json",
            "shaders/post/bumpy.json",
            "shaders/post/blobs2.json",
            "shaders/post/pencil.json",
            "shaders/post/color_convolve.json",
            "shaders/post/deconverge.json",
            "shaders/post/flip.json",
            "shaders/post/invert.json",
            "shaders/post/ntsc.json",
            "shaders/post/outline.json",
            "shaders/post/phosphor.json",
            "shaders/post/scan_pincushion.json",
            "shaders/post/sobel.json",
            "shaders/post/bits.json",
            "shaders/post/desaturate.json",
            "shaders/post/green.json",
            "shaders/post/blur.json",
            "shaders/post/wobble.json",
            "shaders/post/blobs.json",
            "shaders/post/antialias.json",
            "shaders/post/creeper.json",
            "shaders/post/spider.json"
        )));

    /**
     * Shadowed fields bind to the renderer's own fields, so the helper changes the real renderer
     * state rather than copies of it.
     */
    @Shadow
    private ShaderGroup field_147707_d;

    @Shadow
    private int field_147713_ae;

    @Shadow
    private boolean field_175083_ad;

    @Shadow
    @Final
    public static int field_147708_e;

    /**
     * Injecting at RETURN runs the clear after the vanilla constructor has finished assigning its
     * fields, so the constructor cannot overwrite the reset.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/resources/IResourceManager;)V", at = @At("RETURN"))
    private void noSuperSecretSettings$afterConstruct(Minecraft mcIn, IResourceManager resourceManagerIn,
        CallbackInfo ci) {
        noSuperSecretSettings$clearShader();
    }

    @Inject(method = "activateNextShader", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockShaderCycling(CallbackInfo ci) {
        noSuperSecretSettings$clearShader();
        // Cancelling at HEAD means vanilla never advances the shader index or loads a new group,
        // so the state just cleared stays in place.
        ci.cancel();
    }

    @Inject(method = "loadShader", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockSuperSecretShader(ResourceLocation resourceLocationIn, CallbackInfo ci) {
        // Only matching locations are blocked; any other location falls through to the vanilla
        // loading code unchanged.
        if (noSuperSecretSettings$isSuperSecretShader(resourceLocationIn)) {
            noSuperSecretSettings$clearShader();
            ci.cancel();
        }
    }

    @Inject(method = "loadEntityShader", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockEntityShader(Entity entityIn, CallbackInfo ci) {
        noSuperSecretSettings$clearShader();
        ci.cancel();
    }

    @Inject(method = "onResourceManagerReload", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$blockShaderReload(IResourceManager resourceManager, CallbackInfo ci) {
        // Cancelling here skips the entire vanilla reload body, not only the part that deals with
        // shaders.
        noSuperSecretSettings$clearShader();
        ci.cancel();
    }

    @Inject(method = "isShaderActive", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$isShaderActive(CallbackInfoReturnable<Boolean> cir) {
        // setReturnValue at HEAD ends the method immediately, so callers get false even if a group
        // has been assigned by some other path.
        cir.setReturnValue(false);
    }

    @Inject(method = "getShaderGroup", at = @At("HEAD"), cancellable = true)
    private void noSuperSecretSettings$getShaderGroup(CallbackInfoReturnable<ShaderGroup> cir) {
        // Callers always receive null from this method and must cope with having no group.
        cir.setReturnValue(null);
    }

    private void noSuperSecretSettings$clearShader() {
        if (this.field_147707_d != null) {
            // Runs before the field is nulled, because once the reference is dropped the old group
            // can no longer be reached from here.
            this.field_147707_d.func_148021_a();
        }

        this.field_147707_d = null;
        // An index equal to the shader count means no shader is selected
        this.field_147713_ae = field_147708_e;
        // All three fields are reset on every call, whether or not a group existed, so repeated
        // calls leave the same state.
        this.field_175083_ad = false;
    }

    private static boolean noSuperSecretSettings$isSuperSecretShader(ResourceLocation resourceLocation) {
        // A null location is never treated as a match. The namespace must be exactly "minecraft"
        // and the path must be in the set: "minecraft:shaders/post/notch.json" matches.
        return resourceLocation != null
            && "minecraft".equals(resourceLocation.func_110624_b())
            && SUPER_SECRET_SHADER_PATHS.contains(resourceLocation.func_110623_a());
    }
}
