// Stand-in for Minecraft's Blocks (intermediary class_2246), not the real thing: the blocks the mod names.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air"); // AIR
	public static final class_2248 field_10362 = new class_2248("farmland"); // FARMLAND
	public static final class_2248 field_10293 = new class_2302("wheat", class_2741.field_12550); // WHEAT
	public static final class_2248 field_10609 = new class_2302("carrots", class_2741.field_12550); // CARROTS
	public static final class_2248 field_10247 = new class_2302("potatoes", class_2741.field_12550); // POTATOES
	public static final class_2248 field_10341 = new class_2302("beetroots", class_2741.field_12497); // BEETROOTS
	public static final class_2248 field_10168 = new class_2248("melon_stem"); // MELON_STEM
	public static final class_2248 field_9984 = new class_2248("pumpkin_stem"); // PUMPKIN_STEM
	public static final class_2248 field_42749 = new class_2302("torchflower_crop", null); // TORCHFLOWER_CROP
}
