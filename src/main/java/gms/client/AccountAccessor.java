package gms.client;

import android.os.IInterface;

/**
 * Gives the broker access to the client's account; its binder travels with the request.
 */
public interface AccountAccessor extends IInterface {
}
