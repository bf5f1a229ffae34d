/*
 * Stand-in for Firebase Performance Monitoring's Trace: a timed section whose time is dropped.
 */
package com.google.firebase.perf.metrics;

public class Trace {
    public void stop() {
    }
}
