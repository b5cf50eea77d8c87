// Stand-in for Minecraft's ServerWorld (intermediary class_3218), not the real thing: a world that holds its
// entities in a list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
	final List<class_1297> entities = new ArrayList<>();

	/** iterateEntities: the entities in this world. */
	public List<class_1297> method_27909() {
		return entities;
	}

	public void spawnEntity(class_1297 entity) {
		entity.world = this;
		entities.add(entity);
	}
}
