/*
 * Stand-in for AdColony's mediation adapter: named as the owner of a request's AdColony extras.
 */
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
