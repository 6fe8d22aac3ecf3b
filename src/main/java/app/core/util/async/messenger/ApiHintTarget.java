package app.core.util.async.messenger;

import android.os.Looper;
import android.os.Message;

import app.core.util.async.internal.shared.BaseHandler;

public final class ApiHintTarget extends BaseHandler
{
    public final AdvertisingIdInterface client;

    public ApiHintTarget(AdvertisingIdInterface client, Looper looper)
    {
        super(looper);
        this.client = client;
    }


    /**
     * Runs on the given looper's thread and hands every message to
     * AdvertisingIdInterface.processMessage.
     */
    @Override
    public final void handleMessage(Message msg)
    {
        AdvertisingIdInterface.processMessage(client, msg);
    }
}
