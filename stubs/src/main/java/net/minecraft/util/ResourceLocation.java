/*
 * Unlike Minecraft's, this class has no equals or hashCode.
 */
package net.minecraft.util;

// Stand-in for Minecraft's resource location, "domain:path" (domain minecraft when none).
public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        path = location.substring(colon + 1);
    }

    public String func_110624_b() {
        return domain;
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
