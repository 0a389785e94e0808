package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Stand-in for FML's mark of a mod class, found on the class path at start.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();

    /**
     * Every element is required here; Forge gives all but modid a default.
     */
    String name();

    String version();

    String acceptedMinecraftVersions();

    boolean clientSideOnly();

    // Marks the methods that receive the loading events, such as FMLInitializationEvent.
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }
}
