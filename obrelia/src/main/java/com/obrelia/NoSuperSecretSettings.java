/*
 * Keeps the client's post-processing shader off and removes one button from the options screen. At
 * init it registers itself on the Forge event bus and runs the shader reset once. After that it
 * repeats the reset at the end of every client tick, so a shader switched on between ticks lasts
 * one tick at most. Separately, each options screen loses the button carrying the id constant once
 * its button list has been built.
 */
package com.obrelia;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(
    modid = NoSuperSecretSettings.MODID,
    name = NoSuperSecretSettings.NAME,
    version = NoSuperSecretSettings.VERSION,
    acceptedMinecraftVersions = "[1.8.9]",
    clientSideOnly = true
)
public final class NoSuperSecretSettings {
    public static final String MODID = "nosupersecretsettings";
    public static final String NAME = "NoSuperSecretSettings";
    public static final String VERSION = "1";

    /**
     * Matching is by id alone, so any button on an options screen with this id is removed.
     */
    private static final int SUPER_SECRET_SETTINGS_BUTTON_ID = 8675309;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Without this registration the subscribed methods never receive tick or GUI events, and
        // only the single reset below would run.
        MinecraftForge.EVENT_BUS.register(this);
        forceSuperSecretShadersDisabled();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so filtering to END runs the reset once
        // per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            forceSuperSecretShadersDisabled();
        }
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!(event.gui instanceof GuiOptions)) {
            return;
        }

        // An explicit iterator lets entries be removed mid-traversal, where a for-each loop
        // calling list.remove would throw ConcurrentModificationException.
        Iterator<GuiButton> iterator = event.buttonList.iterator();
        while (iterator.hasNext()) {
            if (isSuperSecretSettingsButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private static boolean isSuperSecretSettingsButton(GuiButton button) {
        return button != null && button.field_146127_k == SUPER_SECRET_SETTINGS_BUTTON_ID;
    }

    private static void forceSuperSecretShadersDisabled() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Returns quietly when the client or its renderer field is still null, so an early call
        // does nothing instead of throwing.
        if (minecraft == null || minecraft.field_71460_t == null) {
            return;
        }

        // Switch off whatever post-processing shader the entity renderer is using
        minecraft.field_71460_t.func_181022_b();
    }
}
