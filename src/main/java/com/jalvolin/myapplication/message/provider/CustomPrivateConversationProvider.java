package com.jalvolin.myapplication.message.provider;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Row of a private conversation in the kit's list; the kit's own row as is.
 */
@ConversationProviderTag(conversationType = "private")
public class CustomPrivateConversationProvider extends PrivateConversationProvider {
}
