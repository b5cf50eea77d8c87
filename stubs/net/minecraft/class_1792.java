// Stand-in for Minecraft's Item (intermediary class_1792), not the real thing: a kind of item, told apart by
// identity.
package net.minecraft;

public class class_1792 {
}
