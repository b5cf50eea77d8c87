// Stand-in for Minecraft's World (intermediary class_1937), not the real thing: block states kept by
// position, air where none was set, and a random source. No players are connected, so world events reach
// nobody.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	/** random */
	public final class_5819 field_9229 = new class_5819();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();

	/** getBlockState */
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/** setBlockState */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		return true;
	}

	/** syncWorldEvent: sent to the players near pos, of whom there are none here. */
	public void method_20290(int eventId, class_2338 pos, int data) {
	}
}
