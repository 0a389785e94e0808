/*
 * As a Java agent run before main, it boots Mixin, adds the MixinConfigs named in each class-path
 * manifest, records @Mod classes from those same entries, moves Mixin to DEFAULT and then lets
 * Mixin transform classes as they load. Unlike Forge, which also scans the mods folder, mods are
 * looked for only in class-path entries whose manifest names MixinConfigs.
 */
package net.minecraftforge.fml.relauncher;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

// Stand-in for LaunchWrapper, the Mixin tweaker and Forge's mod discovery, as a Java agent.
public final class MixinAgent {
    private static final String MANIFEST = "META-INF/MANIFEST.MF";
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";

    /** Names of the @Mod classes found, in class-path order; the game instantiates them. */
    public static final List<String> MODS = new ArrayList<String>();

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        Enumeration<URL> manifests = ClassLoader.getSystemResources(MANIFEST);
        while (manifests.hasMoreElements()) {
            URL url = manifests.nextElement();
            String configs;
            try (InputStream in = url.openStream()) {
                configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            }
            if (configs == null) {
                continue;
            }
            for (String config : configs.split(",")) {
                Mixins.addConfiguration(config.trim());
            }
            findMods(url);
        }

        // Mixin selects and applies its configurations only once the environment reaches DEFAULT,
        // and gotoPhase is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        final IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
                // Only classes under net/minecraft/ reach Mixin here, where LaunchWrapper passes
                // each class outside its exclusion lists through its transformers.
                if (className == null || !className.startsWith("net/minecraft/")) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable failure) {
                    // The JVM drops what a transformer throws, so a failed mixin would go unseen.
                    failure.printStackTrace();
                    return null;
                }
            }
        });
    }

    // Mod classes are read with ASM, never loaded: loading a mixin class would break it.
    private static void findMods(URL manifest) throws Exception {
        String location = manifest.toString();
        location = location.substring(0, location.length() - MANIFEST.length());
        Path root;
        if (location.startsWith("jar:")) {
            URI jar = new URI(location.substring("jar:".length(), location.indexOf("!/")));
            root = FileSystems.newFileSystem(Paths.get(jar), (ClassLoader) null).getPath("/");
        } else {
            root = Paths.get(new URI(location));
        }
        Iterator<Path> files = Files.walk(root).iterator();
        while (files.hasNext()) {
            Path file = files.next();
            if (!file.toString().endsWith(".class")) {
                continue;
            }
            ClassNode node = new ClassNode();
            try (InputStream in = Files.newInputStream(file)) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            if (node.visibleAnnotations == null) {
                continue;
            }
            for (AnnotationNode annotation : node.visibleAnnotations) {
                if (MOD_DESCRIPTOR.equals(annotation.desc)) {
                    MODS.add(node.name.replace('/', '.'));
                }
            }
        }
    }
}
