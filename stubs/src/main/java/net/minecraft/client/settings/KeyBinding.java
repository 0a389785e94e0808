package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's key binding, with its categories and a lookup by key code.
public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private static final Set<String> CATEGORIES = new HashSet<String>();
    private static final Map<Integer, KeyBinding> BY_KEY_CODE = new HashMap<Integer, KeyBinding>();

    private final String description;
    private final String category;
    /**
     * No pressed state or press count is kept here, unlike Minecraft's key binding.
     */
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
        CATEGORIES.add(category);
        BY_KEY_CODE.put(keyCode, this);
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String func_151464_g() {
        return description;
    }

    public String func_151466_e() {
        return category;
    }

    public static Set<String> func_151467_c() {
        return CATEGORIES;
    }

    public static void func_74508_b() {
        BY_KEY_CODE.clear();
        for (KeyBinding keyBinding : ALL) {
            BY_KEY_CODE.put(keyBinding.keyCode, keyBinding);
        }
    }

    public static KeyBinding byKeyCode(int keyCode) {
        return BY_KEY_CODE.get(keyCode);
    }
}
