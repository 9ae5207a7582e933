// Stand-in for Play services' Scope: an OAuth scope requested at sign-in.
package com.google.android.gms.common.api;

/**
 * A named OAuth scope.
 */
public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
