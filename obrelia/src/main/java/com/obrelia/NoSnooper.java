/*
 * Keeps the usage snooper switched off on the client. At initialisation, and again after every
 * client tick, it clears the snooper setting, writes the settings out when that setting had been
 * on, and calls func_76470_e on a snooper that reports true from func_76468_d. Handlers on the
 * Forge event bus also strip button 104 from the options screen and cancel any attempt to open the
 * snooper screen. Settings writes after startup share one timestamp, so a setting that keeps
 * turning back on is written at most once per second.
 */
package com.obrelia;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(
        modid = NoSnooper.MODID,
        name = NoSnooper.NAME,
        version = NoSnooper.VERSION,
        acceptedMinecraftVersions = "[1.8.9]",
        clientSideOnly = true
)
public final class NoSnooper {
    public static final String MODID = "nosnooper";
    public static final String NAME = "NoSnooper";
    public static final String VERSION = "1";

    /**
     * Id of the options screen's snooper button; it is matched only on GuiOptions, see onGuiInit.
     */
    private static final int SNOOPER_BUTTON_ID = 104;

    /**
     * Written only by shouldSaveOptions; it starts at 0, so the first unforced check compares
     * against zero.
     */
    private static long lastOptionsSaveMillis;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registering this instance activates the @SubscribeEvent handlers; the forced call then
        // writes at once, ignoring the throttle.
        MinecraftForge.EVENT_BUS.register(this);
        forceSnooperDisabled(true);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase reverts any change made during the tick before the next
        // tick starts.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        forceSnooperDisabled(false);
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        // Only the options screen holds the snooper button; another screen's 104 is its own and
        // stays.
        if (!(event.gui instanceof GuiOptions)) {
            return;
        }

        // Removing through the iterator avoids ConcurrentModificationException, and every button
        // with id 104 is removed, not just the first.
        Iterator<GuiButton> it = event.buttonList.iterator();
        while (it.hasNext()) {
            if (isSnooperButton(it.next())) {
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiSnooper) {
            // Cancelling leaves the current screen in place, so the snooper screen never appears,
            // however it was reached.
            event.setCanceled(true);
        }
    }

    private static boolean isSnooperButton(GuiButton button) {
        return button != null && button.field_146127_k == SNOOPER_BUTTON_ID;
    }

    private static void forceSnooperDisabled(boolean forceSave) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft == null || minecraft.field_71474_y == null) {
            return;
        }

        GameSettings gameSettings = minecraft.field_71474_y;
        // The old value is read first, so the settings are written only when the setting actually
        // changed from true.
        boolean hadSnooperEnabled = gameSettings.field_74355_t;
        gameSettings.field_74355_t = false;

        if (hadSnooperEnabled && shouldSaveOptions(forceSave)) {
            gameSettings.func_74303_b();
        }

        PlayerUsageSnooper snooper = minecraft.func_71378_E();
        // func_76470_e runs only for a non-null snooper whose func_76468_d returns true.
        if (snooper != null && snooper.func_76468_d()) {
            snooper.func_76470_e();
        }
    }

    // Unless forced, saves the options file at most once per second.
    private static boolean shouldSaveOptions(boolean forceSave) {
        long now = Minecraft.func_71386_F();
        // Example: last write at 5000 and now 5900 gives 900 <= 1000, so no write; at 6001 the gap
        // is 1001, so the write proceeds and the timestamp resets.
        if (!forceSave && now - lastOptionsSaveMillis <= 1000L) {
            return false;
        }

        lastOptionsSaveMillis = now;
        return true;
    }
}
