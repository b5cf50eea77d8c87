// Stand-in for Fabric API's ServerTickEvents, not the real thing: END_SERVER_TICK keeps its listeners, and
// MinecraftServer calls each of them when a tick ends.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
	public static final Event END_SERVER_TICK = new Event();

	public interface EndTick {
		void onEndTick(MinecraftServer server);
	}

	public static final class Event {
		private final List<EndTick> listeners = new CopyOnWriteArrayList<>();

		public void register(EndTick listener) {
			listeners.add(listener);
		}

		public void fire(MinecraftServer server) {
			for (EndTick listener : listeners) {
				listener.onEndTick(server);
			}
		}
	}
}
