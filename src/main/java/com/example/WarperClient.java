/*
 * Client entry point that only logs a startup line and registers nothing.
 */
package com.example;

import net.fabricmc.api.ClientModInitializer;

public class WarperClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[Warper Client] Initialized!");
    }
}
