/*
 * Checks the snooper changes on the shared game. The setting stays false through load, toggle and
 * save, and the cleared flag is saved as throttled. The options screen loses button 104 with or
 * without Forge's event, GuiSnooper never opens, and neither the client nor a server snooper
 * gathers data.
 */
package com.obrelia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class NoSnooperTest {
    private static Minecraft minecraft;
    private static GameSettings settings;

    @BeforeClass
    public static void start() throws Exception {
        minecraft = Game.start();
        settings = minecraft.field_71474_y;
    }

    @Test
    public void snooperSettingStaysOff() throws Exception {
        // Game.start wrote snooperEnabled:true, so false shows the load hook ran.
        assertFalse("loaded as true", settings.field_74355_t);
        settings.setOptionValue(GameSettings.Options.SNOOPER_ENABLED, 1);
        assertFalse(settings.field_74355_t);
        // Written directly, so saveOptions alone has to write false.
        settings.field_74355_t = true;
        settings.saveOptions();
        assertTrue(Game.options().contains("snooperEnabled:false"));
    }

    @Test
    public void clearedFlagIsSavedAtOnceAtInitAndAtMostOnceASecondOnTicks() throws Exception {
        Game.assertSavesThrottled(() -> settings.field_74355_t = true,
            () -> new NoSnooper().init(new FMLInitializationEvent()));
    }

    @Test
    public void snooperButtonGoesAndItsScreenNeverOpens() {
        minecraft.displayGuiScreen(new GuiOptions());
        GuiScreen options = minecraft.currentScreen;
        assertNull(Game.button(options, 104));
        // The click and a direct open both try to show GuiSnooper; the options screen stays
        // current, so the GuiOpenEvent was cancelled and displayGuiScreen returned early.
        options.click(new GuiButton(104, 0, 150, "Snooper Settings..."));
        minecraft.displayGuiScreen(new GuiSnooper());
        assertSame(options, minecraft.currentScreen);

        // Without the Forge handler, the mixin alone removes it.
        GuiOptions bare = new GuiOptions();
        // Called directly, not through displayGuiScreen, so no InitGuiEvent is posted and only the
        // mixin can remove the button.
        bare.initGui();
        assertNull(Game.button(bare, 104));
    }

    @Test
    public void forgeHandlerRemovesButton104FromTheOptionsScreenOnly() {
        List<GuiButton> buttons = new ArrayList<GuiButton>();
        buttons.add(new GuiButton(104, 0, 150, "Snooper Settings..."));
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(new GuiOptions(), buttons));
        assertTrue(buttons.isEmpty());

        buttons.add(new GuiButton(104, 0, 150, "A mod's own button"));
        // The same id on GuiControls is kept, so the handler checks the screen type, not only the
        // id.
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(new GuiControls(), buttons));
        assertFalse(buttons.isEmpty());
    }

    @Test
    public void noUsageDataIsGathered() {
        MinecraftServer server = new MinecraftServer();
        // Set true directly, so only the patched isSnooperEnabled can report false.
        settings.field_74355_t = true;
        assertFalse(minecraft.isSnooperEnabled());
        assertFalse(server.isSnooperEnabled());
        // Minecraft.runTick starts an enabled snooper that is not running; these ticks must not
        // start one.
        minecraft.runTick();
        server.tick();
        for (PlayerUsageSnooper snooper : Arrays.asList(minecraft.func_71378_E(), server.getSnooper())) {
            // Even when started by hand and given stats, each snooper must return false from
            // func_76468_d and hold no stats.
            snooper.startSnooper();
            snooper.addClientStat("key", "value");
            snooper.addStatToSnooper("key", "value");
            assertFalse(snooper.func_76468_d());
            assertTrue(snooper.getCurrentStats().isEmpty());
        }
    }
}
