/*
 * Looks up string resources by name within the resource package that owns one fixed resource id.
 * It returns null when that package has no string with the given name.
 */
package gms.client;

import android.content.Context;
import android.content.res.Resources;

public class StringResources {
    private final String packageName;
    private final Resources resources;

    public StringResources(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(com.google.android.gms.common.dSXY.brf);
    }

    public String getStringByName(String name) {
        int identifier = this.resources.getIdentifier(name, "string", this.packageName);
        // getIdentifier returns 0 for an unknown name. That case is turned into null so that
        // getString is never called with an invalid id.
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
