package com.quanenix.platform.services.internal.analytics.service;

/**
 * Abstract base implementation of {@link Parser} interface.
 */
public abstract class AbstractMessageParser<MessageType extends MessageBase> implements Parser<MessageType> {

    /**
     * Shared registry instance.
     */
    public static final EmptyRegistry emptyRegistry = EmptyRegistry.getInstance();
}
