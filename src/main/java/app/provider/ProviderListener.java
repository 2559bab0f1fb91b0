package app.provider;

import com.google.firebase.inject.Provider;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface ProviderListener {

    /**
     * Called with a {@link Provider}.
     *
     * @param p the {@link Provider}
     */
    void attachProvider(Provider p);
}
