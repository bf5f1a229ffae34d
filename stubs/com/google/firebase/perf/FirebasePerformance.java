/*
 * Stand-in for Firebase Performance Monitoring: traces are accepted and their times dropped.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return new FirebasePerformance();
    }

    public Trace newTrace(String name) {
        return new Trace();
    }

    public static Trace startTrace(String name) {
        return new Trace();
    }
}
