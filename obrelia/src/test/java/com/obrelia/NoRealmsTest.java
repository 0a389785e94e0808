/*
 * Checks the Realms changes on the one game that Game.start shares with the other test classes, so
 * settings and the current screen carry over between tests.
 */
package com.obrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class NoRealmsTest {
    private static final GameSettings.Options REALMS_NOTIFICATIONS = GameSettings.Options.REALMS_NOTIFICATIONS;

    private static Minecraft minecraft;
    private static GameSettings settings;

    @BeforeClass
    public static void start() throws Exception {
        minecraft = Game.start();
        settings = minecraft.field_71474_y;
    }

    @Test
    public void realmsNotificationsStayOff() throws Exception {
        // Game.start wrote realmsNotifications:true, so false here shows the value was cleared
        // after loading.
        assertFalse("loaded as true", settings.field_183509_X);
        settings.setOptionValue(REALMS_NOTIFICATIONS, 1);
        assertFalse(settings.field_183509_X);
        // Set directly, past setOptionValue, so only the save hook can make the written file say
        // false.
        settings.field_183509_X = true;
        settings.saveOptions();
        assertTrue(Game.options().contains("realmsNotifications:false"));
    }

    @Test
    public void clearedFlagIsSavedAtOnceAtInitAndAtMostOnceASecondOnTicks() throws Exception {
        Game.assertSavesThrottled(() -> settings.field_183509_X = true,
            () -> new NoRealms().init(new FMLInitializationEvent()));
    }

    @Test
    public void mainMenuHasNoRealmsButtonAndAFullWidthModsButton() {
        minecraft.displayGuiScreen(new GuiMainMenu());
        GuiScreen menu = minecraft.currentScreen;
        assertNull(Game.button(menu, 14));
        // Button 6 is Mods: with the screen width 427, 427 / 2 - 100 = 113, the left column's x,
        // and its width is 200 instead of 98, so it spans both columns.
        assertEquals(113, Game.button(menu, 6).field_146128_h);
        assertEquals(200, Game.button(menu, 6).width);
        // A Realms button clicked anyway must leave the menu showing, though the menu's own
        // handler would open another screen for id 14.
        menu.click(new GuiButton(14, 0, 98, "Minecraft Realms"));
        assertSame(menu, minecraft.currentScreen);
    }

    @Test
    public void optionsScreenHasNoRealmsNotificationsButton() {
        minecraft.displayGuiScreen(new GuiOptions());
        for (GuiButton button : minecraft.currentScreen.field_146292_n) {
            assertFalse(button instanceof GuiOptionButton
                && ((GuiOptionButton) button).func_146136_c() == REALMS_NOTIFICATIONS);
        }
    }

    @Test
    public void notificationsButtonIsMatchedByItsOptionElseByItsId() {
        int id = REALMS_NOTIFICATIONS.func_74381_c();
        // Id 99 with the Realms option is cancelled and the Realms id with the snooper option is
        // not, so an option button is matched by its option alone; a plain button has no option
        // and is matched by id.
        assertTrue(clickCanceled(new GuiOptionButton(99, 0, REALMS_NOTIFICATIONS, "")));
        assertFalse(clickCanceled(new GuiOptionButton(id, 0, GameSettings.Options.SNOOPER_ENABLED, "")));
        assertTrue(clickCanceled(new GuiButton(id, 0, 150, "")));
    }

    private static boolean clickCanceled(GuiButton button) {
        // post returns true when a handler cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Pre(new GuiOptions(), button));
    }
}
