package app.runner.inject.runner.dispatch.service;

import app.tasks.runner.dispatch.internal.CompletionSource;

/** Uploads a destination's waiting records; attempt counts from 1. */
public interface HostService {
    Object upload(CompletionSource destination, int attempt);
}
