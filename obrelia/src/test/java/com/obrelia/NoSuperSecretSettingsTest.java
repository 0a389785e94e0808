/*
 * Checks the shader changes on the shared renderer. A post shader outside the minecraft namespace
 * loads but is gone once a full tick ends, while the same path inside that namespace is refused at
 * load. The options screen loses button 8675309 with or without Forge's event. Switching, entity
 * shaders and resource reloads leave no shader.
 */
package com.obrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class NoSuperSecretSettingsTest {
    /**
     * Same path as the refused shader but outside the minecraft namespace, so loadShader keeps it
     * for the tick tests.
     */
    private static final ResourceLocation OTHER_NOTCH = new ResourceLocation("othermod:shaders/post/notch.json");
    private static final int SUPER_SECRET_SETTINGS = 8675309;

    private static Minecraft minecraft;
    private static EntityRenderer renderer;

    @BeforeClass
    public static void start() throws Exception {
        minecraft = Game.start();
        renderer = minecraft.field_71460_t;
    }

    @Test
    public void shaderIsDroppedAtTheEndOfEachTick() {
        renderer.loadShader(OTHER_NOTCH);
        ShaderGroup group = renderer.getDrawnShaderGroup();
        // Only the START phase: the group must still be drawn, so the drop happens in the END
        // phase that runTick posts after it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertSame(group, renderer.getDrawnShaderGroup());
        minecraft.runTick();
        assertNull(renderer.getDrawnShaderGroup());
    }

    @Test
    public void optionsScreenHasNoSuperSecretSettingsButtonAndItsClickDoesNothing() {
        minecraft.displayGuiScreen(new GuiOptions());
        GuiScreen options = minecraft.currentScreen;
        assertNull(Game.button(options, SUPER_SECRET_SETTINGS));
        // Clicking the hidden id must not start a shader, though the screen's own handler would
        // call activateNextShader.
        options.click(new GuiButton(SUPER_SECRET_SETTINGS, 0, 150, "Super Secret Settings..."));
        assertNull(renderer.getDrawnShaderGroup());

        // Without the Forge handler, the mixin alone removes it.
        GuiOptions bare = new GuiOptions();
        bare.initGui();
        assertNull(Game.button(bare, SUPER_SECRET_SETTINGS));
    }

    @Test
    public void forgeHandlerFiltersTheOptionsScreenOnly() {
        // Each call starts from one button with the id: 1 is left on GuiControls, 0 on GuiOptions.
        assertEquals(1, buttonsLeftAfterInit(new GuiControls()));
        assertEquals(0, buttonsLeftAfterInit(new GuiOptions()));
    }

    @Test
    public void rendererCyclesNoShaderAndDropsEntityShadersAndReloads() {
        renderer.activateNextShader();
        assertNull(renderer.getDrawnShaderGroup());
        renderer.loadShader(OTHER_NOTCH);
        // An entity shader load must also leave no group, even with OTHER_NOTCH held from the line
        // before.
        renderer.loadEntityShader(new Entity());
        assertNull(renderer.getDrawnShaderGroup());
        renderer.loadShader(OTHER_NOTCH);
        // A reload, here with a null resource manager, must drop the group too.
        renderer.onResourceManagerReload(null);
        assertNull(renderer.getDrawnShaderGroup());
    }

    @Test
    public void listedShaderIsRefusedInTheMinecraftNamespaceOnly() {
        renderer.loadShader(OTHER_NOTCH);
        ShaderGroup held = renderer.getDrawnShaderGroup();
        assertNotNull(held);
        // The group is held for drawing, yet the renderer reports no active shader and a null
        // getShaderGroup.
        assertFalse(renderer.isShaderActive());
        assertNull(renderer.getShaderGroup());

        renderer.loadShader(new ResourceLocation("minecraft:shaders/post/notch.json"));
        assertNull(renderer.getDrawnShaderGroup());
        // The held group must be deleted before the reference is dropped.
        assertTrue("deleted before it is dropped", held.deleted);
    }

    private static int buttonsLeftAfterInit(GuiScreen screen) {
        List<GuiButton> buttons = new ArrayList<GuiButton>();
        buttons.add(new GuiButton(SUPER_SECRET_SETTINGS, 0, 150, "Super Secret Settings..."));
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(screen, buttons));
        return buttons.size();
    }
}
