package com.platform.mobile.services.shared.support;

/**
 * How a sign-in button looks: its size and its colour scheme.
 */
public final class ClientManager {

    public final int buttonSize;
    public final int colorScheme;

    public ClientManager(int buttonSize, int colorScheme) {
        this.buttonSize = buttonSize;
        this.colorScheme = colorScheme;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public int getColorScheme() {
        return colorScheme;
    }
}
