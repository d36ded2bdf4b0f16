/* Stand-in for the IM SDK (io.rong.imkit): the kit's own input bar module, registered from the start. */
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
