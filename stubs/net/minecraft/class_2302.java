// Stand-in for Minecraft's CropBlock (intermediary class_2302), not the real thing: a block whose default
// state has its age property, where it has one, at 0.
package net.minecraft;

import java.util.Map;

public class class_2302 extends class_2248 {
	public class_2302(String name, class_2769<Integer> age) {
		super(name, age == null ? Map.of() : Map.of(age, 0));
	}
}
