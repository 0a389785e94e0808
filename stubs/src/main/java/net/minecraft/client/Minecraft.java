/*
 * Builds settings, stream, renderer and the listed mods in that order, then routes screens and
 * ticks through the Forge event bus.
 */
package net.minecraft.client;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.stream.IStream;
import net.minecraft.profiler.IPlayerUsage;
import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.MixinAgent;

// Stand-in for Minecraft 1.8.9's client with Forge's hooks: start, mods, screens and ticks.
public class Minecraft implements IPlayerUsage {
    private static final int SCREEN_WIDTH = 427;

    private static Minecraft instance;

    public GameSettings field_71474_y;
    public EntityRenderer field_71460_t;
    public GuiScreen currentScreen;
    private IStream field_152353_at;
    private final PlayerUsageSnooper snooper = new PlayerUsageSnooper(this);
    private final File gameDir;

    /**
     * Takes only a game folder, where the game's constructor takes a GameConfiguration.
     */
    public Minecraft(File gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public static long func_71386_F() {
        return System.currentTimeMillis();
    }

    public PlayerUsageSnooper func_71378_E() {
        return snooper;
    }

    public IStream getStream() {
        return field_152353_at;
    }

    public void startGame() throws ReflectiveOperationException {
        field_71474_y = new GameSettings(this, gameDir);
        field_71474_y.loadOptions();
        func_175595_al();
        field_71460_t = new EntityRenderer(this, new IResourceManager() { });
        for (String name : MixinAgent.MODS) {
            Object mod = Class.forName(name).newInstance();
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                    method.invoke(mod, new FMLInitializationEvent());
                }
            }
        }
        displayGuiScreen(new GuiMainMenu());
    }

    // Sets up the live stream.
    private void func_175595_al() {
        // Only assigns an empty IStream; the game's method tries to build a live stream and falls
        // back to a NullStream if that fails.
        field_152353_at = new IStream() { };
    }

    public void displayGuiScreen(GuiScreen screen) {
        if (MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(screen))) {
            return;
        }
        currentScreen = screen;
        screen.mc = this;
        screen.field_146294_l = SCREEN_WIDTH;
        screen.field_146292_n.clear();
        screen.initGui();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(screen, screen.field_146292_n));
    }

    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (isSnooperEnabled() && !snooper.isSnooperRunning()) {
            snooper.startSnooper();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public boolean isSnooperEnabled() {
        return field_71474_y.field_74355_t;
    }

    @Override
    public void addServerStatsToSnooper(PlayerUsageSnooper playerSnooper) {
        playerSnooper.addClientStat("screen", currentScreen == null ? "none" : currentScreen.getClass().getSimpleName());
    }

    @Override
    public void addServerTypeToSnooper(PlayerUsageSnooper playerSnooper) {
        playerSnooper.addClientStat("game_dir", gameDir.getName());
    }
}
