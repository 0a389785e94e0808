package net.minecraftforge.fml.relauncher;

// Stand-in for FML's mark of code that exists on one side only.
public @interface SideOnly {
    Side value();
}
