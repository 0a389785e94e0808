package net.minecraftforge.fml.relauncher;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

// Stand-in for LaunchWrapper's blackboard, where Mixin keeps its global properties.
public final class GlobalPropertyService implements IGlobalPropertyService {
    /**
     * Properties live only in these two maps of this object, not in LaunchWrapper's shared
     * blackboard map.
     */
    private final Map<String, IPropertyKey> keys = new HashMap<String, IPropertyKey>();
    private final Map<IPropertyKey, Object> values = new HashMap<IPropertyKey, Object>();

    @Override
    public IPropertyKey resolveKey(String name) {
        IPropertyKey key = keys.get(name);
        if (key == null) {
            key = new IPropertyKey() { };
            keys.put(name, key);
        }
        return key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) values.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        values.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
