/*
 * Holds an optional API name as an immutable key, built through a Builder and compared and hashed
 * by that name alone. toBundle turns the key into a Bundle that has an "api" entry only when the
 * name is set.
 */
package gms.client;

import android.os.Bundle;

import com.google.android.gms.common.api.HXeZ;

public class ApiKey implements HXeZ.fMmhq {
    private final String apiName;

    public static class Builder {
        private String apiName;

        Builder() {
        }

        public ApiKey build() {
            return new ApiKey(this.apiName);
        }

        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // With a null name the bundle stays empty. That is the case for DEFAULT_KEY, and for any
        // key built without calling setApiName.
        if (this.apiName != null) {
            bundle.putString("api", this.apiName);
        }
        return bundle;
    }

  public static Builder newBuilder()
  {
    return new Builder();
  }

    /**
     * Built with no name, so it equals every other key whose apiName is null and produces an empty
     * bundle.
     */
    public static final ApiKey DEFAULT_KEY = newBuilder().build();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) obj;
        // Equality and hashCode both rest on apiName only, which keeps them consistent: two keys
        // built with the same name, or both with none, are interchangeable as map keys.
        return ObjectUtils.equal(this.apiName, other.apiName);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.apiName);
    }

    ApiKey(String apiName) {
        this.apiName = apiName;
    }

}
