package com.quanenix.platform.services.internal.analytics.service;

import analytics.service.*;

/**
 * Abstract base implementation of {@link Parser} interface.
 */
public abstract class AbstractMessageParser<MessageType extends Message> implements Parser<MessageType> {

    /**
     * Shared registry instance.
     */
    public static final EmptyRegistry emptyRegistry = EmptyRegistry.getInstance();
}
