/*
 * Declares an empty final class that cannot be subclassed.
 */
package com.beltator.mgolf;

public final class Constants {
}
