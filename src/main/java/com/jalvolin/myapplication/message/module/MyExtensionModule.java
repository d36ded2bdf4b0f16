package com.jalvolin.myapplication.message.module;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat input bar module, registered in place of the kit's default one.
 */
public class MyExtensionModule extends DefaultExtensionModule {
}
