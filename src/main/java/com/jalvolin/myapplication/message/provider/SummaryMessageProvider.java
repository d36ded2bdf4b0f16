/*
 * Draws each message as a single TextView. bindView fills it with the text that the subclass's
 * getContentSummary returns, so one string serves as both the bubble and the summary.
 */
package com.jalvolin.myapplication.message.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's message templates: a text view showing the content's summary.
 */
public abstract class SummaryMessageProvider<T extends MessageContent> extends IContainerItemProvider.MessageProvider<T> {

    /**
     * Creates a bare TextView with no layout resource; bindView casts back to it.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    /**
     * The cast holds only for views made by newView above.
     */
    @Override
    public void bindView(View view, int position, T content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    /**
     * Clicking a message of these types does nothing.
     */
    @Override
    public void onItemClick(View view, int position, T content, UIMessage message) {
    }
}
