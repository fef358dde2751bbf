/*
 * Declares a public final class with no fields or methods.
 */
package com.ixvetor.rookie.app;

public final class EmptyHolder {
}
