/*
 * Stand-in for a class of an ad SDK that is not served: there is no ad server, so this plain
 * replacement only lets the app's own ad code run. Called members only.
 */
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
