/*
 * Each server tick, this scans every world for dropped item entities holding seeds or bone meal,
 * and uses up those stacks on nearby farmland or crops. onInitialize registers the end-of-tick
 * callback. processItemEntities collects all matching entities first and acts only after the scan,
 * so stacks change and entities are removed only once iteration has finished. Seeds flood-fill up
 * to 50 connected farmland blocks from one found under the item and plant into air above them.
 * Bone meal flood-fills connected crop blocks the same way and raises their age in repeated
 * passes.
 */
package com.ellabex.autoplant;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state between ticks apart from the logger; every decision is made from the world as it
 * stands when the tick runs.
 */
public class AutoPlantSeeds implements ModInitializer {
	/**
	 * Also used as the logger name, so log lines from this class are tagged with it.
	 */
	public static final String MOD_ID = "autoplantseeds";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Загружаем Auto Plant Seeds мод v3.0 МАГНУМ ОПУС с костной мукой!");

		// Регистрируем событие серверного тика
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (net.minecraft.class_3218 world : server.method_3738()) {
				processItemEntities(world);
			}
		});

		LOGGER.info("Auto Plant Seeds мод v3.0 МАГНУМ ОПУС загружен успешно!");
	}

	private void processItemEntities(net.minecraft.class_3218 world) {
		// Находим все лежащие предметы семян и костной муки
		java.util.List<net.minecraft.class_1542> itemEntities = new java.util.ArrayList<>();

		// Seed and bone meal entities go into the same list; the second loop re-checks each stack
		// to pick the action.
		for (net.minecraft.class_1297 entity : world.method_27909()) {
			if (entity instanceof net.minecraft.class_1542 itemEntity) {
				net.minecraft.class_1799 stack = itemEntity.method_6983();

				if (isSeedItem(stack)) {
					itemEntities.add(itemEntity);
				} else if (isBoneMealItem(stack)) {
					itemEntities.add(itemEntity);
				}
			}
		}

		// Обрабатываем найденные предметы
		for (net.minecraft.class_1542 itemEntity : itemEntities) {
			net.minecraft.class_1799 stack = itemEntity.method_6983();

			if (isSeedItem(stack)) {
				plantSeedsAroundItem(world, itemEntity);
			} else if (isBoneMealItem(stack)) {
				applyBoneMealAroundItem(world, itemEntity);
			}
		}
	}

	/**
	 * Compares the item by identity against seven constants. plantSeedAt maps the same seven to
	 * blocks, so a seed added here but not there would pass canPlantAt and be counted and removed
	 * from the stack while nothing is planted.
	 */
	private boolean isSeedItem(net.minecraft.class_1799 stack) {
		return stack.method_7909() == net.minecraft.class_1802.field_8317 || // WHEAT_SEEDS
				stack.method_7909() == net.minecraft.class_1802.field_8179 || // CARROT
				stack.method_7909() == net.minecraft.class_1802.field_8567 || // POTATO
				stack.method_7909() == net.minecraft.class_1802.field_8309 || // BEETROOT_SEEDS
				stack.method_7909() == net.minecraft.class_1802.field_8188 || // MELON_SEEDS
				stack.method_7909() == net.minecraft.class_1802.field_8706 || // PUMPKIN_SEEDS
				stack.method_7909() == net.minecraft.class_1802.field_42711; // TORCHFLOWER_SEEDS
	}

	private boolean isBoneMealItem(net.minecraft.class_1799 stack) {
		return stack.method_7909() == net.minecraft.class_1802.field_8324; // BONE_MEAL
	}

	private void plantSeedsAroundItem(net.minecraft.class_3218 world, net.minecraft.class_1542 itemEntity) {
		net.minecraft.class_2338 itemPos = itemEntity.method_24515();
		net.minecraft.class_1799 seedStack = itemEntity.method_6983();
		// The stack size caps plantings: a stack of 3 over 10 free tiles plants the first 3 in
		// breadth-first order, nearest first.
		int seedsToPlant = seedStack.method_7947();
		int plantsPlanted = 0;

		// Ищем связанную сельхозпочву вокруг предмета
		java.util.List<net.minecraft.class_2338> connectedFarmland = findConnectedFarmland(world, itemPos, 50);

		for (net.minecraft.class_2338 pos : connectedFarmland) {
			if (plantsPlanted >= seedsToPlant)
				break;

			// Tiles that already hold a plant fail here because the block above them is not air,
			// so repeated ticks do not replant them.
			if (canPlantAt(world, pos, seedStack)) {
				plantSeedAt(world, pos, seedStack);
				plantsPlanted++;
			}
		}

		if (plantsPlanted > 0) {
			// Удаляем посаженные семена из предмета
			if (plantsPlanted >= seedStack.method_7947()) {
				itemEntity.method_31472();
			} else {
				seedStack.method_7934(plantsPlanted);
			}
		}
	}

	private void applyBoneMealAroundItem(net.minecraft.class_3218 world, net.minecraft.class_1542 itemEntity) {
		net.minecraft.class_2338 itemPos = itemEntity.method_24515();
		net.minecraft.class_1799 boneMealStack = itemEntity.method_6983();
		int boneMealCount = boneMealStack.method_7947();
		int boneMealUsed = 0;

		// Находим связанные посевы вокруг предмета
		java.util.List<net.minecraft.class_2338> connectedCrops = findConnectedCrops(world, itemPos, 50);

		// Многократно применяем костную муку к растениям, которые не полностью выросли
		boolean hasUndergrowCrops = true;
		// Each pass visits every crop once and spends one bone meal on each crop still below its
		// top age. Passes repeat until a pass spends nothing or the stack runs out; for example, 2
		// crops at age 0 and 4 bone meal give two passes of 2 each.
		while (hasUndergrowCrops && boneMealUsed < boneMealCount) {
			hasUndergrowCrops = false;

			for (net.minecraft.class_2338 pos : connectedCrops) {
				if (boneMealUsed >= boneMealCount)
					break;

				// Short-circuit order means the crop's age is tested before any change;
				// applyBonemealToCrop checks again on its own.
				if (needsBonemeal(world, pos) && applyBonemealToCrop(world, pos)) {
					boneMealUsed++;
					hasUndergrowCrops = true;
				}
			}
		}

		if (boneMealUsed > 0) {
			// Удаляем использованную костную муку из предмета
			if (boneMealUsed >= boneMealStack.method_7947()) {
				itemEntity.method_31472();
			} else {
				boneMealStack.method_7934(boneMealUsed);
			}
			// The second number is how many crops were found, not how many actually grew.
			LOGGER.info("Использовано {} костной муки на {} растений", boneMealUsed, connectedCrops.size());
		}
	}

	/**
	 * Breadth-first search from the crop found by findNearestCrop, following the four positions
	 * built from each block that are also crop blocks. A position is marked visited when it is
	 * queued, so each one appears at most once. The result is in discovery order and is empty when
	 * no starting crop exists.
	 */
	private java.util.List<net.minecraft.class_2338> findConnectedCrops(net.minecraft.class_1937 world,
			net.minecraft.class_2338 startPos, int maxBlocks) {
		java.util.List<net.minecraft.class_2338> result = new java.util.ArrayList<>();
		java.util.Set<net.minecraft.class_2338> visited = new java.util.HashSet<>();
		java.util.Queue<net.minecraft.class_2338> queue = new java.util.LinkedList<>();

		// Находим ближайшее растение в радиусе 1 блока
		net.minecraft.class_2338 cropStart = findNearestCrop(world, startPos);
		if (cropStart == null)
			return result;

		queue.add(cropStart);
		visited.add(cropStart);

		// Stops once maxBlocks positions are collected, even if the queue still holds more.
		while (!queue.isEmpty() && result.size() < maxBlocks) {
			net.minecraft.class_2338 current = queue.poll();
			result.add(current);

			// Проверяем соседей
			net.minecraft.class_2338[] neighbors = {
					current.method_10095(),
					current.method_10072(),
					current.method_10067(),
					current.method_10078()
			};

			for (net.minecraft.class_2338 neighbor : neighbors) {
				if (!visited.contains(neighbor) && isCropBlock(world, neighbor)) {
					visited.add(neighbor);
					queue.add(neighbor);
				}
			}
		}

		return result;
	}

	/**
	 * Tests the position from method_10074 first, then the eight offsets (x, -1, z) with x and z
	 * in -1..1 excluding (0, 0), x outer and z inner; the first match is returned, and null if
	 * none matches.
	 */
	private net.minecraft.class_2338 findNearestCrop(net.minecraft.class_1937 world,
			net.minecraft.class_2338 startPos) {
		// Проверяем блок под предметом
		if (isCropBlock(world, startPos.method_10074())) {
			return startPos.method_10074();
		}

		// Ищем в радиусе 1 блока
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				if (x == 0 && z == 0)
					continue;
				net.minecraft.class_2338 checkPos = startPos.method_10069(x, -1, z);
				if (isCropBlock(world, checkPos)) {
					return checkPos;
				}
			}
		}

		return null;
	}

	/**
	 * An instanceof check, so subclasses of class_2302 also count as crops.
	 */
	private boolean isCropBlock(net.minecraft.class_1937 world, net.minecraft.class_2338 pos) {
		net.minecraft.class_2680 state = world.method_8320(pos);
		return state.method_26204() instanceof net.minecraft.class_2302;
	}

	/**
	 * Checks the 0..7 age property first and the 0..3 one second. A crop block with neither
	 * property returns false, so bone meal never touches it.
	 */
	private boolean needsBonemeal(net.minecraft.class_1937 world, net.minecraft.class_2338 pos) {
		net.minecraft.class_2680 state = world.method_8320(pos);

		if (state.method_26204() instanceof net.minecraft.class_2302) {
			if (state.method_28498(net.minecraft.class_2741.field_12550)) { // AGE_7
				int currentAge = state.method_11654(net.minecraft.class_2741.field_12550);
				return currentAge < 7;
			} else if (state.method_28498(net.minecraft.class_2741.field_12497)) { // AGE_3
				int currentAge = state.method_11654(net.minecraft.class_2741.field_12497);
				return currentAge < 3;
			}
		}
		return false;
	}

	private boolean applyBonemealToCrop(net.minecraft.class_1937 world, net.minecraft.class_2338 pos) {
		net.minecraft.class_2680 state = world.method_8320(pos);

		if (state.method_26204() instanceof net.minecraft.class_2302 && needsBonemeal(world, pos)) {
			// Увеличиваем возраст растения
			if (state.method_28498(net.minecraft.class_2741.field_12550)) { // AGE_7
				int currentAge = state.method_11654(net.minecraft.class_2741.field_12550);
				// Adds the random term plus one and clamps at 7: age 5 with a random term of 2
				// gives min(8, 7) = 7.
				int newAge = Math.min(currentAge + world.field_9229.method_43048(3) + 1, 7);
				world.method_8501(pos,
						state.method_11657(net.minecraft.class_2741.field_12550, newAge));
			} else if (state.method_28498(net.minecraft.class_2741.field_12497)) { // AGE_3
				int currentAge = state.method_11654(net.minecraft.class_2741.field_12497);
				// The same step with a smaller random bound, clamped at 3.
				int newAge = Math.min(currentAge + world.field_9229.method_43048(2) + 1, 3);
				world.method_8501(pos,
						state.method_11657(net.minecraft.class_2741.field_12497, newAge));
			}

			// Эмитируем частицы костной муки
			world.method_20290(2005, pos, 0);
			// The result is true only after one property was raised, because needsBonemeal passes
			// only when one of them exists; the caller counts one bone meal per true.
			return true;
		}
		return false;
	}

	/**
	 * The same breadth-first search as findConnectedCrops, except that neighbours must be exactly
	 * the field_10362 block, compared by identity.
	 */
	private java.util.List<net.minecraft.class_2338> findConnectedFarmland(net.minecraft.class_1937 world,
			net.minecraft.class_2338 startPos, int maxBlocks) {
		java.util.List<net.minecraft.class_2338> result = new java.util.ArrayList<>();
		java.util.Set<net.minecraft.class_2338> visited = new java.util.HashSet<>();
		java.util.Queue<net.minecraft.class_2338> queue = new java.util.LinkedList<>();

		// Находим ближайший блок сельхозпочвы в радиусе 1 блока
		net.minecraft.class_2338 farmlandStart = findNearestFarmland(world, startPos);
		if (farmlandStart == null)
			return result;

		queue.add(farmlandStart);
		visited.add(farmlandStart);

		while (!queue.isEmpty() && result.size() < maxBlocks) {
			net.minecraft.class_2338 current = queue.poll();
			result.add(current);

			// Проверяем соседей
			net.minecraft.class_2338[] neighbors = {
					current.method_10095(),
					current.method_10072(),
					current.method_10067(),
					current.method_10078()
			};

			for (net.minecraft.class_2338 neighbor : neighbors) {
				if (!visited.contains(neighbor) && world.method_8320(neighbor).method_26204() == net.minecraft.class_2246.field_10362) {
					visited.add(neighbor);
					queue.add(neighbor);
				}
			}
		}

		return result;
	}

	/**
	 * Mirrors findNearestCrop: the position below first, then the same eight offsets in the same
	 * order, matching the field_10362 block only.
	 */
	private net.minecraft.class_2338 findNearestFarmland(net.minecraft.class_1937 world,
			net.minecraft.class_2338 startPos) {
		// Проверяем блок под предметом
		net.minecraft.class_2338 directlyBelow = startPos.method_10074();
		if (world.method_8320(directlyBelow).method_26204() == net.minecraft.class_2246.field_10362) {
			return directlyBelow;
		}

		// Ищем в радиусе 1 блока
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				if (x == 0 && z == 0)
					continue;
				net.minecraft.class_2338 checkPos = startPos.method_10069(x, -1, z);
				if (world.method_8320(checkPos).method_26204() == net.minecraft.class_2246.field_10362) {
					return checkPos;
				}
			}
		}

		return null;
	}

	private boolean canPlantAt(net.minecraft.class_1937 world, net.minecraft.class_2338 pos,
			net.minecraft.class_1799 seedStack) {
		net.minecraft.class_2680 groundState = world.method_8320(pos);
		net.minecraft.class_2680 aboveState = world.method_8320(pos.method_10084());

		return groundState.method_26204() == net.minecraft.class_2246.field_10362 && // FARMLAND
				aboveState.method_26204() == net.minecraft.class_2246.field_10124; // AIR
	}

	/**
	 * Places the default state of the block mapped to the seed item one above pos; an item that is
	 * not listed places nothing.
	 */
	private void plantSeedAt(net.minecraft.class_1937 world, net.minecraft.class_2338 pos,
			net.minecraft.class_1799 seedStack) {
		net.minecraft.class_2338 plantPos = pos.method_10084();

		// Сажаем соответствующее растение в зависимости от типа семян
		if (seedStack.method_7909() == net.minecraft.class_1802.field_8317) { // WHEAT_SEEDS
			world.method_8501(plantPos, net.minecraft.class_2246.field_10293.method_9564()); // WHEAT
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_8179) { // CARROT
			world.method_8501(plantPos, net.minecraft.class_2246.field_10609.method_9564()); // CARROTS
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_8567) { // POTATO
			world.method_8501(plantPos, net.minecraft.class_2246.field_10247.method_9564()); // POTATOES
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_8309) { // BEETROOT_SEEDS
			world.method_8501(plantPos, net.minecraft.class_2246.field_10341.method_9564()); // BEETROOTS
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_8188) { // MELON_SEEDS
			world.method_8501(plantPos, net.minecraft.class_2246.field_10168.method_9564()); // MELON_STEM
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_8706) { // PUMPKIN_SEEDS
			world.method_8501(plantPos, net.minecraft.class_2246.field_9984.method_9564()); // PUMPKIN_STEM
		} else if (seedStack.method_7909() == net.minecraft.class_1802.field_42711) { // TORCHFLOWER_SEEDS
			world.method_8501(plantPos, net.minecraft.class_2246.field_42749.method_9564()); // TORCHFLOWER_CROP
		}
	}
}
