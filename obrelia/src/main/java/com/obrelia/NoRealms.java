/*
 * Keeps Realms entry points out of this client-side Forge mod's menus and holds one settings flag
 * at false. Initialization registers the instance on the Forge event bus and clears the flag once,
 * saving right away. After that, each client tick clears the flag again, but saves at most once
 * per second using a shared timestamp. Screen-init events strip the matching buttons from the main
 * menu and options lists and recentre the mods button, while action events cancel clicks on those
 * buttons.
 */
package com.obrelia;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(
    modid = NoRealms.MODID,
    name = NoRealms.NAME,
    version = NoRealms.VERSION,
    acceptedMinecraftVersions = "[1.8.9]",
    clientSideOnly = true
)
public final class NoRealms {
    public static final String MODID = "norealms";
    public static final String NAME = "NoRealms";
    public static final String VERSION = "1";

    private static final int REALMS_BUTTON_ID = 14;
    private static final int MODS_BUTTON_ID = 6;
    private static final int FULL_BUTTON_WIDTH = 200;
    /**
     * Time of the last options save, in the units Minecraft.func_71386_F() returns. It starts at
     * zero, so the first throttled check passes once that clock exceeds 1000.
     */
    private static long lastOptionsSaveMillis;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registration has to happen before the tick and GUI handlers below can receive any
        // events.
        MinecraftForge.EVENT_BUS.register(this);
        forceRealmsNotificationsDisabled(true);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase limits the work to once per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            forceRealmsNotificationsDisabled(false);
        }
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.gui instanceof GuiMainMenu) {
            removeRealmsButton(event.buttonList);
            // The screen width is passed in so the mods button can be centred on the menu.
            resizeModsButton(event.buttonList, event.gui.field_146294_l);
        } else if (event.gui instanceof GuiOptions) {
            removeRealmsNotificationsButton(event.buttonList);
        }
    }

    @SubscribeEvent
    public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        // Cancelling the Pre event guards the click path as well as removing the button, so a
        // matching button that is still in a list does nothing.
        if (event.gui instanceof GuiMainMenu && isRealmsButton(event.button)) {
            event.setCanceled(true);
        }

        if (event.gui instanceof GuiOptions && isRealmsNotificationsButton(event.button)) {
            event.setCanceled(true);
        }
    }

    private static void removeRealmsButton(List<GuiButton> buttons) {
        // An explicit iterator is needed because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<GuiButton> iterator = buttons.iterator();
        while (iterator.hasNext()) {
            if (isRealmsButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private static void resizeModsButton(List<GuiButton> buttons, int screenWidth) {
        for (GuiButton button : buttons) {
            if (isModsButton(button)) {
                // Integer division centres the button: for screenWidth 427 this gives 213 - 100 =
                // 113.
                button.field_146128_h = screenWidth / 2 - FULL_BUTTON_WIDTH / 2;
                button.func_175211_a(FULL_BUTTON_WIDTH);
            }
        }
    }

    private static void removeRealmsNotificationsButton(List<GuiButton> buttons) {
        Iterator<GuiButton> iterator = buttons.iterator();
        while (iterator.hasNext()) {
            if (isRealmsNotificationsButton(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private static boolean isRealmsButton(GuiButton button) {
        return button != null && button.field_146127_k == REALMS_BUTTON_ID;
    }

    private static boolean isModsButton(GuiButton button) {
        return button != null && button.field_146127_k == MODS_BUTTON_ID;
    }

    private static boolean isRealmsNotificationsButton(GuiButton button) {
        if (button == null) {
            return false;
        }
        // Option buttons are matched by their option enum; other buttons fall back to comparing
        // their id with what func_74381_c() returns for that option.
        if (button instanceof GuiOptionButton) {
            return ((GuiOptionButton) button).func_146136_c() == GameSettings.Options.REALMS_NOTIFICATIONS;
        }
        return button.field_146127_k == GameSettings.Options.REALMS_NOTIFICATIONS.func_74381_c();
    }

    private static void forceRealmsNotificationsDisabled(boolean saveNow) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Returns quietly while the client or its settings are not yet available, such as early in
        // startup.
        if (minecraft == null || minecraft.field_71474_y == null) {
            return;
        }

        GameSettings settings = minecraft.field_71474_y;
        boolean changed = settings.field_183509_X;
        settings.field_183509_X = false;
        // Saves only when the flag had been true, so a setting that is already cleared writes
        // nothing.
        if (changed && shouldSaveOptions(saveNow)) {
            settings.func_74303_b();
        }
    }

    // Saves at most once per second unless a save is forced.
    private static boolean shouldSaveOptions(boolean saveNow) {
        long now = Minecraft.func_71386_F();
        // Example: with the last save at 5000 and now at 5800, the gap of 800 gives no save; at
        // 6200 the gap is 1200, so it saves and records 6200. A forced save always passes and also
        // resets the timer.
        if (saveNow || now - lastOptionsSaveMillis > 1000L) {
            lastOptionsSaveMillis = now;
            return true;
        }
        return false;
    }
}
