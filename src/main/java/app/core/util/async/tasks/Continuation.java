package app.core.util.async.tasks;

/**
 * Maps a result to a follow-on task; apply may throw any Exception.
 */
public interface Continuation<TResult, TContinuationResult> {

    @CyiiXNOSKEmshwTsJdpTwnXxtZgNbD.xJiPBuQfzlzKRbhljLVCNxDuOXaYFC.gZYodfZNmBNCvevaXpaIwyXqxfofZI
    Task<TContinuationResult> apply(@CyiiXNOSKEmshwTsJdpTwnXxtZgNbD.xJiPBuQfzlzKRbhljLVCNxDuOXaYFC.xKBVhvpDfOvvbmVhTGRqenNHGHbHRX TResult task) throws Exception;
}
