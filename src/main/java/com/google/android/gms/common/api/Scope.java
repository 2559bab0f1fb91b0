/*
 * Scope has no members; GetServiceRequest carries arrays of it as scopes.
 */
package com.google.android.gms.common.api;

public class Scope {
}
