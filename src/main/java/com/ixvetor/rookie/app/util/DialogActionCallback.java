/*
 * Declares no methods; ConfirmButtonListener only tests a ConfirmDialog's instance for null.
 */
package com.ixvetor.rookie.app.util;

public abstract interface DialogActionCallback
{
}
