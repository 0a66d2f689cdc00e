/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.evbenix.wmsp.pmws.pms.group.search.data;

public class GroupData {
}
