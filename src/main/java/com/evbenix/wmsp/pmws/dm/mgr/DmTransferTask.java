/*
 * Declares an empty class with no fields or methods.
 */
package com.evbenix.wmsp.pmws.dm.mgr;

public class DmTransferTask {
}
