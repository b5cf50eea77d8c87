/*
 * Drives the mod through the host's loading path once per class, then gives each test a fresh
 * world. Each test places blocks and dropped stacks with the helpers, fires one server tick over
 * that world and asserts on block states, stack counts and the entity list. The data generator and
 * the list of loaded entrypoints are static and shared by all tests. The world is an instance
 * field, so each test instance starts with an empty one. Block states are compared through their
 * toString, such as wheat[0] or air.
 */
package com.ellabex.autoplant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ellabex.autoplant.client.AutoPlantSeedsClient;
import com.ellabex.autoplant.client.AutoPlantSeedsDataGenerator;

import example.ExampleHost;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Loads the mod once, as the example host does, and lets a stand-in server's tick run it. */
class AutoPlantSeedsTest {
	private static final FabricDataGenerator dataGenerator = new FabricDataGenerator();
	private static List<Object> loaded;
	private final class_3218 world = new class_3218();

	@BeforeAll
	static void loadMod() throws Exception {
		// Runs once for the class. END_SERVER_TICK is static, so whatever is registered on it
		// stays for every later test.
		loaded = ExampleHost.loadMod(dataGenerator);
	}

	@Test
	void eachSeedPlantsItsOwnCrop() {
		Map<class_1792, class_2248> crops = Map.of(class_1802.field_8317, class_2246.field_10293,
				class_1802.field_8179, class_2246.field_10609, class_1802.field_8567, class_2246.field_10247,
				class_1802.field_8309, class_2246.field_10341, class_1802.field_8188, class_2246.field_10168,
				class_1802.field_8706, class_2246.field_9984, class_1802.field_42711, class_2246.field_42749);
		// Plots sit two blocks apart on x, so no two seeds share farmland. The second loop walks
		// keySet of the same unchanged Map, which repeats the same order.
		int x = 0;
		for (class_1792 seed : crops.keySet()) {
			set(x, 64, 0, class_2246.field_10362.method_9564());
			drop(x, 65, 0, seed, 1);
			x += 2;
		}
		tick();
		x = 0;
		for (class_1792 seed : crops.keySet()) {
			assertSame(crops.get(seed), block(x, 65, 0));
			x += 2;
		}
		// Each one-item stack is expected to be used up and discarded, leaving no entities.
		assertTrue(world.method_27909().isEmpty());
	}

	@Test
	void boneMealGrowsCropsToTheirTopAge() {
		set(0, 65, 0, class_2246.field_10293.method_9564());
		set(1, 65, 0, class_2246.field_10609.method_9564().method_11657(class_2741.field_12550, 6));
		set(0, 65, 1, class_2246.field_10341.method_9564());
		class_1542 boneMeal = drop(0, 66, 0, class_1802.field_8324, 64);
		tick();
		assertEquals("wheat[7] carrots[7]", row(0, 1, 65, 0));
		assertEquals("beetroots[3]", row(0, 0, 65, 1));
		// Wheat takes 3 to 7 applications, carrots 1 and beetroots 2 or 3.
		int left = boneMeal.method_6983().method_7947();
		// Wheat from 0 to 7, carrots from 6 to 7 and beetroots from 0 to 3 take between 3+1+2 = 6
		// and 7+1+3 = 11 bone meal. That leaves 53 to 58 of 64, varying with the world random.
		assertTrue(left >= 64 - 11 && left <= 64 - 6, "left " + left);
		assertTrue(world.method_27909().contains(boneMeal));
	}

	@Test
	void clientAndDataGeneratorEntrypointsLoadAndRun() {
		assertEquals(List.of(AutoPlantSeeds.class, AutoPlantSeedsClient.class, AutoPlantSeedsDataGenerator.class),
				loaded.stream().map(Object::getClass).toList());
		assertEquals(1, dataGenerator.packs.size());
		assertTrue(dataGenerator.packs.get(0).providers.isEmpty());
	}

	@Test
	void seedStackKeepsItsRemainderOrGoesWhenUsedUp() {
		// Each row has three farmland blocks at x 0 to 2. Five seeds plant all three and keep 2,
		// while three seeds plant three and are used up, so only the larger entity remains.
		farmlandRow(0, 2, 0);
		farmlandRow(0, 2, 5);
		class_1542 larger = drop(0, 65, 0, class_1802.field_8317, 5);
		class_1542 usedUp = drop(0, 65, 5, class_1802.field_8317, 3);
		tick();
		assertEquals("wheat[0] wheat[0] wheat[0]", row(0, 2, 65, 0));
		assertEquals("wheat[0] wheat[0] wheat[0]", row(0, 2, 65, 5));
		assertEquals(2, larger.method_6983().method_7947());
		assertEquals(List.of(larger), world.method_27909());
	}

	@Test
	void searchLooksStraightBelowThenInTheRingOneLayerDown() {
		set(0, 63, 0, class_2246.field_10362.method_9564());
		set(2, 64, 0, class_2246.field_10362.method_9564());
		// Farmland at y 63 is two layers down, and (2, 64, 0) lies outside the ring of x -1 to 1
		// around (0, 64, 0). So nothing is planted and all 4 seeds stay.
		class_1542 seedsOverNothing = drop(0, 65, 0, class_1802.field_8317, 4);
		set(11, 64, 1, class_2246.field_10362.method_9564());
		// (11, 64, 1) is the diagonal corner of the ring under (10, 64, 0), so wheat is expected
		// at (11, 65, 1).
		drop(10, 65, 0, class_1802.field_8317, 1);
		set(22, 65, 0, class_2246.field_10293.method_9564());
		// The wheat at x 22 is two blocks from x 20, outside the ring one layer below the stack,
		// so the bone meal stays at 4.
		class_1542 boneMealOverNothing = drop(20, 66, 0, class_1802.field_8324, 4);
		tick();
		assertEquals(4, seedsOverNothing.method_6983().method_7947());
		assertEquals("air air air", row(0, 2, 65, 0));
		assertSame(class_2246.field_10293, block(11, 65, 1));
		assertEquals(4, boneMealOverNothing.method_6983().method_7947());
		assertEquals("wheat[0]", row(22, 22, 65, 0));
		assertEquals(List.of(seedsOverNothing, boneMealOverNothing), world.method_27909());
	}

	@Test
	void plantsOnlyUnderAirOnConnectedFarmlandUpTo50Blocks() {
		// Farmland runs from x 0 to 59. Planting is expected on x 0 to 49, except x 3 under the
		// melon_stem: 50 - 1 = 49 crops, so 64 - 49 = 15 seeds stay. The farmland at z 2 is cut
		// off by the gap at z 1.
		farmlandRow(0, 59, 0);
		set(3, 65, 0, class_2246.field_10168.method_9564());
		set(0, 64, 2, class_2246.field_10362.method_9564());
		class_1542 seeds = drop(0, 65, 0, class_1802.field_8317, 64);
		tick();
		assertEquals("wheat[0] wheat[0] wheat[0] melon_stem wheat[0]", row(0, 4, 65, 0));
		assertEquals("wheat[0] air", row(49, 50, 65, 0));
		assertEquals("air", row(0, 0, 65, 2));
		assertEquals(64 - 49, seeds.method_6983().method_7947());
	}

	@Test
	void boneMealLeavesWhatCannotGrowAndIsNotUsedOnIt() {
		set(0, 65, 0, class_2246.field_10293.method_9564().method_11657(class_2741.field_12550, 7));
		set(1, 65, 0, class_2246.field_10341.method_9564().method_11657(class_2741.field_12497, 3));
		set(2, 65, 0, class_2246.field_42749.method_9564());
		set(3, 65, 0, class_2246.field_9984.method_9564());
		set(4, 65, 0, class_2246.field_10293.method_9564());
		// The wheat at age 7 directly below and the beetroots at age 3 beside it are at top age.
		// The expected row is unchanged, so all 5 bone meal stay.
		class_1542 boneMeal = drop(0, 66, 0, class_1802.field_8324, 5);
		tick();
		assertEquals("wheat[7] beetroots[3] torchflower_crop pumpkin_stem wheat[0]", row(0, 4, 65, 0));
		assertEquals(5, boneMeal.method_6983().method_7947());
		assertEquals(List.of(boneMeal), world.method_27909());
	}

	@Test
	void otherItemsAreLeftAlone() {
		set(0, 64, 0, class_2246.field_10362.method_9564());
		set(2, 65, 0, class_2246.field_10293.method_9564());
		// A fresh class_1792 is equal only to itself, so it matches none of class_1802's fields.
		class_1542 onFarmland = drop(0, 65, 0, new class_1792(), 3);
		class_1542 onCrop = drop(2, 66, 0, new class_1792(), 3);
		tick();
		assertEquals("air air wheat[0]", row(0, 2, 65, 0));
		assertEquals(3, onFarmland.method_6983().method_7947());
		assertEquals(3, onCrop.method_6983().method_7947());
		assertFalse(world.method_27909().isEmpty());
	}

	private void tick() {
		// A new server per call holds only this world, and its tick just fires the static
		// END_SERVER_TICK.
		new MinecraftServer(world).tick();
	}

	private void set(int x, int y, int z, class_2680 state) {
		world.method_8501(new class_2338(x, y, z), state);
	}

	private void farmlandRow(int fromX, int toX, int z) {
		for (int x = fromX; x <= toX; x++) {
			set(x, 64, z, class_2246.field_10362.method_9564());
		}
	}

	private class_1542 drop(int x, int y, int z, class_1792 item, int count) {
		class_1542 entity = new class_1542(new class_2338(x, y, z), new class_1799(item, count));
		// Spawning sets the entity's world, which discard needs to remove it from the entity list.
		world.spawnEntity(entity);
		return entity;
	}

	private class_2248 block(int x, int y, int z) {
		return world.method_8320(new class_2338(x, y, z)).method_26204();
	}

	private String row(int fromX, int toX, int y, int z) {
		StringBuilder row = new StringBuilder();
		for (int x = fromX; x <= toX; x++) {
			// x runs from fromX to toX inclusive with single spaces between states, which gives
			// strings such as "wheat[7] carrots[7]".
			row.append(x > fromX ? " " : "").append(world.method_8320(new class_2338(x, y, z)));
		}
		return row.toString();
	}
}
