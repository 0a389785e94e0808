package net.minecraft.client.shader;

import net.minecraft.util.ResourceLocation;

// Stand-in for Minecraft's post-processing shader group; it knows whether it was deleted.
public class ShaderGroup {
    public final ResourceLocation location;
    public boolean deleted;

    /**
     * Reads no JSON, unlike Minecraft's.
     */
    public ShaderGroup(ResourceLocation location) {
        this.location = location;
    }

    public void func_148021_a() {
        deleted = true;
    }
}
