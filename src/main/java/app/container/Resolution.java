package app.container;

import analytics.service.Key;

/** What a resolver made of a value. */
public final class Resolution {
    public final Key value;

    public Resolution(Key value) {
        this.value = value;
    }
}
