// Stand-in for Minecraft's BlockState (intermediary class_2680), not the real thing: a block and the values
// of its properties, never changed in place.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Object> values;

	class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	/** getBlock */
	public class_2248 method_26204() {
		return block;
	}

	/** contains */
	public boolean method_28498(class_2769<?> property) {
		return values.containsKey(property);
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2769<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException(property.name + " is not a property of " + block);
		return (T) values.get(property);
	}

	/** with */
	public <T> class_2680 method_11657(class_2769<T> property, T value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException(property.name + " is not a property of " + block);
		Map<class_2769<?>, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}

	@Override
	public String toString() {
		return values.isEmpty() ? block.toString() : block + values.values().toString();
	}
}
