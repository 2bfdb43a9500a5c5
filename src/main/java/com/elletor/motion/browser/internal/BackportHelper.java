/*
 * Declares an empty final class with no members or behaviour.
 */
package com.elletor.motion.browser.internal;

public final class BackportHelper {
}
