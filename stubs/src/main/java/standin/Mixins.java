// Stand-in for the Mixin runtime: applies the @Inject(at = @At("HEAD")) handlers of a mixin config to the
// stand-in methods that call head().
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    /** HEAD handlers by "<target class>.<method name and descriptor>". */
    private static final Map<String, List<Method>> HEAD = new HashMap<>();

    /** Reads the config's mixin classes, their @Mixin targets and @Inject handlers. */
    static void apply(String config) throws Exception {
        JsonObject json = Launcher.json(config);
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            for (Type target : targets(mixin)) {
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject == null) {
                        continue;
                    }
                    for (At at : inject.at()) {
                        for (String method : at.value().equals("HEAD") ? inject.method() : new String[0]) {
                            HEAD.computeIfAbsent(target.getClassName() + "." + method, k -> new ArrayList<>()).add(handler);
                        }
                    }
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so its targets are read from the bytecode. */
    @SuppressWarnings("unchecked")
    private static List<Type> targets(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                return (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
            }
        }
        throw new IllegalStateException(mixin + " has no @Mixin");
    }

    /** Called first thing in a stand-in method: runs the handlers injected at its head. */
    public static void head(Object target, String method, Object... args) {
        for (Method handler : HEAD.getOrDefault(target.getClass().getName() + "." + method, List.of())) {
            Object[] withInfo = Arrays.copyOf(args, args.length + 1);
            withInfo[args.length] = new CallbackInfo(handler.getName(), false);
            try {
                handler.setAccessible(true);
                handler.invoke(handler.getDeclaringClass().getDeclaredConstructor().newInstance(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Injector " + handler + " failed", e);
            }
        }
    }

    private Mixins() {
    }
}
