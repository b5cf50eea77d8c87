// Example host, neither Fabric Loader nor the game: it loads the mod from fabric.mod.json as Fabric does, then
// ticks a stand-in server (stubs/) whose one world holds a small field.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Reads the mod's entrypoints from the classpath, then builds a small field, ticks a server over
 * it three times and prints the crop layer and both item stacks before and after the ticks.
 */
public class ExampleHost {
	/**
	 * Fabric Loader's part: creates each entrypoint that fabric.mod.json names and calls it as its kind
	 * asks. Returns the entrypoints in the order they were called.
	 */
	public static List<Object> loadMod(FabricDataGenerator dataGenerator) throws Exception {
		JsonObject entrypoints;
		// Only the entrypoints object is kept, and the reader is closed before any entrypoint
		// class is loaded.
		try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"),
				StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		List<Object> loaded = new ArrayList<>();
		// Gson keeps keys in file order, so kinds run in the order fabric.mod.json lists them and
		// names in array order. The returned list follows that order, which the test checks as
		// main, client, then fabric-datagen.
		for (String kind : entrypoints.keySet()) {
			for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
				// Each entrypoint class needs a public no-argument constructor. Reflection
				// failures leave loadMod as checked exceptions.
				Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
				// A kind not listed here is still created and returned but never called. A class
				// that lacks its kind's interface fails with ClassCastException.
				switch (kind) {
					case "main" -> ((ModInitializer) entrypoint).onInitialize();
					case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
					case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(dataGenerator);
				}
				loaded.add(entrypoint);
			}
		}
		return loaded;
	}

	public static void main(String[] args) throws Exception {
		FabricDataGenerator dataGenerator = new FabricDataGenerator();
		System.out.println("Loaded entrypoints: " + loadMod(dataGenerator).stream().map(e -> e.getClass().getSimpleName()).toList());
		// The generator is the one passed to loadMod, so packs made by the datagen entrypoint show
		// up here. get(0) throws IndexOutOfBoundsException if no pack was created.
		System.out.println("Data generator: " + dataGenerator.packs.size() + " pack(s) with "
				+ dataGenerator.packs.get(0).providers.size() + " providers, so no files");

		// Three rows of farmland at y 64; the last row carries wheat and beetroots at young ages.
		class_3218 world = new class_3218();
		for (int x = 0; x < 6; x++) {
			for (int z = 0; z < 3; z++) {
				world.method_8501(new class_2338(x, 64, z), class_2246.field_10362.method_9564());
			}
			// Each crop uses its own block's age property, because with() throws for a property
			// the state lacks. For example, x 4 gives beetroots aged 4 - 3 = 1.
			world.method_8501(new class_2338(x, 65, 2), x < 3
					? class_2246.field_10293.method_9564().method_11657(class_2741.field_12550, x)
					: class_2246.field_10341.method_9564().method_11657(class_2741.field_12497, x - 3));
		}
		// The seeds lie at y 65, just above the farmland at (0, 64, 0). The bone meal lies at y
		// 66, above the wheat at (0, 65, 2).
		class_1542 seeds = new class_1542(new class_2338(0, 65, 0), new class_1799(class_1802.field_8317, 16));
		class_1542 boneMeal = new class_1542(new class_2338(0, 66, 2), new class_1799(class_1802.field_8324, 32));
		world.spawnEntity(seeds);
		world.spawnEntity(boneMeal);

		print("Before", world, seeds, boneMeal);
		// The server holds only this world, and each tick just fires END_SERVER_TICK to whatever
		// is registered there.
		MinecraftServer server = new MinecraftServer(world);
		for (int tick = 0; tick < 3; tick++) {
			server.tick();
		}
		print("After 3 server ticks", world, seeds, boneMeal);
	}

	private static void print(String when, class_3218 world, class_1542 seeds, class_1542 boneMeal) {
		// Only y 65, where crops stand, is printed: one line per z with each block state's
		// toString, such as wheat[1] or air.
		System.out.println(when + ", the layer above the farmland (block[age]):");
		for (int z = 0; z < 3; z++) {
			StringBuilder row = new StringBuilder("  z=" + z + ":");
			for (int x = 0; x < 6; x++) {
				row.append(' ').append(world.method_8320(new class_2338(x, 65, z)));
			}
			System.out.println(row);
		}
		System.out.println("  wheat seeds: " + left(world, seeds) + ", bone meal: " + left(world, boneMeal));
	}

	private static String left(class_3218 world, class_1542 item) {
		// A stack counts as used up once its entity has left the world's entity list. Otherwise
		// its remaining count is shown.
		return world.method_27909().contains(item) ? item.method_6983().method_7947() + " left" : "all used, item gone";
	}
}
