// Stand-in for Minecraft's Items (intermediary class_1802), not the real thing: the items the mod names.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8317 = new class_1792(); // WHEAT_SEEDS
	public static final class_1792 field_8179 = new class_1792(); // CARROT
	public static final class_1792 field_8567 = new class_1792(); // POTATO
	public static final class_1792 field_8309 = new class_1792(); // BEETROOT_SEEDS
	public static final class_1792 field_8188 = new class_1792(); // MELON_SEEDS
	public static final class_1792 field_8706 = new class_1792(); // PUMPKIN_SEEDS
	public static final class_1792 field_42711 = new class_1792(); // TORCHFLOWER_SEEDS
	public static final class_1792 field_8324 = new class_1792(); // BONE_MEAL
}
