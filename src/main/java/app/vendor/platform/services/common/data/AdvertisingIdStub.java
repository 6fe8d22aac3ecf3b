/*
 * Presents one row of a DataHolder as a cursor-like view. Each typed getter passes the column
 * name, the stored row index (completionSource) and the window index (column) to the holder, so
 * every read follows the current position. The constructor calls setPosition, which checks the row
 * and sets both index fields together. It is the only place here that checks bounds; assigning
 * either public field directly skips that check.
 */
package app.vendor.platform.services.common.data;

import app.core.util.async.common.internal.Preconditions;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

@app.vendor.platform.services.common.annotation.ExternalApi
public class AdvertisingIdStub{
    /**
     * Window index for the current row, as returned by dataHolder.getWindowIndex; every read
     * passes it alongside completionSource.
     */
    public int column;
    /**
     * Current row index, which getRow returns unchanged.
     */
    @app.vendor.platform.services.common.annotation.ExternalApi
    public int completionSource;
    @app.vendor.platform.services.common.annotation.ExternalApi
    public final DataHolder dataHolder;

    @app.vendor.platform.services.common.annotation.ExternalApi
    public AdvertisingIdStub(DataHolder dataHolder, int i) {
        // A null holder fails here, before setPosition calls getCount on it.
        this.dataHolder = Preconditions.checkNotNull(dataHolder);
        // setPosition is final, so a subclass cannot change what this constructor runs.
        setPosition(i);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public int getInt(String str) {
        return this.dataHolder.getInteger(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public long getLong(String str) {
        return this.dataHolder.getLong(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public float getFloat(String str) {
        return this.dataHolder.zab(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public double getDouble(String str) {
        return this.dataHolder.zaa(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public void copyStringToBuffer(String str, CharArrayBuffer charArrayBuffer) {
        this.dataHolder.zac(str, this.completionSource, this.column, charArrayBuffer);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public byte[] getBlob(String str) {
        return this.dataHolder.getByteArray(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public int getRow() {
        return this.completionSource;
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public boolean isOpen() {
        return !this.dataHolder.isClosed();
    }

    public final void setPosition(int i) {
        // The row must lie in 0 to count-1. With 3 rows, for example, 3 fails and leaves both
        // fields unchanged. An empty holder admits no position, so construction always throws.
        Preconditions.checkState(i >= 0 && i < this.dataHolder.getCount());
        this.completionSource = i;
        // Set after the row so the two fields describe the same position.
        this.column = this.dataHolder.getWindowIndex(i);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public Uri getUri(String str) {
        String value = this.dataHolder.getString(str, this.completionSource, this.column);
        // A null stored string yields null instead of a parsed Uri.
        if (value != null) {
            return Uri.parse(value);
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AdvertisingIdStub) {
            AdvertisingIdStub advertisingIdStub = (AdvertisingIdStub) obj;
            // Views are equal only when they refer to the same holder instance at the same row and
            // window. Views over equal data in different holders are not equal.
            return ObjectHelper.equal(advertisingIdStub.completionSource, this.completionSource) && ObjectHelper.equal(advertisingIdStub.column, this.column) && advertisingIdStub.dataHolder == this.dataHolder;
        }
        return false;
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public boolean isNull(String str) {
        return this.dataHolder.hasNull(str, this.completionSource, this.column);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal views get equal hashes.
        return ObjectHelper.hash(this.completionSource, this.column, this.dataHolder);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public boolean hasValue(String str) {
        return this.dataHolder.getBoolean(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public String getString(String str) {
        return this.dataHolder.getString(str, this.completionSource, this.column);
    }

    @app.vendor.platform.services.common.annotation.ExternalApi
    public boolean hasColumn(String str) {
        // Depends only on the holder's columns, not on the current row.
        return this.dataHolder.hasColumn(str);
    }
}
