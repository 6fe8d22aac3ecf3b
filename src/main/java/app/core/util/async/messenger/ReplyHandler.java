package app.core.util.async.messenger;

import android.os.Looper;
import android.os.Message;

import api.internal.support.BaseHandler;

public final class ReplyHandler extends BaseHandler
{
    public final RequestQueue client;

    public ReplyHandler(RequestQueue client, Looper looper)
    {
        super(looper);
        this.client = client;
    }


    /**
     * Runs on the given looper's thread and hands every message to
     * RequestQueue.processMessage.
     */
    @Override
    public final void handleMessage(Message msg)
    {
        RequestQueue.processMessage(client, msg);
    }
}
