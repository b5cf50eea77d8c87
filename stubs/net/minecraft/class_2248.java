// Stand-in for Minecraft's Block (intermediary class_2248), not the real thing: a named block and its
// default state.
package net.minecraft;

import java.util.Map;

public class class_2248 {
	private final String name;
	private final class_2680 defaultState;

	public class_2248(String name) {
		this(name, Map.of());
	}

	class_2248(String name, Map<class_2769<?>, Object> defaults) {
		this.name = name;
		this.defaultState = new class_2680(this, defaults);
	}

	/** getDefaultState */
	public class_2680 method_9564() {
		return defaultState;
	}

	@Override
	public String toString() {
		return name;
	}
}
