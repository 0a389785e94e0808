package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

// Stand-in for Minecraft's entity renderer: the post-processing shader it holds and how it changes.
public class EntityRenderer {
    private static final ResourceLocation[] SHADERS = {
        new ResourceLocation("shaders/post/notch.json"),
        new ResourceLocation("shaders/post/art.json"),
        new ResourceLocation("shaders/post/blur.json")
    };
    public static final int field_147708_e = SHADERS.length;

    private ShaderGroup field_147707_d;
    private int field_147713_ae;
    private boolean field_175083_ad;

    public EntityRenderer(Minecraft minecraft, IResourceManager resourceManager) {
        field_147713_ae = field_147708_e;
    }

    // Cycles through the shaders and then none.
    public void activateNextShader() {
        field_147713_ae = (field_147713_ae + 1) % (field_147708_e + 1);
        if (field_147713_ae == field_147708_e) {
            func_181022_b();
        } else {
            loadShader(SHADERS[field_147713_ae]);
        }
    }

    public void loadShader(ResourceLocation location) {
        func_181022_b();
        field_147707_d = new ShaderGroup(location);
        field_175083_ad = true;
    }

    /**
     * Any non-null entity gets the creeper shader here, whereas Minecraft picks the shader by the
     * entity's kind (creeper, spider, enderman) and loads none for other entities.
     */
    public void loadEntityShader(Entity entity) {
        if (entity != null) {
            loadShader(new ResourceLocation("shaders/post/creeper.json"));
        }
    }

    public void onResourceManagerReload(IResourceManager resourceManager) {
        if (field_147707_d != null) {
            loadShader(field_147707_d.location);
        }
    }

    public boolean isShaderActive() {
        return field_147707_d != null && field_175083_ad;
    }

    public ShaderGroup getShaderGroup() {
        return field_147707_d;
    }

    public void func_181022_b() {
        if (field_147707_d != null) {
            field_147707_d.func_148021_a();
        }
        field_147707_d = null;
        field_175083_ad = false;
    }

    // The group a frame would draw, whatever getShaderGroup reports.
    public ShaderGroup getDrawnShaderGroup() {
        return field_147707_d;
    }
}
