// Stand-in for Minecraft's Property (intermediary class_2769), not the real thing: a named property, equal
// only to itself.
package net.minecraft;

public class class_2769<T> {
	final String name;

	public class_2769(String name) {
		this.name = name;
	}
}
