package com.dralaNia.utils.callback;

/** Told which item of a chooser was picked, with the chooser that showed it. */
public interface SourceCallback<A, B> {
    /**
     * A and B are open: ChannelView uses ExternalSource and AlertDialogHelper.
     */
    void onSelected(A item, B chooser);
}
