// Stand-in for Fabric Loader: reads fabric.mod.json, loads lang files, applies mixin configs, runs the entry points, then the console.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Loader {
	private record ReturnHook(Class<?> target, String method, Object mixin, Method handler) {
	}

	private static final List<ReturnHook> RETURN_HOOKS = new ArrayList<>();
	private static boolean booted;

	public static void main(String[] args) throws Exception {
		boot();
		new Console(MinecraftServer.get()).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads every mod on the class path, once per JVM. */
	public static synchronized void boot() throws Exception {
		if (booted) return;
		booted = true;
		class_1802.field_8360.hashCode(); // the game's own blocks and items register first
		ClassLoader classLoader = Loader.class.getClassLoader();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url);
			mods.add(mod);
			URL lang = classLoader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) read(lang).entrySet().forEach(e -> class_2561.LANG.put(e.getKey(), e.getValue().getAsString()));
			for (JsonElement config : array(mod, "mixins")) {
				applyMixins(classLoader, read(classLoader.getResource(config.getAsString())));
			}
		}
		for (JsonObject mod : mods) {
			for (JsonElement entrypoint : array(mod.getAsJsonObject("entrypoints"), "main")) {
				((ModInitializer) instantiate(entrypoint)).onInitialize();
			}
		}
		for (JsonObject mod : mods) {
			// Client entrypoints run in the same process after the main ones, whereas Fabric runs
			// them only in a client environment.
			for (JsonElement entrypoint : array(mod.getAsJsonObject("entrypoints"), "client")) {
				((ClientModInitializer) instantiate(entrypoint)).onInitializeClient();
			}
		}
	}

	/** Called by a stand-in method as it returns: each injection at RETURN sees the arguments and may change the result. */
	@SuppressWarnings("unchecked")
	public static <R> R onReturn(Class<?> target, String method, Object[] args, R value) {
		for (ReturnHook hook : RETURN_HOOKS) {
			if (hook.target() != target || !hook.method().equals(method)) continue;
			CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, true, value);
			Object[] callArgs = Arrays.copyOf(args, args.length + 1);
			callArgs[args.length] = callback;
			try {
				hook.handler().invoke(hook.mixin(), callArgs);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException runtime) throw runtime;
				throw new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			value = callback.getReturnValue();
		}
		return value;
	}

	private static void applyMixins(ClassLoader classLoader, JsonObject config) throws Exception {
		String pkg = config.get("package").getAsString();
		// Only the config's "mixins" list is read; its "client" and "server" lists are ignored,
		// unlike Mixin, which applies them on the matching side.
		for (JsonElement name : array(config, "mixins")) {
			Class<?> mixin = Class.forName(pkg + "." + name.getAsString());
			Class<?> target = mixinTarget(classLoader, mixin);
			Object instance = null;
			for (Method handler : mixin.getDeclaredMethods()) {
				Inject inject = handler.getAnnotation(Inject.class);
				// Only injections at RETURN are registered and every other injection point is
				// skipped without notice, unlike Mixin, which weaves them all into the target
				// class.
				if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("RETURN"))) continue;
				// The handler runs on a separate instance of the mixin class, whereas Mixin merges
				// handlers into the target so they run on the target object.
				if (instance == null) {
					var constructor = mixin.getDeclaredConstructor();
					constructor.setAccessible(true);
					instance = constructor.newInstance();
				}
				handler.setAccessible(true);
				for (String selector : inject.method()) {
					RETURN_HOOKS.add(new ReturnHook(target, findMethod(target, selector, mixin).getName(), instance, handler));
				}
			}
		}
	}

	/** @Mixin is kept in the class file only, so it is read from there. */
	@SuppressWarnings("unchecked")
	private static Class<?> mixinTarget(ClassLoader classLoader, Class<?> mixin) throws IOException, ClassNotFoundException {
		ClassNode node = new ClassNode();
		try (InputStream in = classLoader.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
			if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
			for (int i = 0; i < annotation.values.size(); i += 2) {
				if (annotation.values.get(i).equals("value")) {
					return Class.forName(((List<Type>) annotation.values.get(i + 1)).get(0).getClassName());
				}
			}
		}
		throw new IllegalStateException(mixin.getName() + " names no @Mixin target");
	}

	/** A selector is a name, optionally followed by its descriptor; a required injection whose target is missing stops the start. */
	private static Method findMethod(Class<?> target, String selector, Class<?> mixin) {
		int paren = selector.indexOf('(');
		String name = paren < 0 ? selector : selector.substring(0, paren);
		for (Method method : target.getDeclaredMethods()) {
			if (method.getName().equals(name) && (paren < 0 || selector.substring(paren).equals(Type.getMethodDescriptor(method)))) {
				return method;
			}
		}
		throw new IllegalStateException("Critical injection failure: " + mixin.getName() + " found no target " + selector + " in " + target.getName());
	}

	private static Object instantiate(JsonElement entrypoint) throws Exception {
		// Each entrypoint must be a plain class-name string; Fabric also accepts objects with an
		// adapter and method or field references.
		return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
	}

	private static JsonArray array(JsonObject object, String key) {
		return object != null && object.get(key) instanceof JsonArray array ? array : new JsonArray();
	}

	private static JsonObject read(URL url) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
