/*
 * Stand-in for Google Play services' Scope: an access scope asked for by a GoogleApiClient. It
 * carries nothing here.
 */
package com.google.android.gms.common.api;

public class Scope {
}
