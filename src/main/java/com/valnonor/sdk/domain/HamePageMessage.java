package com.valnonor.sdk.domain;

/** Told when a page over the home panel (or the panel itself) opens or closes. */
public interface HamePageMessage {
    /**
     * FloatWindowManager acts only on false, and then shows the ball again.
     */
    void sendMessage(boolean open);
}
