// Stand-in for Minecraft's Random (intermediary class_5819), not the real thing: java.util.Random behind
// the called name.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random = new Random();

	/** nextInt: a number from 0 to bound - 1. */
	public int method_43048(int bound) {
		return random.nextInt(bound);
	}
}
