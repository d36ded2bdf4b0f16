/* Stand-in for the IM SDK (io.rong.imkit): a module of the chat input bar. The stand-in's bar has no plugins. */
package io.rong.imkit;

public interface IExtensionModule {
}
