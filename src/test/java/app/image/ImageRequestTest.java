/*
 * Tests an image request that hands loaded images to an ImageManager listener, and a parcelable
 * holding an image's version code, Uri, width and height. The first test records each call the
 * listener receives and checks equality by Uri. The second test writes a value into a Parcel,
 * rewinds it and reads a copy back.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.images.ImageManager;

import app.image.request.AdvertisingIdStub;
import app.image.request.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestTest {

    @Test
    public void requestsDeliverLoadedImagesToTheirListener() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("https://example.com/a.png");
        List<String> seen = new ArrayList<>();
        ImageManager.OnImageLoadedListener listener = (loaded, drawable, requested) ->
                seen.add(loaded + " " + (drawable instanceof BitmapDrawable) + " " + requested);
        AdvertisingIdStub request = new AdvertisingIdStub(listener, uri);
        // The three calls produce only two listener entries. The first has a BitmapDrawable and a
        // true flag; the second has no bitmap drawable and a false flag.
        request.setBitmap(context, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), false);
        request.loadEmpty(context, null);
        request.setDefaultDrawable(context, null, true);
        assertEquals(List.of(uri + " true true", uri + " false false"), seen);

        // Equality follows the Uri: the same listener with the same Uri compares equal, while a
        // different Uri does not.
        assertEquals(request, new AdvertisingIdStub(listener, uri));
        assertNotEquals(request, new AdvertisingIdStub(listener, Uri.parse("https://example.com/b.png")));
    }

    @Test
    public void imageInfoRoundTripsThroughAParcel() {
        ImageInfo info = new ImageInfo(1, Uri.parse("https://example.com/a.png"), 40, 30);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before CREATOR reads, otherwise reading starts
        // past the written data.
        parcel.setDataPosition(0);
        ImageInfo copy = ImageInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info.uri, copy.uri);
        assertTrue(copy.versionCode == 1 && copy.width == 40 && copy.height == 30);
    }
}
