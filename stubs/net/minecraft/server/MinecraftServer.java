// Stand-in for Minecraft's MinecraftServer, not the real thing: a server that holds its loaded worlds and
// whose tick ends by firing END_SERVER_TICK. It runs no game logic of its own.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
	private final List<class_3218> worlds;

	public MinecraftServer(class_3218... worlds) {
		this.worlds = List.of(worlds);
	}

	/** getWorlds: the loaded worlds. */
	public Iterable<class_3218> method_3738() {
		return worlds;
	}

	public void tick() {
		ServerTickEvents.END_SERVER_TICK.fire(this);
	}
}
