// Stand-in for Minecraft's Properties (intermediary class_2741), not the real thing: the two age properties
// the mod reads, distinct although both are named age.
package net.minecraft;

public final class class_2741 {
	public static final class_2769<Integer> field_12550 = new class_2769<>("age"); // AGE_7
	public static final class_2769<Integer> field_12497 = new class_2769<>("age"); // AGE_3
}
