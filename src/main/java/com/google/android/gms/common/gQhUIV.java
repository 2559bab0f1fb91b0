/*
 * An empty type; arrays of it list client, API and available features.
 */
package com.google.android.gms.common;

public class gQhUIV {
}
