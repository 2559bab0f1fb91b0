/*
 * Checks the client library's value types under Robolectric: ApiKey equality, hashing and bundle
 * form, StringResources lookup by name, and VersionInfo parcel round trips, including a reader
 * facing a field id it does not know. A last test checks that ProviderListener works as a lambda.
 * Each test is independent, and each parcel is obtained and recycled inside one test.
 */
package gms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.provider.ProviderListener;

import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
    @Test
    public void apiKeysAreEqualAndHashedByName() {
        ApiKey maps = ApiKey.newBuilder().setApiName("maps").build();
        assertEquals(maps, ApiKey.newBuilder().setApiName("maps").build());
        assertEquals(maps.hashCode(), ApiKey.newBuilder().setApiName("maps").build().hashCode());
        assertNotEquals(maps, ApiKey.newBuilder().setApiName("drive").build());
        // A builder given no API name must produce a key equal to the shared default.
        assertEquals(ApiKey.DEFAULT_KEY, ApiKey.newBuilder().build());
        assertNotEquals(maps, ApiKey.DEFAULT_KEY);
        assertEquals("maps", maps.toBundle().getString("api"));
        assertTrue(ApiKey.DEFAULT_KEY.toBundle().isEmpty());
    }

    @Test
    public void stringResourcesResolveNamesInTheLibrarysPackage() {
        StringResources strings = new StringResources(RuntimeEnvironment.getApplication());
        assertEquals("placeholder", strings.getStringByName("brf"));
        // A name with no matching string must give null rather than throwing.
        assertNull(strings.getStringByName("no_such_string"));
    }

    @Test
    public void versionInfoRoundTripsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new VersionInfo(3, true, false, 2, 9).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound; otherwise the
        // reader would start past the object.
        parcel.setDataPosition(0);
        VersionInfo read = VersionInfo.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.getVersion());
        assertTrue(read.hasAccessFlag());
        assertFalse(read.isVerified());
        assertEquals(2, read.getMinVersion());
        assertEquals(9, read.getMaxVersion());
        parcel.recycle();
    }

    @Test
    public void versionInfoReaderSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcel.Writer.begin(parcel);
        SafeParcel.Writer.writeInt(parcel, 1, 3);
        // Field id 42 is outside the ids VersionInfo reads, so the reader must skip it and still
        // find field 5.
        SafeParcel.Writer.writeInt(parcel, 42, 77);
        SafeParcel.Writer.writeInt(parcel, 5, 9);
        SafeParcel.Writer.finish(parcel, start);
        // The trailing int, checked at the end, shows the reader stops exactly at the object's end
        // and consumes nothing after it.
        parcel.writeInt(123);
        parcel.setDataPosition(0);
        VersionInfo read = VersionInfo.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.getVersion());
        assertEquals(9, read.getMaxVersion());
        assertEquals(123, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void providerListenerLambdaReceivesTheProvider() {
        Provider provider = new Provider() {
        };
        // A one-element array lets the lambda store its argument, since captured locals must be
        // effectively final.
        Provider[] received = new Provider[1];
        ProviderListener listener = p -> received[0] = p;
        listener.attachProvider(provider);
        assertSame(provider, received[0]);
    }
}
