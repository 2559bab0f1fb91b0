// Stand-in: outside code that no registry serves here; ProviderListener uses only the type.
package com.google.firebase.inject;

public interface Provider {
}
