/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.evbenix.wmsp.pmws.dm.mgr;

public class DmResultMgr {
}
