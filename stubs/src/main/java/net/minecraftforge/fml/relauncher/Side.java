package net.minecraftforge.fml.relauncher;

// Stand-in for FML's physical side.
public enum Side {
    /**
     * Only CLIENT here; FML's Side also has SERVER.
     */
    CLIENT
}
