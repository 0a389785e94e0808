package net.minecraft.entity;

// Stand-in for Minecraft's entity, such as the one the camera views from.
public class Entity {
}
