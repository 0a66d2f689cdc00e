/*
 * Declares a data class that has no fields, methods or constructors of its own.
 */
package com.evbenix.wmsp.pmws.pms.group.register.data;

public class GroupData {
}
