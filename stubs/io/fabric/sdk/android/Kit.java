/*
 * Stand-in for Fabric's Kit: a service (such as Crashlytics) started through Fabric.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
