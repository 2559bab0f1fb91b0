package gms.client;

import android.content.AttributionSource;

public final class AttributionHolder {
    private AttributionHolder() {
    }

    /** Supplies the AttributionSource whose tag a request carries from API 31. */
    public interface AttributionProvider {
        AttributionSource getAttributionSource();
    }
}
