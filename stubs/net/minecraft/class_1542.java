// Stand-in for Minecraft's ItemEntity (intermediary class_1542), not the real thing: an item stack lying in
// the world.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;

	public class_1542(class_2338 pos, class_1799 stack) {
		super(pos);
		this.stack = stack;
	}

	/** getStack */
	public class_1799 method_6983() {
		return stack;
	}
}
