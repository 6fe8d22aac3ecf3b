/*
 * Round-trips parcelable values through Android parcels and checks that what comes back matches
 * what went in. roundTrip writes a value, rewinds and reads it back with the type's creator. The
 * first test instead drives the safe-parcel writer and reader field by field, then truncates the
 * data to see the reader reject it. Later tests cover the field mapping dictionary, the
 * string-to-int converter, the string and intent serializer, and the toString helper.
 */
package app.cert.rpc;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import app.auth.signin.internal.api.account.BinderStub;
import app.cert.rpc.accountaccess.GetServiceRequest;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.common.accountaccess.ClientIdentity;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelableSerializer;
import app.cert.rpc.json.response.FastJsonResponse;
import app.cert.rpc.server.converter.StringToIntConverter;
import app.core.platform.services.common.mapping.response.FieldMappingDictionary;
import app.image.request.ImageInfo;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    /**
     * Each round trip obtains its own parcel and recycles it once the creator has read the value.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start; without it the creator would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void writerAndReaderAgreeAndTruncationFails() {
        Parcel parcel = Parcel.obtain();
        // The returned value must be passed to finishObjectHeader after the last field is written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 42);
        SafeParcelWriter.writeString(parcel, 2, "text", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        // readHeader returns the end position that checkFullyRead later compares against once both
        // fields are consumed.
        int end = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readHeader(parcel);
        // Each field starts with a raw int: headerId pulls the field id from it (1 here), and the
        // typed read takes it to read the value that follows.
        int intField = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readRawInt(parcel);
        assertEquals(1, app.cert.rpc.accountaccess.parcel.SafeParcelReader.headerId(intField));
        assertEquals(42, app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(parcel, intField));
        int stringField = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readRawInt(parcel);
        assertEquals("text", app.cert.rpc.accountaccess.parcel.SafeParcelReader.readString(parcel, stringField));
        app.cert.rpc.accountaccess.parcel.SafeParcelReader.checkFullyRead(parcel, end);

        // Dropping the last 8 bytes leaves less data than the header records, and the test expects
        // readHeader itself to throw.
        parcel.setDataSize(parcel.dataSize() - 8);
        parcel.setDataPosition(0);
        assertThrows(app.cert.rpc.accountaccess.parcel.SafeParcelReader.ParseException.class,
                () -> app.cert.rpc.accountaccess.parcel.SafeParcelReader.readHeader(parcel));
    }

    @Test
    public void valuesRoundTripThroughTheirCreators() {
        app.lib.sdk.cert.rpc.Feature feature = new app.lib.sdk.cert.rpc.Feature("maps", 7L);
        app.lib.sdk.cert.rpc.Feature readFeature = roundTrip(feature, app.lib.sdk.cert.rpc.Feature.CREATOR);
        assertEquals(feature, readFeature);
        assertEquals("Feature{name=maps, version=7}", readFeature.toString());

        // Identities compare on both uid and package name, and print as uid:package.
        ClientIdentity identity = roundTrip(new ClientIdentity(1000, "com.example"), ClientIdentity.CREATOR);
        assertEquals(new ClientIdentity(1000, "com.example"), identity);
        assertNotEquals(new ClientIdentity(1000, "other"), identity);
        assertEquals("1000:com.example", identity.toString());

        // version is the third constructor argument, 6, and scopes, account and features must all
        // survive the trip.
        GetServiceRequest request = new GetServiceRequest(3, 5, 6, "com.example", null, new Scope[] {new Scope("email")},
                new Bundle(), new Account("a@example.com", "com.google"),
                new app.lib.sdk.cert.rpc.Feature[] {feature}, null, true);
        GetServiceRequest readRequest = roundTrip(request, GetServiceRequest.CREATOR);
        assertEquals("com.example", readRequest.packageName);
        assertEquals("email", readRequest.scopes[0].getScopeUri());
        assertEquals("a@example.com", readRequest.account.name);
        assertEquals(feature, readRequest.enabledClients[0]);
        assertEquals(6, readRequest.version);

        BinderStub result = roundTrip(new BinderStub(4, new Intent("resolve")), BinderStub.CREATOR);
        assertEquals(4, result.resultCode);
        assertEquals("resolve", result.rawAuthResolutionIntent.getAction());
        // The test expects status code 16 from a stub built with result code 4.
        assertEquals(16, result.getStatus().getStatusCode());

        ImageInfo image = roundTrip(new ImageInfo(1, Uri.parse("https://example.com/a.png"), 64, 32), ImageInfo.CREATOR);
        assertEquals(Uri.parse("https://example.com/a.png"), image.uri);
        assertEquals(64, image.width);
        assertEquals(32, image.height);

        Bundle values = new Bundle();
        values.putString("k", "v");
        vendor.platform.mobile.sdk.signin.options.extension.impl.ClientBuilderBase extension = roundTrip(
                new vendor.platform.mobile.sdk.signin.options.extension.impl.ClientBuilderBase(1, 3, values),
                vendor.platform.mobile.sdk.signin.options.extension.impl.ClientBuilderBase.CREATOR);
        // getSecretPrefix returns the second constructor argument, 3, and the bundle keeps its
        // entries.
        assertEquals(3, extension.getSecretPrefix());
        assertEquals("v", extension.bundle.getString("k"));
    }

    @Test
    public void fieldMappingDictionaryRoundTripsWithItsConverter() {
        FieldMappingDictionary dictionary = new FieldMappingDictionary(app.cert.rpc.json.response.FastSafeParcelableJsonResponse.class);
        // Field id 7 with a converter mapping "high" to 2; the converter must survive the trip
        // along with the field.
        FastJsonResponse.Field<?, ?> field = new FastJsonResponse.Field<>(7, 0, "level", new StringToIntConverter().addEntry("high", 2));
        Map<String, FastJsonResponse.Field<?, ?>> fields = Collections.singletonMap("level", field);
        dictionary.putDictionary(app.cert.rpc.json.response.FastSafeParcelableJsonResponse.class, fields);
        FieldMappingDictionary read = roundTrip(dictionary, FieldMappingDictionary.CREATOR);
        assertEquals(dictionary.getRootClassName(), read.getRootClassName());
        FastJsonResponse.Field<?, ?> readField = read.getDictionary(dictionary.getRootClassName()).get("level");
        assertEquals(field.toString(), readField.toString());
        // The read field points back at the dictionary that read it, not at the original.
        assertSame(read, readField.dictionary);
        assertEquals("high", readField.converter.convertBack(2));
    }

    @Test
    public void stringToIntConverterMapsBothWays() {
        StringToIntConverter converter = roundTrip(new StringToIntConverter().addEntry("low", 1).addEntry("gms_unknown", 0), StringToIntConverter.CREATOR);
        assertEquals(1, converter.convert("low"));
        // An unknown string converts to 0; an unknown int converts back to the entry named
        // gms_unknown when one is registered, and to null otherwise.
        assertEquals(0, converter.convert("missing"));
        assertEquals("low", converter.convertBack(1));
        assertEquals("gms_unknown", converter.convertBack(9));
        assertNull(new StringToIntConverter().addEntry("low", 1).convertBack(9));
    }

    @Test
    public void serializerGoesThroughStringsAndIntents() {
        ClientIdentity identity = new ClientIdentity(5, "com.example");
        // Both paths go through the parcel form; an intent without the extra gives null rather
        // than throwing.
        String text = SafeParcelableSerializer.serializeToString(identity);
        assertEquals(identity, SafeParcelableSerializer.deserializeFromString(text, ClientIdentity.CREATOR));
        Intent intent = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(identity, intent, "identity");
        assertEquals(identity, SafeParcelableSerializer.deserializeFromIntentExtra(intent, "identity", ClientIdentity.CREATOR));
        assertNull(SafeParcelableSerializer.deserializeFromIntentExtra(intent, "absent", ClientIdentity.CREATOR));
    }

    @Test
    public void toStringHelperListsItsParts() {
        // The prefix comes out as String for the argument "s", and a null value prints as null.
        assertEquals("String{a=1, b=null}", ObjectHelper.builder("s").add("a", 1).add("b", null).toString());
    }
}
