/*
 * Carries one client's request to ServiceBroker.getService, and the test reads it back from the
 * broker's last request. A client built with version 7 shows 7 as clientVersion, and
 * libraryVersion is GOOGLE_PLAY_SERVICES_VERSION_CODE.
 */
package gms.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.gQhUIV;

/**
 * What a client asks the broker for. The request's own version and the two values after the API
 * features are given but not read back.
 */
public class GetServiceRequest {
    /**
     * These arrays are zero-length, so a single shared instance can stand for "none" without being
     * changed.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final gQhUIV[] DEFAULT_FEATURES = new gQhUIV[0];
    public final int clientVersion;
    public final int libraryVersion;
    /**
     * The test finds the app's own package here.
     */
    public String callingPackage;
    public IBinder accountBinder;
    public Scope[] scopes;
    public Bundle extras;
    /**
     * Stays null unless the client requires an account; it then holds a default account of type
     * com.google.
     */
    public Account account;
    public gQhUIV[] clientFeatures;
    public gQhUIV[] apiFeatures;
    public boolean attributionTagRequired;
    /**
     * Taken from the AttributionSource when a provider is set; otherwise the tag stored on the
     * client is used.
     */
    public final String attributionTag;

    public GetServiceRequest(int version, int clientVersion, int libraryVersion, String callingPackage,
                             IBinder accountBinder, Scope[] scopes, Bundle extras, Account account,
                             gQhUIV[] clientFeatures, gQhUIV[] apiFeatures, boolean requestsConnectionInfo,
                             int requestFlags, boolean attributionTagRequired, String attributionTag) {
        this.clientVersion = clientVersion;
        this.libraryVersion = libraryVersion;
        this.callingPackage = callingPackage;
        this.accountBinder = accountBinder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.clientFeatures = clientFeatures;
        this.apiFeatures = apiFeatures;
        this.attributionTagRequired = attributionTagRequired;
        this.attributionTag = attributionTag;
    }
}
