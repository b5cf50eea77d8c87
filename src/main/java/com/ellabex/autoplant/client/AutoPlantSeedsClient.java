/*
 * Client entry point that registers nothing; all of the mod's behaviour comes from the server tick
 * handler.
 */
package com.ellabex.autoplant.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoPlantSeedsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
