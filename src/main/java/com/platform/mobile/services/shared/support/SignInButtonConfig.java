package com.platform.mobile.services.shared.support;

/**
 * How a sign-in button looks: its size and its colour scheme.
 */
public final class SignInButtonConfig {

    public final int buttonSize;
    public final int colorScheme;

    public SignInButtonConfig(int buttonSize, int colorScheme) {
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
