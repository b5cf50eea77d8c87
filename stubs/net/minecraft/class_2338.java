// Stand-in for Minecraft's BlockPos (intermediary class_2338), not the real thing: x, y and z, equal and
// hashed by value.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	/** north */
	public class_2338 method_10095() {
		return method_10069(0, 0, -1);
	}

	/** south */
	public class_2338 method_10072() {
		return method_10069(0, 0, 1);
	}

	/** west */
	public class_2338 method_10067() {
		return method_10069(-1, 0, 0);
	}

	/** east */
	public class_2338 method_10078() {
		return method_10069(1, 0, 0);
	}

	/** down */
	public class_2338 method_10074() {
		return method_10069(0, -1, 0);
	}

	/** up */
	public class_2338 method_10084() {
		return method_10069(0, 1, 0);
	}

	/** add */
	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}
}
