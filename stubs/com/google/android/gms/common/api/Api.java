/*
 * Stand-in for Google Play services' Api: names a service added to a GoogleApiClient. It carries
 * nothing here.
 */
package com.google.android.gms.common.api;

public class Api {
}
