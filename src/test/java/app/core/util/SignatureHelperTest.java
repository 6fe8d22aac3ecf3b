/*
 * Checks that getAppSignatures encodes each signature of the app's own package separately and
 * joins the pieces with a colon. The signatures are read from a package re-installed into the
 * shadow package manager.
 */
package app.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.core.util.signature.SignatureHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignatureHelperTest {

    @Test
    public void signaturesAreHashedEachAndJoined() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        // With no signatures at all, the result is the empty string rather than null.
        info.signatures = new Signature[0];
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals("", SignatureHelper.getAppSignatures(context));

        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3}), new Signature(new byte[] {4})};
        shadowOf(context.getPackageManager()).installPackage(info);
        // Each encoded piece keeps its own trailing newline, so the colon follows the first
        // piece's newline and the whole result ends with a newline.
        assertEquals("cDeAcZjCKn0rCAc3HXY3eahP388=\n:pCxs8d46v96puV80aHy76Suac4M=\n", SignatureHelper.getAppSignatures(context));
    }
}
