// Stand-in for Minecraft's Entity (intermediary class_1297), not the real thing: a block position and the
// world it was spawned in.
package net.minecraft;

public class class_1297 {
	private final class_2338 pos;
	class_3218 world;

	public class_1297(class_2338 pos) {
		this.pos = pos;
	}

	/** getBlockPos */
	public class_2338 method_24515() {
		return pos;
	}

	/** discard: removes the entity from its world. */
	public void method_31472() {
		world.entities.remove(this);
	}
}
